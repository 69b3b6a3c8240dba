/*
 * Flat row describing one payment-mortgage document: its asset and document numbers, type and
 * review-status descriptions, financing product, money amounts, rate, dates, settlement details
 * and the purchaser, funder and supplier names.
 */
package com.calnelor.finance.dvas.dto;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.math.BigDecimal;

/**
 * Lombok generates getters, setters, equals, hashCode and toString over all sixteen fields;
 * amount, loanAmount and fee are BigDecimal for exact decimals, while rate, both dates and
 * settlement amount are plain strings, so this class applies no numeric or date formatting.
 */
@Data
public class Export2ExcelPayMortgageRecordDTO {

    /**
     * 资产编号
     */
    @ApiModelProperty("资产编号")
    private String assertNo;

    /**
     * 单据类型
     */
    @ApiModelProperty("单据类型")
    private String transTypeDesc;

    /**
     * 单据号
     */
    @ApiModelProperty("单据号")
    private String transNo;

    /**
     * 审核状态
     */
    @ApiModelProperty("审核状态")
    private String mortgageStatusDesc;

    /**
     * 融资产品
     */
    @ApiModelProperty("融资产品")
    private String productName;

    /**
     * 付款金额
     */
    @ApiModelProperty("付款金额")
    private BigDecimal amount;

    /**
     * 放款金额
     */
    @ApiModelProperty("放款金额")
    private BigDecimal loanAmount;

    /**
     * 手续费
     */
    @ApiModelProperty("手续费")
    private BigDecimal fee;

    /**
     * 年化费率
     */
    @ApiModelProperty("年化费率")
    private String loanRate;

    /**
     * 提前回款时间
     */
    @ApiModelProperty("提前回款时间")
    private String planPayDate;

    /**
     * 预计付款时间
     */
    @ApiModelProperty("预计付款时间")
    private String payDate;

    /**
     * 结算单号
     */
    @ApiModelProperty("结算单号")
    private String settlementNo;

    /**
     * 结算单含税金额
     */
    @ApiModelProperty("结算单含税金额")
    private String settlementAmount;

    /**
     * 购方名称
     */
    @ApiModelProperty("购方名称")
    private String purchaserName;

    /**
     * 资金方
     */
    @ApiModelProperty("资金方")
    private String funderName;

    /**
     * 供应商名称
     */
    @ApiModelProperty("供应商名称")
    private String companyName;

}
