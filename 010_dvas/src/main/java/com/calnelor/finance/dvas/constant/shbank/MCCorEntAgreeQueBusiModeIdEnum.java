/*
 * Holds a single business-mode constant whose value is the same string as its name.
 */
package com.calnelor.finance.dvas.constant.shbank;

public enum MCCorEntAgreeQueBusiModeIdEnum {

    A108("A108")
    ;

    private String value;

    MCCorEntAgreeQueBusiModeIdEnum(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
