/*
 * Maps customer identifier types to the numeric code strings read through getValue().
 */
package com.calnelor.finance.dvas.common.constant.shbank;

/**
 *@Description 客户标识枚举
 **/
public enum IdentTpEnum {
    /**
     * T24客户号无需上送
     */
    T24ID(""),
    /**
     * 纳税人识别号
     */
    TAX_NO("23000"),
    /**
     * 组织机构代码
     */
    ORG_NO("20001");
    /**
     * TAX_NO and ORG_NO hold different codes from their namesakes in
     * MCAgrmtContrQueryBusiModeIdEnum.
     */
    private String value;

    IdentTpEnum(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
