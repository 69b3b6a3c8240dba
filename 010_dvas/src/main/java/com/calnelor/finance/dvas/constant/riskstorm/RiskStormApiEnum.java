/*
 * Holds the request URL templates for the two supported company lookups, each paired with a call
 * code and a Chinese description.
 */
package com.calnelor.finance.dvas.constant.riskstorm;

/**
 * RiskStorm 接口常量
 */
public enum  RiskStormApiEnum {

    /**
     * 公司模糊搜索
     */
    COMPANY_SEARCH("{host}/company/search?apikey={apikey}&keyword={keyword}&from={from}&size={size}", "companySearch", "公司模糊搜索"),

    /**
     * 企业工商
     */
    COMPANY_DETAIL("{host}/company/{creditCode}?apikey={apikey}", "companyDetail", "企业公司详情");

    //interface path
    private String path;

    //call code;
    private String code;

    //operation description
    private String desc;

    /**
     * Template with brace placeholders, including {host} and {apikey}; each placeholder must be
     * replaced before use, e.g. COMPANY_DETAIL needs host, creditCode and apikey.
     */
    public String getPath() {
        return path;
    }

    public String getCode() {
        return code;
    }

    public String getDesc() {
        return desc;
    }

    RiskStormApiEnum(final String path, final String code, final String desc) {
        this.path=path;
        this.code=code;
        this.desc=desc;
    }

    RiskStormApiEnum() {}

}
