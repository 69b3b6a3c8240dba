/*
 * Four-level industry classification constants, each holding a start/end pair, a match flag and
 * string, a level number and a same-prefix count, read through Lombok getters.
 */
package com.calnelor.finance.dvas.enums;

import lombok.Getter;

@Getter
public enum IndustryDistinguishEnum {
    CATEGORY(1, 5, true, "0000", 1, 0, "门类"),
    MAIN_CATEGORY(3, 5, true, "00", 2, 1, "大类"),
    MIDDLE_CATEGORY(4, 5, true, "0", 3, 3, "中类"),
    DETAIL_CATEGORY(4, 5, false, "0", 4, 4, "小类");

    /**
     * start differs by level (1, 3, 4, 4), while end is 5 for every constant.
     */
    private Integer start;
    private Integer end;

    /**
     * DETAIL_CATEGORY differs from MIDDLE_CATEGORY only in this flag being false and in level and
     * prefix count.
     */
    private Boolean matchFlag;

    /**
     * 匹配的值
     */
    private String matchValue;

    /**
     * 门类：1
     * 大类：2
     * 中类：3
     * 小类：4
     */
    private Integer level;

    /**
     * 找到第一个与参数不同的字符串前，需要相同的个数
     */
    private Integer samePrefixNumber;

    /**
     * 描述
     */
    private String desc;


    IndustryDistinguishEnum(Integer start, Integer end, Boolean matchFlag, String matchValue, Integer level, Integer samePrefixNumber, String desc) {
        this.start = start;
        this.end = end;
        this.matchFlag = matchFlag;
        this.matchValue = matchValue;
        this.level = level;
        this.samePrefixNumber = samePrefixNumber;
        this.desc = desc;
    }
}
