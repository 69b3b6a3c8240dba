package com.calnelor.finance.dvas.accModel.qcc.searchPhone;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.util.Date;

/**
 * 公司联系信息
 */
@Data
@ApiModel(value = "company_contact_info",description = "公司联系信息")
public class SearchPhoneResponseData {

    /**
     * 公司ID
     */
    @ApiModelProperty("公司ID")
    private String keyNo;

    /**
     * 公司名称
     */
    @ApiModelProperty("公司名称")
    private String name;

    /**
     * 法人
     */
    @ApiModelProperty("法人")
    private String operName;

    /**
     * 成立日期
     */
    @ApiModelProperty("成立日期")
    private Date startDate;

    /**
     * 状态
     */
    @ApiModelProperty("状态")
    private String status;

    /**
     * 注册号
     */
    @ApiModelProperty("注册号")
    private String no;

    /**
     * 社会统一信用代码
     */
    @ApiModelProperty(value = "社会统一信用代码")
    private String creditCode;

    /**
     * 省份代码
     */
    @ApiModelProperty(value = "省份代码")
    private String province;

    /**
     * 更新时间
     */
    @ApiModelProperty(value = "更新时间")
    private Date updatedDate;

    /**
     * 注册资金
     */
    @ApiModelProperty(value = "注册资金")
    private String registCapi;

    /**
     * 联系电话
     */
    @ApiModelProperty(value = "联系电话")
    private String contactNumber;

}
