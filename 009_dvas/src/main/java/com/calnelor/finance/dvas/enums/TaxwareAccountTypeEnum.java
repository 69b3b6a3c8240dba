/*
 * Account type codes held as strings with descriptions, one per constant.
 */
package com.calnelor.finance.dvas.enums;

public enum TaxwareAccountTypeEnum {
    MI("mi","mi账号"),
    UN("un","un账号"),
    EL("el","el账号"),
    /**
     * Some codes contain hyphens, e.g. EL_S maps to "el-s", so valueOf on a stored code fails;
     * match against getType() instead.
     */
    EL_S("el-s","底账服务器"),
    EL_2("el-2","2.0底账"),
    EL_X("el-x","未知的抵账类型"),
    DEVICE_UN("deviceUn","4.0体系设备唯一码");

    private String type;

    private String desc;

    public String getType() {
        return type;
    }

    public String getDesc() {
        return desc;
    }

    TaxwareAccountTypeEnum(final String type, final String desc) {
        this.type = type;
        this.desc = desc;
    }

    TaxwareAccountTypeEnum() {
    }
}
