/*
 * Lists the QCC web API endpoints. Each constant holds three things: a path relative to the
 * service's base address, a short code naming the call, and a Chinese description of the data it
 * returns. Callers pick a constant and read these values from it, with no lookup method.
 */
package com.calnelor.finance.dvas.common.constant.qcc;

/**
 * 企查查api接口枚举
 */
public enum QccApiEnum {

    /**
     * The code here is the last path segment, GetBasicDetailsByName, not the constant name.
     * Lookups by code must use that string.
     */
    BasicDetails("/ECIV4/GetBasicDetailsByName", "GetBasicDetailsByName", "企业公司详情"),

    ECIPartner("/ECIPartner/GetList", "ECIPartner", "股东列表"),

    ECIBranch("/ECIBranch/GetList", "ECIBranch", "分支机构"),

    ECIChange("/ECIChange/GetList", "ECIChange", "变更记录"),

    ECIEntType("/ECIEntType/GetEntType", "ECIEntType", "企业类型查询"),

    ECIEmployee("/ECIEmployee/GetList", "ECIEmployee", "主要人员"),

    FuzzySearch("/FuzzySearch/GetList", "FuzzySearch", "工商模糊搜索"),

    EquityThrough("/EquityThrough/GetEquityThrough", "EquityThrough", "股权穿透接口"),

    ExceptionCheck("/ExceptionCheck/GetList", "ExceptionCheck", "经营异常核查"),

    TaxOweNoticeCheck_GetList("/TaxOweNoticeCheck/GetList", "TaxOweNoticeCheck_GetList", "欠税公告核查"),

    TaxOweNoticeCheck_GetDetail("/TaxOweNoticeCheck/GetDetail", "TaxOweNoticeCheck_GetDetail", "欠税公告详情"),

    ECIInfoOverview("/ECIInfoOverview/GetInfo", "ECIInfoOverview", "企业工商风险扫描"),

    SearchJudgmentDoc("/JudgeDocV4/SearchJudgmentDoc", "SearchJudgmentDoc", "裁判文书查询"),

    GetJudgementDetail("/JudgeDocV4/GetJudgementDetail", "GetJudgementDetail", "裁判文书详细查询"),

    GetCompanyWebSite("/WebSiteV4/GetCompanyWebSite", "GetCompanyWebSite", "公司网站信息查询"),

    TaxCredit("/TaxCredit/GetList", "TaxCredit", "税务信用"),

    /**
     * The code SearchPhoneInfo also differs from the constant name SearchPhone.
     */
    SearchPhone("/SearchPhone/SearchPhoneInfo", "SearchPhoneInfo", "联系信息查询"),

    SearchTM("/tm/Search", "SearchTM", "商标查询"),

    SearchTMDetail("/tm/GetDetails", "SearchTMDetail", "商标详情"),

    /**
     * The SearchICP pair points at the PatentV4 paths, whose descriptions read patent search and
     * patent details.
     */
    SearchICP("/PatentV4/Search", "SearchICP", "专利查询"),

    SearchICPDetail("/PatentV4/GetDetails", "SearchICPDetail", "专利详情"),

    SearchCopyRight("/CopyRight/SearchCopyRight", "SearchCopyRight", "作品著作权查询"),

    SearchCopyRightSoft("/CopyRight/SearchSoftwareCr", "SearchCopyRightSoft", "软件著作权查询");

    /**
     * Each path starts with a slash and has no host, so it needs a base address prefixed before
     * use.
     */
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

    QccApiEnum(final String path, final String code, final String desc){
        this.path = path;
        this.code = code;
        this.desc = desc;
    }
}
