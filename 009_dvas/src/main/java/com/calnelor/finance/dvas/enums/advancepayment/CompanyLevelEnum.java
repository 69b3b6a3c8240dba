/*
 * Company scope codes 0 to 2 with descriptions; ALL at 0 stands for every level, beside
 * sub-company at 1 and supplier at 2.
 */
package com.calnelor.finance.dvas.enums.advancepayment;

/**
 * 公司层级
 */
public enum CompanyLevelEnum {
    ALL(0, "所有"),
    SUB_COMPANY(1, "子公司"),
    SUPPLIER(2, "供应商"),
    ;

    private Integer code;

    private String desc;

    public Integer getCode() {
        return code;
    }

    public String getDesc() {
        return desc;
    }

    CompanyLevelEnum(final Integer code, final String desc) {
        this.code = code;
        this.desc = desc;
    }

    CompanyLevelEnum() {
    }
}
