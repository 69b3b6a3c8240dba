/*
 * Holds one businessModeId value, A108, equal to its constant name, so name() and getValue()
 * agree.
 */
package com.calnelor.finance.dvas.common.constant.shbank;

/**
 *@Description 核心企业协议信息查询接口 businessModeId的枚举
 **/
public enum MCCorEntAgreeQueBusiModeIdEnum {
    A108("A108");

    private String value;

    MCCorEntAgreeQueBusiModeIdEnum(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
