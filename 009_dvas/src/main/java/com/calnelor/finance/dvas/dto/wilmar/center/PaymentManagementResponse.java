/*
 * Carries one receivable row of a payment-management listing back to API clients, serialized to
 * JSON by Jackson and described for Swagger. Lombok's @Data generates the getters, setters,
 * equals, hashCode and toString, and Serializable lets the object pass through Java serialization.
 */
package com.calnelor.finance.dvas.dto.wilmar.center;

import com.fasterxml.jackson.annotation.JsonFormat;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;
import com.fasterxml.jackson.databind.ser.std.ToStringSerializer;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.io.Serializable;
import java.math.BigDecimal;
import java.time.LocalDateTime;

@Data
public class PaymentManagementResponse implements Serializable {

    private static final long serialVersionUID = 5741283067285437750L;

    /**
     * Written to JSON as a string rather than a number, so JavaScript clients, whose numbers lose
     * precision above 2^53, receive the exact id; tenantRecordId and centerRecordId below are
     * handled the same way.
     */
    @JsonSerialize(using = ToStringSerializer.class)
    @ApiModelProperty(value = "债权id")
    private Long mortgageRecordId;

    @ApiModelProperty(value = "资产编号")
    private String assertNo;

    /**
     * Holds one of the numeric codes listed in the annotation, while statusDesc carries its text;
     * the class itself does not check that the two agree.
     */
    @ApiModelProperty(value="确权状态 0：待提交 1：待核心企业确权 2.核心企业确权通过 3.核心企业确权退回 4.待资方审批 5.资方通过 6.资方驳回 7.部分放款 8.已放款 9.已还款 10.运营审核通过 11.运营审核退回")
    private Integer status;

    @ApiModelProperty(value = "确权状态描述")
    private String statusDesc;

    @ApiModelProperty(value = "产品名称")
    private String productName;

    @ApiModelProperty(value = "债权金额")
    private BigDecimal amount;

    @ApiModelProperty(value = "提前回款金额")
    private BigDecimal loanAmount;

    @ApiModelProperty(value = "提前回款利息")
    private BigDecimal fee;

    @ApiModelProperty(value = "核心企业名称")
    private String purchaserName;

    @ApiModelProperty(value = "资方名称")
    private String fundName;

    @ApiModelProperty(value = "申请人")
    private String applyBy;

    /**
     * Rendered as year-month-day hour:minute:second text instead of Jackson's default form for a
     * LocalDateTime; approveTime below uses the same pattern.
     */
    @JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss", timezone = "GMT+8")
    @ApiModelProperty(value = "申请时间")
    private LocalDateTime applyTime;

    @ApiModelProperty(value = "审批人")
    private String approveBy;

    @JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss", timezone = "GMT+8")
    @ApiModelProperty(value = "审批时间")
    private LocalDateTime approveTime;

    @JsonSerialize(using = ToStringSerializer.class)
    @ApiModelProperty(value = "核心企业租户id")
    private Long tenantRecordId;

    @JsonSerialize(using = ToStringSerializer.class)
    @ApiModelProperty(value = "核心企业id")
    private Long centerRecordId;

    @ApiModelProperty(value = "实际放款金额")
    private BigDecimal actualAmount;

    @ApiModelProperty(value = "实际放款利息")
    private BigDecimal actualFee;

    @ApiModelProperty(value = "供应商名称")
    private String companyName;
}
