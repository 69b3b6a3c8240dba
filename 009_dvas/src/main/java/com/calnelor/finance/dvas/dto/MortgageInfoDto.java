/*
 * Holds one claim-transfer record for passing between layers and returning as JSON, with no logic
 * of its own. Lombok generates the accessors, equals, hashCode and toString, and the no-argument
 * constructor. Jackson annotations fix how ids and timestamps are written, and Swagger annotations
 * describe each field in the API docs. Money fields are BigDecimal.
 */
package com.calnelor.finance.dvas.dto;

import com.fasterxml.jackson.annotation.JsonFormat;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;
import com.fasterxml.jackson.databind.ser.std.ToStringSerializer;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import lombok.Data;
import lombok.NoArgsConstructor;
import lombok.ToString;

import java.io.Serializable;
import java.math.BigDecimal;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.util.List;

/**
 * 核心企业债权转让列表
 **/
@ApiModel(value = "MortgageInfoDto", description = "核心企业债权转让列表")
@Data
@NoArgsConstructor
@ToString
public class MortgageInfoDto implements Serializable {

    /**
     * Fixed so that Java serialization stays compatible; changing it stops previously serialized
     * instances from deserializing.
     */
    private static final long serialVersionUID = 5741283067285437749L;
    @ApiModelProperty(value = "债权id")
    private Long mortgageRecordId;
    @ApiModelProperty(value = "资产编号")
    private String assertNo;
    /**
     * Only 0 and 1 are documented, but nothing here enforces them, so any Integer, including null,
     * is stored.
     */
    @ApiModelProperty(value = "单据类型:0结算单 1付款申请单")
    private Integer transType;

    @ApiModelProperty(value = "结算单号")
    private String settlementNo;

    @ApiModelProperty(value = "结算单id")
    private String settlementId;

    @ApiModelProperty(value = "结算单金额")
    private BigDecimal settlementAmount;

    @ApiModelProperty(value = "资方id")
    private Long fundRecordId;

    @ApiModelProperty(value = "融资回款配置ID")
    private Long advancePayConfigId;

    @ApiModelProperty(value = "产品id")
    private Long productRecordId;

    @ApiModelProperty(value = "产品CODE")
    private String productCode;

    @ApiModelProperty(value = "产品名称")
    private String productName;

    @ApiModelProperty(value = "资方名称")
    private String fundName;

    /**
     * ToStringSerializer writes this Long as a JSON string, so 1234567890123456789 becomes
     * "1234567890123456789". JavaScript clients then keep ids above 2^53 exact instead of rounding
     * them.
     */
    @JsonSerialize(using = ToStringSerializer.class)
    @ApiModelProperty(value = "供应商公司id")
    private Long companyRecordId;

    @ApiModelProperty(value = "供应商名称")
    private String companyName;

    /**
     * This and the other money fields start at zero rather than null, so a freshly constructed
     * instance reports 0. A setter called with null still stores null.
     */
    @ApiModelProperty(value = "债权金额")
    private BigDecimal amount = new BigDecimal("0");
    @ApiModelProperty(value = "实际融资金额")
    private BigDecimal loanAmount = new BigDecimal("0");
    @ApiModelProperty(value = "费用利息")
    private BigDecimal fee = new BigDecimal("0");
    @ApiModelProperty(value = "创建人")
    private String createBy;
    @ApiModelProperty(value = "申请人")
    private String applyBy;
    /**
     * Timestamps are written to whole seconds with this pattern, so fractional seconds are dropped
     * in JSON.
     */
    @JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss", timezone = "GMT+8")
    @ApiModelProperty(value = "申请时间")
    private LocalDateTime applyTime;
    @ApiModelProperty(value = "审批人")
    private String approveBy;
    @JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss", timezone = "GMT+8")
    @ApiModelProperty(value = "审批时间")
    private LocalDateTime approveTime;
    @ApiModelProperty(value = "供应商提交债权操作人")
    private String supplierCommitBy;
    @ApiModelProperty(value = "核心企业确权操作人")
    private String enterpriseAuditingPassBy;
    @ApiModelProperty(value = "核心企业审核拒绝操作人")
    private String enterpriseAuditingRejectBy;
    @ApiModelProperty(value = "操作人")
    private String operateBy;

    @JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss", timezone = "GMT+8")
    @ApiModelProperty(value = "创建时间")
    private LocalDateTime createTime;
    @JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss", timezone = "GMT+8")
    @ApiModelProperty(value = "更新时间")
    private LocalDateTime updateTime;
    /**
     * Unlike the timestamps, this LocalDate has no JsonFormat, so its JSON form depends on the
     * ObjectMapper configuration.
     */
    @ApiModelProperty(value = "到期付款日(单据原日期)")
    private LocalDate payDate;

    @ApiModelProperty(value = "债权起始日 = 核心企业确权日")
    private LocalDate mortgageStartDate;

    /**
     * Despite its name, this is a full LocalDateTime and uses the same seconds pattern as the
     * other timestamps.
     */
    @ApiModelProperty(value = "供应商申请债权转让时间")
    @JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss", timezone = "GMT+8")
    private LocalDateTime mortgageApplyDate;

    /**
     * A stored value only; nothing in this class derives it from payDate.
     */
    @ApiModelProperty(value = "距离到期日天数")
    private Integer days;
    /**
     * Codes 0 to 11 are documented. Neither this field nor statusDesc is computed from the other,
     * so callers must set both consistently.
     */
    @ApiModelProperty(value = "确权状态 0：待提交 1：待核心企业确权 2.核心企业确权通过 3.核心企业确权退回 4.待资方审批 5.资方通过 6.资方驳回 7.部分放款 8.已放款 9.已还款 10.运营审核通过 11.运营审核退回")
    private Integer status;
    @ApiModelProperty(value = "确权状态描述")
    private String statusDesc;
    /**
     * Serialized as a string for the same precision reason as companyRecordId.
     */
    @JsonSerialize(using = ToStringSerializer.class)
    @ApiModelProperty(value = "核心企业id")
    private Long tenantRecordId;
    @ApiModelProperty(value = "核心企业名称")
    private String consumerName;
    @ApiModelProperty(value = "剩余可放款金额 ")
    private BigDecimal availableAmount = new BigDecimal("0");
    @ApiModelProperty(value = "已放款金额 ")
    private BigDecimal alreadyAmount = new BigDecimal("0");
    @ApiModelProperty(value = "核心企业名称")
    private String purchaserName;
    @ApiModelProperty(value = "购方公司名称")
    private String purchaserCompanyName;
    @ApiModelProperty(value = "是否需要运营审核")
    private Integer isAudit;
    @ApiModelProperty(value = "步骤")
    private Integer step;
    /**
     * Defaults to null, unlike the money fields. The generated equals compares the list's
     * contents.
     */
    @ApiModelProperty(value = "步骤列表")
    private List<String> stepList;
}
