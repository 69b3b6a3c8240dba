/*
 * Holds the filter criteria for an accounts-payable query as a plain request object. Lombok @Data
 * generates its accessors, equals, hashCode and toString, and the Swagger annotations describe
 * each field in the API docs.
 */
package com.calnelor.finance.dvas.dto.wilmar.center;

import io.swagger.annotations.ApiModelProperty;
import io.swagger.annotations.ApiParam;
import lombok.Data;

import java.math.BigDecimal;

@Data
public class AccountsPayableRequest {

    @ApiParam(name = "供应商id")
    private Long companyRecordId;

    @ApiParam(name = "产品编码")
    private String productCode;

    @ApiParam(name = "资产编号")
    private String assertNo;

    @ApiParam("单据关联结算单号")
    private String transSettlementNo;

    @ApiParam("付款申请单号")
    private String payApplyNo;

    /**
     * The payment amount bounds are BigDecimal, so they keep exact decimal values without
     * floating-point rounding.
     */
    @ApiModelProperty("付款金额最小金额")
    private BigDecimal mortgageAmountStart;

    @ApiModelProperty("付款金额最大金额")
    private BigDecimal mortgageAmountEnd;

    private String maxMortgageAmount;

    private String minMortgageAmount;

    /**
     * status is a string code, and per its annotation an empty value selects every state.
     */
    @ApiParam(name = "债权状态(为空代表全部): 1.待审批 2.审批通过 3.资方审核通过 4.退回 5.已过期")
    private String status;

    /**
     * approveStatus takes the integer codes 0 to 11 listed here and is separate from the string
     * status field above.
     */
    @ApiModelProperty("确权状态 0：待提交 1：待核心企业确权 2.核心企业确权通过 3.核心企业确权退回 " +
            "4.待资方审批 5.资方通过 6.资方驳回 7.部分放款 8.已放款 9.已还款 10.运营审核通过 11.运营审核退回")
    private Integer approveStatus;

    @ApiModelProperty("审批人")
    private String approveBy;

    /**
     * The time bounds are plain strings in yyyy-MM-dd HH:mm:ss form, and nothing in this class
     * parses or checks them.
     */
    @ApiModelProperty("审批开始时间 yyyy-MM-dd HH:mm:ss")
    private String approveStartTime;

    @ApiModelProperty("审批结束时间 yyyy-MM-dd HH:mm:ss")
    private String approveEndTime;

    @ApiModelProperty("申请人")
    private String applyBy;

    @ApiModelProperty("申请开始时间 yyyy-MM-dd HH:mm:ss")
    private String applyStartTime;

    @ApiModelProperty("申请结束时间 yyyy-MM-dd HH:mm:ss")
    private String applyEndTime;

    @ApiModelProperty("核心企业名称")
    private String purchaserName;

}
