/*
 * Carries one flat row of mortgage, invoice and financing data for a spreadsheet export, with
 * Lombok generating getters, setters, equals, hashCode and toString from the fields below. The
 * Swagger labels describe each column to API documentation; nothing here computes or checks
 * values.
 */
package com.calnelor.finance.dvas.dto;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.math.BigDecimal;

/**
 * <p>
 * 抵押记录Excel导出
 * </p>
 */
@Data
public class Export2ExcelMortgageRecordDTO {

    @ApiModelProperty("资产编号")
    private String assertNo;

    @ApiModelProperty("单据号")
    private String transNo;

    @ApiModelProperty("结算单号")
    private String settlementNo;

    @ApiModelProperty("审核状态")
    private String mortgageStatusDesc;

    @ApiModelProperty("资方")
    private String funderName;

    @ApiModelProperty("核心企业")
    private String consumerName;

    @ApiModelProperty("公司名称")
    private String companyName;

    @ApiModelProperty("债权总金额")
    private BigDecimal amount;

    @ApiModelProperty("操作人")
    private String updateBy;

    /**
     * Dates are held as strings, so whoever fills the row chooses the format and the exporter
     * writes it as given.
     */
    @ApiModelProperty("到期付款日")
    private String payDate;

    /**
     * A boxed Long, so it may be null when no day count was filled.
     */
    @ApiModelProperty("距到期日(天)")
    private Long dayNum;

    @ApiModelProperty("发票代码")
    private String invoiceCode;

    @ApiModelProperty("发票号码")
    private String invoiceNo;

    @ApiModelProperty("发票类型")
    private String taxCategory;

    @ApiModelProperty("开票时间")
    private String paperDrawDate;

    /**
     * Money fields use BigDecimal so exported amounts keep their exact decimal digits.
     */
    @ApiModelProperty("价税合计金额")
    private BigDecimal amountWithTax;

    @ApiModelProperty("本次融资金额")
    private BigDecimal financingCurrentAmount;

    @ApiModelProperty("已融资金额")
    private BigDecimal financingAlreadyAmount;

    @ApiModelProperty("融资回款配置ID")
    private Long advancePayConfigId;

    /**
     * The rate is a string, so its precision and formatting are set by the code that fills it.
     */
    @ApiModelProperty("融资回款配置利率")
    private String loanRate;

    @ApiModelProperty("产品CODE")
    private String productCode;

    @ApiModelProperty("放款金额")
    private BigDecimal loanAmount;

    @ApiModelProperty("手续费")
    private BigDecimal fee;

    @ApiModelProperty("申请回款到账日期")
    private String planPayDate;

    @ApiModelProperty("购方公司税号")
    private String purchaserTaxNo;
}
