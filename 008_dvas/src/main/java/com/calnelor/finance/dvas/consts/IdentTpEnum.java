/*
 * Maps identification kinds to the code strings sent to the bank. getValue returns each code
 * exactly as declared.
 */
package com.calnelor.finance.dvas.consts;

public enum IdentTpEnum {
    /**
     * 12位T24ID
     */
    T24ID(""),
    /**
     * 税务登记证号码
     */
    TAX_NO("23000"),
    /**
     * 组织机构代码
     */
    ORG_NO("20001");

    private String value;

    IdentTpEnum(String value){
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
