/*
 * Two-valued recommendation flag: NO stores 0 and YES stores 1, each with a Chinese description
 * read through getFlag and getDesc.
 */
package com.calnelor.finance.dvas.enums;

/**
 * 推荐标识枚举
 */
public enum RecommendFlagEnum {
    /**
     * 不推荐
     */
    NO(0, "不推荐"),
    /**
     * 推荐
     */
    YES(1, "推荐");

    private Integer flag;
    private String desc;

    public Integer getFlag() {
        return flag;
    }

    public String getDesc() {
        return desc;
    }

    RecommendFlagEnum(final Integer flag, final String desc) {
        this.flag = flag;
        this.desc = desc;
    }

    RecommendFlagEnum() {}

}
