/*
 * Holds URL templates for the RiskStorm API, each with a code and a Chinese description. The
 * braces mark placeholders such as {host} and {apikey}, which must be filled before a request is
 * sent.
 */
package com.calnelor.finance.dvas.common.constant.riskstorm;

/**
 * risk storm api接口枚举
 */
public enum RiskStormApiEnum {

    COMPANY_SEARCH("{host}/company/search?apikey={apikey}&keyword={keyword}&from={from}&size={size}", "companySearch", "公司模糊搜索"),

    /**
     * The credit code goes into the path, not the query string.
     */
    COMPANY_DETAIL("{host}/company/{creditCode}?apikey={apikey}", "companyDetail", "企业公司详情");

    private String path;
    private String code;
    private String desc;

    public String getPath() {
        return path;
    }

    public String getCode() {
        return code;
    }

    public String getDesc() {
        return desc;
    }

    RiskStormApiEnum(final String path, final String code, final String desc){
        this.path = path;
        this.code = code;
        this.desc = desc;
    }
}
