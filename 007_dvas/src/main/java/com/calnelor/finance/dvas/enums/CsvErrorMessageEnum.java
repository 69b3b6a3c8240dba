/*
 * Supplies the reason text reported for each failed check on an imported whitelist row. Only the
 * text is stored, so the constant name is the only key.
 */
package com.calnelor.finance.dvas.enums;

/**
 * 产品白名单导入文件逐行校验的失败原因
 */
public enum CsvErrorMessageEnum {

    TENANT_NAME_EMPTY("租户名称不能为空"),
    COMPANY_NAME_EMPTY("企业名称不能为空"),
    TAX_NUM_EMPTY("税号不能为空"),
    PRODUCT_NAME_EMPTY("产品名称不能为空"),
    TAX_NOT_MATCH_TENANT_COMPANY_INFO("税号未查到对应的租户和企业信息"),
    TAX_NOT_MATCH_TENANT_INFO("税号与租户名称不匹配"),
    TAX_NOT_MATCH_COMPANY_INFO("税号与企业名称不匹配"),
    COMPANY_NOT_EXIST("企业不存在"),
    PRODUCT_NOT_EXIST("产品不存在"),
    COMPANY_PRODUCT_EXIST("企业已在该产品白名单中");

    private final String desc;

    CsvErrorMessageEnum(String desc) {
        this.desc = desc;
    }

    public String getDesc() {
        return desc;
    }
}
