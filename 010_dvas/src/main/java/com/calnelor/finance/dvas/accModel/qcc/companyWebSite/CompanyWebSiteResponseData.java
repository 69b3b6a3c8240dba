package com.calnelor.finance.dvas.accModel.qcc.companyWebSite;

import lombok.Data;

/**
 * 公司网站信息查询返参
 */
@Data
public class CompanyWebSiteResponseData {

    /** KeyNo(保留字段, 目前为空) */
    private String keyNo;

    /** 网址 */
    private String homeSite;

    /** 状态 */
    private Integer status;

    /** 类型名 */
    private String typeName;

    /** 域名 */
    private String yuMing;

    /** 备案号 */
    private String beiAn;

    /** 标题 */
    private String title;

}
