/*
 * Codes that pick which kind of identifier a credit agreement and contract query searches by. The
 * four kinds use the sequential codes 1 to 4.
 */
package com.calnelor.finance.dvas.consts;

/**
 * 授信协议及合同查询
 */
public enum MCAgrmtContrQueryBusiModeIdEnum {
    /**
     * 12位T24ID
     */
    T24ID("1"),
    /**
     * 第三方ID
     */
    CUSTOM_PLATFORM_ID("2"),
    /**
     * 组织机构代码
     */
    ORG_NO("3"),
    /**
     * 税务登记证号
     */
    TAX_NO("4");

    private String value;

    MCAgrmtContrQueryBusiModeIdEnum(String value){
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
