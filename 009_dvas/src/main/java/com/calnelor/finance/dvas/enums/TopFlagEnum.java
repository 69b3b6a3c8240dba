/*
 * Integer flag for pinned state: NO is 0 and YES is 1, each with a display description read
 * through getDesc.
 */
package com.calnelor.finance.dvas.enums;

public enum TopFlagEnum {
    NO(0,"未置顶"),
    YES(1,"置顶");

    private Integer status;

    private String desc;

    public Integer getStatus() {
        return status;
    }

    public String getDesc() {
        return desc;
    }

    TopFlagEnum(final Integer status, final String desc) {
        this.status = status;
        this.desc = desc;
    }

    TopFlagEnum() {
    }
}
