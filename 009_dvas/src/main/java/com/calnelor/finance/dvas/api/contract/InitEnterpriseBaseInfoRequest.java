/*
 * Serializable request bean holding enterprise base details: company identity, registered capital,
 * legal representative, core enterprise and reviewer identity. Lombok @Data generates the
 * accessors, equals, hashCode and toString, and the class itself validates nothing.
 */
package com.calnelor.finance.dvas.api.contract;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.io.Serializable;
import java.math.BigDecimal;

@Data
public class InitEnterpriseBaseInfoRequest implements Serializable {

    /**
     * A fixed serialVersionUID keeps already serialized instances readable after recompiling;
     * changing it makes them fail to deserialize.
     */
    private static final long serialVersionUID = 3394523343910888107L;

    @ApiModelProperty("供应商中文名称")
    private String companyName;

    @ApiModelProperty("融资申请人组织机构代码、社信码")
    private String orgCode;

    @ApiModelProperty("注册资本币种 1:人民币 必填")
    private String registerCur;

    /**
     * BigDecimal keeps the amount exact in decimal, avoiding binary floating-point rounding.
     */
    @ApiModelProperty("注册资本金额（元）")
    private BigDecimal registerCap;

    /**
     * Kept as a String, so no date format is enforced here.
     */
    @ApiModelProperty("注册成立日期")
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

    @ApiModelProperty("核心企业税号")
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
}
