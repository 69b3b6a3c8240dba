/*
 * Soft-delete flag values, 0 for normal and 1 for deleted. Lombok @Getter generates getFlag and
 * getDesc.
 */
package com.calnelor.finance.dvas.enums;

import lombok.Getter;

/**
 * 删除状态
 */
public enum DeleteFlagEnum {

    NORMAL(0, "正常"),
    DELETE(1, "删除");

    @Getter
    private Integer flag;
    @Getter
    private String desc;

    DeleteFlagEnum(Integer flag, String desc) {
        this.flag = flag;
        this.desc = desc;
    }
}
