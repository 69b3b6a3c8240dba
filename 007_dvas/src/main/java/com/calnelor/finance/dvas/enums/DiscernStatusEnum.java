/*
 * Holds the single recognition status value, 1 for recognised, with its label.
 */
package com.calnelor.finance.dvas.enums;

/**
 * 识别任务的识别状态
 */
public enum DiscernStatusEnum {

    HAD_DISCERN(1, "已识别");

    private final Integer status;
    private final String desc;

    DiscernStatusEnum(Integer status, String desc) {
        this.status = status;
        this.desc = desc;
    }

    public Integer getStatus() {
        return status;
    }

    public String getDesc() {
        return desc;
    }
}
