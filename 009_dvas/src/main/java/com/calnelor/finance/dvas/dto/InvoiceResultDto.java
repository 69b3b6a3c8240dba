/*
 * Carries one invoice's identity, tax classification, status flags and monetary amounts as a
 * Lombok data class, whose generated getters, setters, equals, hashCode and toString let Jackson
 * map it to and from JSON, while the Swagger annotations document each field. The amount fields
 * start at zero, so an instance whose amounts were never set still writes them as 0 rather than
 * null.
 */
package com.calnelor.finance.dvas.dto;

import com.fasterxml.jackson.databind.annotation.JsonSerialize;
import com.fasterxml.jackson.databind.ser.std.ToStringSerializer;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.math.BigDecimal;

@Data
public class InvoiceResultDto {
    /**
     * Written to JSON as a string, so a client that reads JSON numbers as doubles keeps every
     * digit; 9007199254740993, for instance, exceeds 2^53 and would otherwise round to
     * 9007199254740992.
     */
    @ApiModelProperty(value = "发票主键")
    @JsonSerialize(using= ToStringSerializer.class)
    private Long recordId;

    @ApiModelProperty(value = "发票主键")
    private String invoiceRecordId;

    @ApiModelProperty(value = "发票代码")
    private String invoiceCode;

    @ApiModelProperty(value = "发票号码")
    private String invoiceNo;

    @ApiModelProperty(value = "税务大类 SPECIAL(\"01\", \"增值税专用发票\")," +
            "NORMAL(\"02\", \"增值税普通发票\")," +
            "OTHER(\"03\", \"其他\")," +
            "INPUT_OUNTPUT(\"04\", \"进出口类\")")
    private String taxCategory;

    @ApiModelProperty(value = "发票开具类型 VAT(\"10\", \"增值税（常规）\")," +
            "\nTOLL(\"20\", \"通行费\")," +
            "\nTRAIN_TICKET(\"21\", \"火车票\")," +
            "\nITINERARY(\"22\", \"行程单\")," +
            "\nPASSENGER_BUS(\"23\", \"客运汽车\")," +
            "\nTAXI(\"24\", \"出租车\")," +
            "\nROAD_TOLL(\"25\", \"过路费\")," +
            "\nREFINED_OIL(\"30\", \"成品油\")," +
            "\nCUSTOMS_DEMAND_NOTE(\"40\", \"海关缴款通知书\")," +
            "\nAGRICULTURAL_PRODUCTS_PURCHASE(\"50\", \"农产品收购\")," +
            "\nMOTOR_VEHICLES(\"60\", \"机动车\")," +
            "\nUSED_CARS(\"61\", \"二手车\")," +
            "\nOTHER_INVOICES(\"70\", \"其他发票\");")
    private String industryIssueType;

    @ApiModelProperty(value = "发票介质")
    private String invoiceMedium;

    /**
     * The status codes are strings, so comparisons must use the text, such as "1", not an integer.
     */
    @ApiModelProperty(value = "0 作废 1正常 2红冲 3失控异常")
    private String status;

    /**
     * This is also text, and the not-checkable value is the two-character string "-1".
     */
    @ApiModelProperty(value = "是否已勾选  0未勾选 1已勾选 -1不可勾选")
    private String isCheck;

    /**
     * The zero default holds only until a setter runs, and the generated setter accepts null and
     * replaces it.
     */
    @ApiModelProperty(value = "总金额")
    private BigDecimal amountWithTax = new BigDecimal("0");

    @ApiModelProperty(value = "不含税金额")
    private BigDecimal amountWithoutTax = new BigDecimal("0")    ;

    @ApiModelProperty(value = "税额")
    private BigDecimal taxAmount = new BigDecimal("0");

    /**
     * Like the other amounts, a BigDecimal keeps exact decimal cents without binary rounding.
     */
    @ApiModelProperty(value = "可融资金额")
    private BigDecimal financingAvailableAmount = new BigDecimal("0");

    @ApiModelProperty(value = "已融资金额")
    private BigDecimal financingAlreadyAmount = new BigDecimal("0");

    @ApiModelProperty(value = "发票用途 0 质押融资")
    private String invoicePurpose;

    @ApiModelProperty(value = "开票时间")
    private String paperDrawDate;

    /**
     * 本次融资金额
     */
    @ApiModelProperty(value = "本次融资金额")
    private BigDecimal amount = new BigDecimal("0");

    @ApiModelProperty(value = "是否有影像 0无 1有")
    private String isImage;

    @ApiModelProperty(value = "发票用途 0 质押融资")
    private String invoiceBusiness;

    @ApiModelProperty(value = "验真状态 0 已验真")
    private String verifyStatus;

    @ApiModelProperty(value = "结算单id")
    private String settlementId;

    @ApiModelProperty(value = "校验码")
    private String checkCode;

    @ApiModelProperty(value = "发票类型")
    private String invoiceType;

    @ApiModelProperty(value = "税控发票来源")
    private String taxInvoiceSource;

    @ApiModelProperty(value = "发票票种")
    private String invoiceKind;

    /**
     * Serialized as a string for the same precision reason as recordId.
     */
    @ApiModelProperty(value = "债权id")
    @JsonSerialize(using= ToStringSerializer.class)
    private Long mortgageRecordId;
}
