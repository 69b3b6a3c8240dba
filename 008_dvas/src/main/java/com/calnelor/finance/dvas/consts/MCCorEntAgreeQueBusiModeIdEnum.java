/*
 * Single business mode code for the core enterprise agreement query. Its code is the same text as
 * its name.
 */
package com.calnelor.finance.dvas.consts;

/**
 * 获取A108企业协议号码
 */
public enum MCCorEntAgreeQueBusiModeIdEnum {
    A108("A108");

    private String value;

    MCCorEntAgreeQueBusiModeIdEnum(String value){
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
