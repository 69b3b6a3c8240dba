/*
 * Holds one company's contact record, used as an element of the list in SearchPhoneResponse;
 * Lombok's @Data generates accessors, equals, hashCode and toString, and the Swagger annotations
 * describe each field.
 */
package com.calnelor.finance.dvas.common.accModel.qcc.searchPhone;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.util.Date;

/**
 * 私有/联系电话信息对应
 */
@Data
@ApiModel(value = "company_contact_info",description = "公司联系信息")
public class SearchPhoneResponseData {
    @ApiModelProperty(value = "公司ID")
    private String keyNo;
    @ApiModelProperty(value = "公司名称")
    private String name;
    @ApiModelProperty(value = "法人")
    private String operName;
    @ApiModelProperty(value = "成立日期")
    private Date startDate;
    @ApiModelProperty(value = "状态")
    private String status;
    @ApiModelProperty(value = "注册号")
    private String no;
    @ApiModelProperty(value = "社会统一信用代码")
    private String creditCode;
    @ApiModelProperty(value = "省份代码")
    private String province;
    @ApiModelProperty(value = "更新时间")
    private Date updatedDate;
    /**
     * Registered capital is kept as text, not a number, so any amount or unit arrives unparsed.
     */
    @ApiModelProperty(value = "注册资金")
    private String registCapi;
    @ApiModelProperty(value = "联系电话")
    private String contactNumber;
}
