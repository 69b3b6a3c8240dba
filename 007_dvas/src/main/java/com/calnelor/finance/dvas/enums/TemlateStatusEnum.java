/*
 * Maps whether an agreement's template has been generated, 0 for no and 1 for yes, to a label.
 */
package com.calnelor.finance.dvas.enums;

/**
 * 协议模板生成状态 (mortgage_agreement.template_status)
 */
public enum TemlateStatusEnum {

    NOT_GENERATED(0, "未生成"),
    GENERATED(1, "已生成");

    private final Integer code;
    private final String desc;

    TemlateStatusEnum(Integer code, String desc) {
        this.code = code;
        this.desc = desc;
    }

    public Integer getCode() {
        return code;
    }

    public String getDesc() {
        return desc;
    }
}
