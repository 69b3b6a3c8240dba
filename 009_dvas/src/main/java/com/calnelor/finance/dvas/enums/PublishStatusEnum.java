/*
 * Two-valued publish flag: NO stores 0 and YES stores 1, each with a Chinese description read
 * through getStatus and getDesc.
 */
package com.calnelor.finance.dvas.enums;

/**
 * 发布状态枚举
 */
public enum PublishStatusEnum {
    /**
     * 未发布
     */
    NO(0, "未发布"),
    /**
     * 发布
     */
    YES(1, "发布");

    private Integer status;
    private String desc;

    public Integer getStatus() {
        return status;
    }

    public String getDesc() {
        return desc;
    }

    PublishStatusEnum(final Integer status, final String desc) {
        this.status = status;
        this.desc = desc;
    }

    PublishStatusEnum() {}

}
