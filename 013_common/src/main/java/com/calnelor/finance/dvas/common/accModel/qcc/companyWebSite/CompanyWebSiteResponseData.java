/*
 * Data holder for one company website record, with accessors generated by Lombok and each field
 * described for Swagger API docs.
 */
package com.calnelor.finance.dvas.common.accModel.qcc.companyWebSite;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.util.Date;

/**
 * 公司网站信息查询返参
 */
@Data
@ApiModel(value = "company_web_site", description = "公司网站信息查询")
public class CompanyWebSiteResponseData {
    @ApiModelProperty(value = "KeyNo（保留字段，目前为空）")
    private String keyNo;
    @ApiModelProperty(value = "公司名")
    private String companyName;
    @ApiModelProperty(value = "网址")
    private String homeSite;
    @ApiModelProperty(value = "审核日期")
    private Date sDate;
    @ApiModelProperty(value = "状态")
    private Integer status;
    @ApiModelProperty(value = "类型名")
    private String typeName;
    @ApiModelProperty(value = "域名")
    private String yuMing;
    @ApiModelProperty(value = "备案号")
    private String beiAn;
    @ApiModelProperty(value = "标题")
    private String title;

}
