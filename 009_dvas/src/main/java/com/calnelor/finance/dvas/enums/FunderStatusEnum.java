/*
 * Marks whether a funding party is cooperating: 0 not yet, 1 in cooperation, each with a Chinese
 * name.
 */
package com.calnelor.finance.dvas.enums;

public enum FunderStatusEnum {

    NO_COOPERATION(0, "未合作"),
    IN_COOPERATION(1, "合作中");

    private Integer status;
    private String name;

    public Integer getStatus() {
        return status;
    }

    public String getName() {
        return name;
    }

    FunderStatusEnum(Integer status, String name) {
        this.status = status;
        this.name = name;
    }
}
