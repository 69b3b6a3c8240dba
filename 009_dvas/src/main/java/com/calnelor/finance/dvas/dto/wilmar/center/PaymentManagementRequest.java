/*
 * Holds optional filter criteria for a payment management query: identifiers, payment-amount
 * bounds, payment and approval status, and applicant, approver and time windows. Lombok's @Data
 * generates getters, setters, equals, hashCode and toString, so the class has no logic of its own.
 */
package com.calnelor.finance.dvas.dto.wilmar.center;

import io.swagger.annotations.ApiModelProperty;
import io.swagger.annotations.ApiParam;
import lombok.Data;

import java.math.BigDecimal;

@Data
public class PaymentManagementRequest {

    @ApiParam(name = "供应商id")
    private Long companyRecordId;

    @ApiParam(name = "产品编码")
    private String productCode;

    @ApiParam(name = "资产编号")
    private String assertNo;

    @ApiParam(value = "单据关联结算单号")
    private String transSettlementNo;

    @ApiParam(value = "付款申请单号")
    private String payApplyNo;

    @ApiModelProperty(value = "付款金额最小金额")
    private BigDecimal mortgageAmountStart;

    @ApiModelProperty(value = "付款金额最大金额")
    private BigDecimal mortgageAmountEnd;

    /**
     * Kept as a String, unlike the BigDecimal bounds above, so any numeric parsing falls to
     * whatever reads it.
     */
    private String maxMortgageAmount;

    private String minMortgageAmount;

    @ApiParam(name = "债权状态(为空代表全部): 1.未付款 2.已付款")
    private String status;

    @ApiModelProperty(value = "确权状态 0：待提交 1：待核心企业确权 2.核心企业确权通过 3.核心企业确权退回 4.待资方审批 5.资方通过 6.资方驳回 7.部分放款 8.已放款 9.已还款 10.运营审核通过 11.运营审核退回")
    private Integer approveStatus;
    @ApiModelProperty(value = "审批人")
    private String approveBy;
    /**
     * Times are plain text in the stated pattern, so binding does not check their format.
     */
    @ApiModelProperty(value = "审批开始时间 yyyy-MM-dd HH:mm:ss")
    private String approveStartTime;
    @ApiModelProperty(value = "审批结束时间 yyyy-MM-dd HH:mm:ss")
    private String approveEndTime;

    @ApiModelProperty(value = "申请人")
    private String applyBy;
    @ApiModelProperty(value = "申请开始时间 yyyy-MM-dd HH:mm:ss")
    private String applyStartTime;
    @ApiModelProperty(value = "申请结束时间 yyyy-MM-dd HH:mm:ss")
    private String applyEndTime;

    @ApiModelProperty(value = "核心企业名称")
    private String purchaserName;
}
