/*
 * Summary of a settlement bill: its String id and bill number, buyer and seller names, invoice
 * type, tax-inclusive total and the tax-inclusive amount already invoiced.
 */
package com.calnelor.finance.dvas.dto;

import io.swagger.annotations.ApiModelProperty;
import java.math.BigDecimal;
import java.time.LocalDateTime;
import lombok.Data;

/**
 * 结算单信息
 */
@Data
public class SettlementInfoDto {

    @ApiModelProperty("已开票含税金额")
    private BigDecimal alreadyMakeAmountWithTax;

    @ApiModelProperty("含税金额")
    private BigDecimal amountWithTax;

    @ApiModelProperty("创建时间")
    private LocalDateTime createTime;

    @ApiModelProperty("扩展字段3")
    private String ext3;

    /**
     * id is a String, the same type as the settlementId carried by MortgageDto and
     * MortgageTransInfoDto.
     */
    @ApiModelProperty("id")
    private String id;

    @ApiModelProperty("发票类型")
    private String invoiceType;

    @ApiModelProperty("购方名称")
    private String purchaserName;

    @ApiModelProperty("结算单号")
    private String salesbillNo;

    @ApiModelProperty("销方名称")
    private String sellerName;
}
