/*
 * Maps the lookup key type to a single-digit businessModeId string, from 1 to 4.
 */
package com.calnelor.finance.dvas.common.constant.shbank;

/**
 *@Description 根据协议号/中台注册码 查询合作协议及合同 businessModeId的枚举
 **/
public enum MCAgrmtContrQueryBusiModeIdEnum {
    /**
     * T24客户号
     */
    T24ID("1"),
    /**
     * 中台注册码
     */
    CUSTOM_PLATFORM_ID("2"),
    /**
     * 组织机构代码
     */
    ORG_NO("3"),
    /**
     * 纳税人识别号
     */
    TAX_NO("4");

    /**
     * TAX_NO is 4 here but 23000 in IdentTpEnum, and ORG_NO is 3 versus 20001, so the two enums
     * cannot be swapped.
     */
    private String value;

    MCAgrmtContrQueryBusiModeIdEnum(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
