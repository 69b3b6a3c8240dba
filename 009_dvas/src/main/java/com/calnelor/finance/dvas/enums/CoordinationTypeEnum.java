/*
 * Defines how coordinated parties are matched, by one-letter type: tenant to tenant, company to
 * company, or a tax number on one side against a tenant on the other.
 */
package com.calnelor.finance.dvas.enums;

/**
 * 租户配置类型
 *
 */

public enum CoordinationTypeEnum {

    TENANT_TO_TENANT("G", "租户对租户"),
    COMPANY_TO_COMPANY("C", "公司对公司"),
    SELLER_TAX_TO_PURCHASER_TENANT("X", "销方税号对购方租户"),
    PURCHASER_TAX_TO_SELLER_TENANT("Y", "购方税号对销方租户");


    private String type;
    private String desc;

    public String getType() {
        return type;
    }

    public String getDesc() {
        return desc;
    }

    CoordinationTypeEnum(String type, String desc) {
        this.type = type;
        this.desc = desc;
    }
}
