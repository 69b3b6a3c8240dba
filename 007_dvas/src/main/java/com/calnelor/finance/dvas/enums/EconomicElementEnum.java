/*
 * Lists five economic-ownership categories. Codes starting with A are state or collective
 * holdings. Codes starting with B are private, Hong Kong/Macao/Taiwan or foreign holdings.
 */
package com.calnelor.finance.dvas.enums;

/**
 * 国民经济要素 (企业经济成分): company_registered_info.economic_comp
 */
public enum EconomicElementEnum {

    STATE_HOLDING("A01", "国有控股"),
    COLLECTIVE_HOLDING("A02", "集体控股"),
    PRIVATE_HOLDING("B01", "私人控股"),
    HK_MACAO_TAIWAN_HOLDING("B02", "港澳台控股"),
    FOREIGN_HOLDING("B03", "外商控股");

    private final String code;
    private final String name;

    EconomicElementEnum(String code, String name) {
        this.code = code;
        this.name = name;
    }

    public String getCode() {
        return code;
    }

    public String getName() {
        return name;
    }
}
