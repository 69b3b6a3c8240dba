/*
 * Holds an enterprise's registration, legal representative, actual controller, core enterprise,
 * reviewer and contact details as one serializable request object. Lombok generates its accessors,
 * equals, hashCode and toString, and Swagger annotations describe each field for API
 * documentation.
 */
package com.calnelor.finance.dvas.common.dto.abc;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.io.Serializable;
import java.math.BigDecimal;

@Data
public class InitEnterpriseBaseInfoRequest implements Serializable {

    /**
     * A fixed serialVersionUID keeps serialized instances readable after recompiling, as long as
     * the fields stay compatible.
     */
    private static final long serialVersionUID = 3394523343910888107L;

    @ApiModelProperty("供应商中文名称")
    private String companyName;

    @ApiModelProperty("融资申请人组织机构代码、社信码")
    private String orgCode;

    @ApiModelProperty("注册资本币种")
    private String registerCur;

    /**
     * BigDecimal keeps the amount as an exact decimal, with none of the rounding of double.
     */
    @ApiModelProperty("注册资本金额（元）")
    private BigDecimal registerCap;

    @ApiModelProperty("营业执照号")
    private String busiLicense;

    /**
     * The date is a plain string, so nothing here parses or checks its format.
     */
    @ApiModelProperty("注册成立日期-格式-YYYYMMDD")
    private String registerDate;

    @ApiModelProperty("注册地址")
    private String registerAddr;

    @ApiModelProperty("法定代表人姓名")
    private String corpName;

    @ApiModelProperty("法定代表人证件类型")
    private String corpCertType;

    @ApiModelProperty("法定代表人证件号码")
    private String corpCertNo;

    @ApiModelProperty("法定代表人手机号码")
    private String corpCellNo;

    @ApiModelProperty("实际控制人姓名")
    private String ownName;

    @ApiModelProperty("实际控制人证件类型")
    private String ownCertType;

    @ApiModelProperty("实际控制人证件号码")
    private String ownCertNo;

    @ApiModelProperty("实际控制人手机号码")
    private String ownCellNo;

    @ApiModelProperty("核心企业组织机构代码")
    private String coreOrgCode;

    @ApiModelProperty("核心企业名称")
    private String coreEntName;

    @ApiModelProperty("复核员（被授权人）姓名")
    private String rvrName;

    @ApiModelProperty("复核员（被授权人）证件类型")
    private String rvrCertType;

    @ApiModelProperty("复核员（被授权人）身份证号码")
    private String rvrCertNo;

    @ApiModelProperty("复核员（被授权人）手机号码")
    private String rvrCellNo;

    @ApiModelProperty("供应商联系地址")
    private String contactAddr;

    @ApiModelProperty("供应商联系电话")
    private String entCellNo;

    /**
     * Postal codes and phone numbers are strings, so leading zeros survive.
     */
    @ApiModelProperty("邮编")
    private String entPostCode;

    @ApiModelProperty("供应商传真")
    private String entFaxNo;

    @ApiModelProperty("供应商电子邮箱")
    private String entEmail;


}
