/*
 * Request body for submitting a settlement with its invoice list and document details; it only
 * carries data, with Swagger labels describing each field.
 */
package com.calnelor.finance.dvas.api.mortgage;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.math.BigDecimal;
import java.util.List;

/**
 * Lombok generates the getters, setters, equals, hashCode and toString from these fields.
 */
@Data
public class SettlementSubmitRequest {
    @ApiModelProperty("结算单号")
    private String settlementNo;
    @ApiModelProperty("结算单金额")
    private BigDecimal settlementAmount;
    @ApiModelProperty("结算单id")
    private String settlementId;
    /**
     * Kept as text in yyyy-MM-dd form; nothing here parses or checks it.
     */
    @ApiModelProperty("到期付款日 yyyy-MM-dd")
    private String payDate;
    @ApiModelProperty("发票信息列表")
    private List<InvoiceSubmitRequest> invoices;
    @ApiModelProperty("单据类型")
    private String invoiceType;
    @ApiModelProperty("单据状态")
    private Integer status;
    @ApiModelProperty("单据号")
    private String payApplyNo;
    @ApiModelProperty("单据金额")
    private BigDecimal amount;
    /**
     * Tax-inclusive settlement total, held separately from settlementAmount and the document
     * amount.
     */
    @ApiModelProperty("结算单含税金额")
    private BigDecimal taxAmount;
    @ApiModelProperty("购方名称")
    private String purchaserName;
    @ApiModelProperty("购方税号")
    private String purchaserTaxNo;
}
