/*
 * Codes four kinds of identifier as the strings "1" to "4". Unlike IdentTpEnum, it also has a
 * platform id.
 */
package com.calnelor.finance.dvas.constant.shbank;

public enum MCAgrmtContrQueryBusiModeIdEnum {

    T24ID("1"),
    CUSTOM_PLATFORM_ID("2"),
    ORG_NO("3"),
    TAX_NO("4")
    ;

    private String value;

    MCAgrmtContrQueryBusiModeIdEnum(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
