/*
 * Maps kinds of identifier to the code strings of the bank's identification-type field.
 */
package com.calnelor.finance.dvas.constant.shbank;

public enum IdentTpEnum {

    T24ID(""),
    TAX_NO("23000"),
    ORG_NO("20001")
    ;

    private String value;

    IdentTpEnum(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
