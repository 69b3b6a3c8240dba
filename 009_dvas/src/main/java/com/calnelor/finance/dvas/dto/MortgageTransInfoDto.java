/*
 * Describes a receivable's transaction for display. Amounts, fee and annualized rate are
 * BigDecimal, dates are preformatted Strings rather than date types, and a status code is paired
 * with its text.
 */
package com.calnelor.finance.dvas.dto;

import io.swagger.annotations.ApiModelProperty;
import java.math.BigDecimal;
import lombok.Data;

/**
 * 债权交易信息
 */
@Data
public class MortgageTransInfoDto {

    @ApiModelProperty("实际放款金额")
    private BigDecimal actualAmount;

    @ApiModelProperty("实际手续费")
    private BigDecimal actualFee;

    /**
     * Kept as a String, so its format is whatever the producer wrote; no parsing happens here.
     */
    @ApiModelProperty("实际付款日")
    private String actualPayDate;

    @ApiModelProperty("提前回款配置id")
    private Long advancePayConfigId;

    @ApiModelProperty("年化利率")
    private BigDecimal annualizedRate;

    @ApiModelProperty("资金方名称")
    private String funderName;

    @ApiModelProperty("到期付款日")
    private String payDate;

    @ApiModelProperty("计划付款日")
    private String planPayDate;

    @ApiModelProperty("购方公司名称")
    private String purchaserCompanyName;

    @ApiModelProperty("购方名称")
    private String purchaserName;

    @ApiModelProperty("状态")
    private Integer status;

    /**
     * statusDesc is set independently of status; nothing here keeps the two in step.
     */
    @ApiModelProperty("状态描述")
    private String statusDesc;

    @ApiModelProperty("结算单含税金额")
    private BigDecimal amountWithTax;

    @ApiModelProperty("结算单id")
    private String settlementId;

    @ApiModelProperty("结算单号")
    private String settlementNo;
}
