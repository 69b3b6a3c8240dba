/*
 * Holds one credit record as a plain data object: the company and its tax number, the credit and
 * product names, the pre-approved, granted and available amounts, the status, type and
 * certificate-type codes, the applicant's details, the validity window, the rejection reason and
 * the push and update times. The Swagger annotations give each field its description in the
 * generated API docs. The class has no logic of its own.
 */
package com.calnelor.finance.dvas.dto.credit;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.math.BigDecimal;
import java.time.LocalDateTime;

/**
 * Lombok generates getters, setters, equals, hashCode and toString. Because no field is final, it
 * also gives a no-argument constructor. Generated equals compares the BigDecimal amounts with
 * BigDecimal.equals, which counts scale, so 100.0 and 100.00 make two records unequal. Status and
 * type codes are held as strings such as "1" or "2". The application and pass times are strings,
 * while the validity, push and update times are LocalDateTime.
 */
@Data
public class CreditInfoDTO {

    /**
     * 自增主键
     */
    @ApiModelProperty("自增主键")
    private Long recordId;

    /**
     * 公司名称
     */
    @ApiModelProperty("公司名称")
    private String companyName;

    /**
     * 同步购方公司税号
     */
    @ApiModelProperty("同步购方公司税号")
    private String taxNum;

    /**
     * 授信产品名称
     */
    @ApiModelProperty("授信产品名称")
    private String creditName;
    /**
     * 产品名称
     */
    @ApiModelProperty("产品名称")
    private String productName;

    /**
     * 预授信额度
     */
    @ApiModelProperty("预授信额度")
    private BigDecimal preCardAmount;

    /**
     * 授信状态：1-通过；2-拒绝
     */
    @ApiModelProperty("授信状态：1-通过；2-拒绝")
    private String cardStatus;

    /**
     * 授信申请时间
     */
    @ApiModelProperty("授信申请时间")
    private String registerTime;

    /**
     * 授信通过时间
     */
    @ApiModelProperty("授信通过时间")
    private String passTime;

    /**
     * 授信编号-授信唯一编号
     */
    @ApiModelProperty("授信编号-授信唯一编号")
    private String creditNo;

    /**
     * 授信额度
     */
    @ApiModelProperty("授信额度")
    private BigDecimal cardAmount;

    /**
     * 资产报告地址
     */
    @ApiModelProperty("资产报告地址")
    private String assertReportUrl;

    /**
     * 注册状态：1-未注册；2-已注册
     */
    @ApiModelProperty("注册状态：1-未注册；2-已注册")
    private String registerStatusDesc;

    /**
     * 贷款类型:1-企业；2-法人；3-个人
     */
    @ApiModelProperty("贷款类型:1-企业；2-法人；3-个人")
    private String creditType;

    /**
     * 申请人姓名
     */
    @ApiModelProperty("申请人姓名")
    private String proposerName;

    /**
     * 申请人手机号
     */
    @ApiModelProperty("申请人手机号")
    private String proposerPhone;

    /**
     * 申请人证件类型:1-身份证；2-其他
     */
    @ApiModelProperty("申请人证件类型:1-身份证；2-其他")
    private String cardType;

    /**
     * 证件号
     */
    @ApiModelProperty("证件号")
    private String cardNo;

    /**
     * 可用授信额度
     */
    @ApiModelProperty("可用授信额度")
    private BigDecimal availableCardAmount;

    /**
     * 授信有效起始日
     */
    @ApiModelProperty("授信有效起始日")
    private LocalDateTime startTime;

    /**
     * 授信有效截止日
     */
    @ApiModelProperty("授信有效截止日")
    private LocalDateTime endTime;

    /**
     * 拒绝原因
     */
    @ApiModelProperty("拒绝原因")
    private String reason;

    /**
     * 资产报告地址
     */
    @ApiModelProperty("资产报告地址")
    private String assertReportURL;

    /**
     * 推送时间
     */
    @ApiModelProperty("推送时间")
    private LocalDateTime sendTime;

    /**
     * 更新时间
     */
    @ApiModelProperty("更新时间")
    private LocalDateTime updateTime;
}
