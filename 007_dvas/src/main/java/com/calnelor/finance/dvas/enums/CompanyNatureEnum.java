/*
 * Lists the company-nature codes, currently only WO for domestic enterprises, each with a
 * descriptive label.
 */
package com.calnelor.finance.dvas.enums;

/**
 * 企业性质 (组织业务类型 orgBizType 中的 companyNature)
 */
public enum CompanyNatureEnum {

    WO("WO", "境内企业");

    private final String code;
    private final String desc;

    CompanyNatureEnum(String code, String desc) {
        this.code = code;
        this.desc = desc;
    }

    public String getCode() {
        return code;
    }

    public String getDesc() {
        return desc;
    }
}
