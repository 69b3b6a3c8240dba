/*
 * Gives the whitelist switch two states, CLOSE with status 0 and ENABLE with status 1, each paired
 * with a short Chinese label.
 */
package com.calnelor.finance.dvas.enums;

/**
 * 白名单状态 0:关闭，1:启用
 *
 */
public enum ProductWhiteStatusEnum {

    CLOSE(0, "关闭"),ENABLE(1, "启用");

    private Integer status;
    private String desc;

    public Integer getStatus() {
        return status;
    }
    public String getDesc() {
        return desc;
    }

    ProductWhiteStatusEnum(final Integer status, final String desc) {
        this.status = status;
        this.desc = desc;
    }
}
