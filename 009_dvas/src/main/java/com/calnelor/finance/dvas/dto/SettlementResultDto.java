/*
 * Carries one settlement record's identity, parties, tax-inclusive amounts, invoicing and
 * financing totals, check-box state and date fields as a plain data holder, with Swagger
 * annotations describing each property for generated API docs.
 */
package com.calnelor.finance.dvas.dto;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.math.BigDecimal;

/**
 * Lombok generates getters, setters, equals, hashCode and toString over all fields.
 */
@Data
public class SettlementResultDto{

    @ApiModelProperty(value = "结算单id")
    private String settlementId;

    @ApiModelProperty(value = "结算单号")
    private String settlementNo;

    @ApiModelProperty(value = "发票类型")
    private String invoiceType;

    @ApiModelProperty(value = "总金额")
    private BigDecimal amountWithTax;

    @ApiModelProperty(value = "已开发票金额")
    private BigDecimal alreadyMakeAmountWithTax;

    @ApiModelProperty(value = "可融资金额")
    private BigDecimal financingAvailableAmount;

    @ApiModelProperty(value = "已融资金额")
    private BigDecimal financingAlreadyAmount;

    /**
     * Held as a String, so the three states compare as text codes, not numbers.
     */
    @ApiModelProperty(value = "是否已勾选  0未勾选 1已勾选 -1不可勾选")
    private String isCheck;

    @ApiModelProperty(value = "销方名称")
    private String sellerName;

    @ApiModelProperty(value = "核心企业")
    private String purchaserName;

    @ApiModelProperty(value = "结算单上传时间")
    private String createTime;

    @ApiModelProperty(value = "到期付款日")
    private String payDate;

    @ApiModelProperty(value = "待办金额")
    private BigDecimal submitAmount;

    @ApiModelProperty(value = "购方公司")
    private String purchaserCompanyName;

}
