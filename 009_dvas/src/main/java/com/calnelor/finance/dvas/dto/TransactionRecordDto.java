/*
 * Holds one account transaction line (date and time, debit/credit flag, amount, balance, summary,
 * voucher and counterparty) as a serializable data object documented for Swagger.
 */
package com.calnelor.finance.dvas.dto;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.io.Serializable;

@Data
public class TransactionRecordDto implements Serializable {

    /**
     * Fixed so serialized instances stay readable across recompilations instead of depending on a
     * computed default.
     */
    private static final long serialVersionUID = 954485813017860166L;

    @ApiModelProperty(value = "唯一id")
    private String recordId;

    @ApiModelProperty(value = "交易日期")
    private String txnDate;

    @ApiModelProperty(value = "交易日期时间戳")
    private String transactionTime;

    @ApiModelProperty(value = "交易时间")
    private String txnTime;

    @ApiModelProperty(value = "借贷标识")
    private String txnDrcr;

    /**
     * Amount and balance are kept as text, so no parsing or rounding happens here.
     */
    @ApiModelProperty(value = "交易金额")
    private String txnAmt;

    @ApiModelProperty(value = "时点余额")
    private String hisBal;

    @ApiModelProperty(value = "交易摘要")
    private String desc;

    @ApiModelProperty(value = "凭证类型")
    private String vouType;

    @ApiModelProperty(value = "凭证编号")
    private String vouNo;

    @ApiModelProperty(value = "对方户名")
    private String oppacName;

    @ApiModelProperty(value = "对方账号")
    private String oppAc;

}
