/*
 * Soft-delete marker: flag 0 keeps a record normal and flag 1 marks it deleted, each with a
 * description.
 */
package com.calnelor.finance.dvas.mybank.enums;

import lombok.Getter;

/**
 * @Description 删除状态枚举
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
