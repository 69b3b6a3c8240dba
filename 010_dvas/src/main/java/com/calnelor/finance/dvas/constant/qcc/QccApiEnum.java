/*
 * Catalogues the remote company-data endpoints as constants, each holding a request path, a call
 * code and a Chinese description that callers read through the three getters. Every path starts
 * with a slash and carries no host, so a caller has to join it to a base address before sending a
 * request.
 */
package com.calnelor.finance.dvas.constant.qcc;

public enum  QccApiEnum {

    //企业公司详情
    BasicDetails("/ECIV4/GetBasicDetailsByName", "GetBasicDetailsByName", "企业公司详情"),
    //股东列表
    ECIPartner("/ECIPartner/GetList", "ECIPartner", "股东列表"),
    //分支机构
    ECIBranch("/ECIBranch/GetList", "ECIBranch", "分支机构"),
    //变更记录
    ECIChange("/ECIChange/GetList", "ECIChange", "变更记录"),
    //企业类型查询
    ECIEntType("/ECIEntType/GetEntType", "ECIEntType", "企业类型查询"),
    //主要人员
    ECIEmployee("/ECIEmployee/GetList", "ECIEmployee", "主要人员"),
    // 工商模糊搜索
    FuzzySearch("/FuzzySearch/GetList", "FuzzySearch", "工商模糊搜索"),
    //股权穿透接口
    EquityThrough("/EquityThrough/GetEquityThrough", "EquityThrough", "股权穿透接口"),
    //经营异常核查
    ExceptionCheck("/ExceptionCheck/GetList", "ExceptionCheck", "经营异常核查"),
    //欠税公告核查
    TaxOweNoticeCheck_GetList("/TaxOweNoticeCheck/GetList", "TaxOweNoticeCheck_GetList", "欠税公告核查"),
    //欠税公告详情
    TaxOweNoticeCheck_GetDetail("/TaxOweNoticeCheck/GetDetail", "TaxOweNoticeCheck_GetDetail", "欠税公告详情"),

    //企业工商风险扫描
    ECIInfoOverview("/ECIInfoOverview/GetInfo", "ECIInfoOverview", "企业工商风险扫描"),
    //裁判文书查询
    SearchJudgmentDoc("/JudgeDocV4/SearchJudgmentDoc", "SearchJudgmentDoc", "裁判文书查询"),
    //裁判文书详细查询
    GetJudgementDetail("/JudgeDocV4/GetJudgementDetail", "GetJudgementDetail", "裁判文书详细查询"),
    //公司网站信息查询
    GetCompanyWebSite("/WebSiteV4/GetCompanyWebSite", "GetCompanyWebSite", "公司网站信息查询"),
    //税务信用
    TaxCredit("/TaxCredit/GetList", "TaxCredit", "税务信用"),
    //联系信息查询
    SearchPhone("/SearchPhone/SearchPhoneInfo", "SearchPhoneInfo", "联系信息查询");

    //interface path
    private String path;

    //call code;
    private String code;

    //operation description
    private String desc;

    /**
     * Relative endpoint path; the two TaxOweNoticeCheck constants share a prefix and differ only
     * in the final GetList or GetDetail segment.
     */
    public String getPath() {
        return path;
    }

    /**
     * The call code is not always the constant name: BasicDetails yields GetBasicDetailsByName and
     * SearchPhone yields SearchPhoneInfo, so use this getter rather than name().
     */
    public String getCode() {
        return code;
    }

    public String getDesc() {
        return desc;
    }

    QccApiEnum(final String path,final String code,final String desc) {
        this.path=path;
        this.code=code;
        this.desc=desc;
    }

    QccApiEnum() {}

}
