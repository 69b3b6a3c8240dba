/*
 * Carries one receivable record as an API response, with its ids, status code and description,
 * amounts, party names, and applicant and approver with their times. Lombok generates the
 * accessors, and Jackson reads the annotations when writing JSON. The Long ids are written as JSON
 * strings through ToStringSerializer. Both timestamps are formatted as "yyyy-MM-dd HH:mm:ss" in
 * GMT+8.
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
public class AccountsPayableResponse implements Serializable {

    /**
     * Fixed so that Java serialization stays compatible across recompiles, since changing it
     * rejects previously serialized instances.
     */
    private static final long serialVersionUID = 5741283067285437749L;

    /** 债权id*/
    @JsonSerialize(using= ToStringSerializer.class)
    @ApiModelProperty("债权id")
    private Long mortgageRecordId;

    /** 资产编号*/
    @ApiModelProperty("资产编号")
    private String assertNo;

    /** 确权状态
     * 0：待提交
     * 1：待核心企业确权
     * 2.核心企业确权通过
     * 3.核心企业确权退回
     * 4.待资方审批
     * 5.资方通过
     * 6.资方驳回
     * 7.部分放款
     * 8.已放款
     * 9.已还款
     * 10.运营审核通过
     * 11.运营审核退回
     */
    @ApiModelProperty("确权状态 0：待提交 1：待核心企业确权 2.核心企业确权通过 3.核心企业确权退回 4.待资方审批 5.资方通过 6.资方驳回 7.部分放款 8.已放款 9.已还款 10.运营审核通过 11.运营审核退回")
    private Integer status;

    /** 确权状态描述*/
    @ApiModelProperty("确权状态描述")
    private String statusDesc;

    /** 产品名称*/
    @ApiModelProperty("产品名称")
    private String productName;

    /** 债权金额*/
    @ApiModelProperty("债权金额")
    private BigDecimal amount;

    /** 提前回款金额*/
    @ApiModelProperty("提前回款金额")
    private BigDecimal loanAmount;

    /** 提前回款利息*/
    @ApiModelProperty("提前回款利息")
    private BigDecimal fee;

    /** 购买方名称*/
    @ApiModelProperty("核心企业名称")
    private String purchaserName;

    /** 资方名称*/
    @ApiModelProperty("资方名称")
    private String fundName;

    /** 申请人*/
    @ApiModelProperty("申请人")
    private String applyBy;

    /** 申请时间*/
    @ApiModelProperty("申请时间")
    @JsonFormat(pattern="yyyy-MM-dd HH:mm:ss", timezone="GMT+8")
    private LocalDateTime applyTime;

    /** 审批人*/
    @ApiModelProperty("审批人")
    private String approveBy;

    /** 审批时间*/
    @ApiModelProperty("审批时间")
    @JsonFormat(pattern="yyyy-MM-dd HH:mm:ss", timezone="GMT+8")
    private LocalDateTime approveTime;

    /** 核心企业租户id*/
    @ApiModelProperty("核心企业租户id")
    @JsonSerialize(using= ToStringSerializer.class)
    private Long tenantRecordId;

    /**
     * 核心企业id
     */
    @ApiModelProperty("核心企业id")
    @JsonSerialize(using= ToStringSerializer.class)
    private Long centerRecordId;

    /**
     * Amount actually disbursed, paired with actualFee as loanAmount is paired with fee.
     */
    @ApiModelProperty("实际放款金额")
    private BigDecimal actualAmount;

    /**
     * Unlike the ids, BigDecimal fields have no ToStringSerializer, so default Jackson settings
     * write them as JSON numbers.
     */
    @ApiModelProperty("实际放款利息")
    private BigDecimal actualFee;

    /**
     * Supplier name, the counterpart to purchaserName.
     */
    @ApiModelProperty("供应商名称")
    private String companyName;

}
