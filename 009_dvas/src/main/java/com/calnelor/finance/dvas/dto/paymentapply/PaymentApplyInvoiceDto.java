/*
 * Carries one invoice attached to a payment application, with Lombok's @Data generating accessors,
 * equals, hashCode and toString; the type parameter E lets callers attach their own InvoiceExtend
 * subtype.
 */
package com.calnelor.finance.dvas.dto.paymentapply;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * @description: 付款申请发票
 */
@Data
public class PaymentApplyInvoiceDto<E extends InvoiceExtend> implements Serializable {

    /**
     * A fixed value keeps the serialized form stable across recompiles; changing it makes earlier
     * serialized instances fail to deserialize.
     */
    private static final long serialVersionUID = 7229200988161869619L;

    @ApiModelProperty("发票id")
    private Long id;

    @ApiModelProperty("发票号码")
    private String invoiceNo;

    @ApiModelProperty("发票代码")
    private String invoiceCode;

    @ApiModelProperty("发票类型")
    private String invoiceType;

    @ApiModelProperty("发票名称")
    private String invoicerName;

    @ApiModelProperty("销方名称")
    private String sellerName;

    @ApiModelProperty("购方名称")
    private String purchaserName;

    /**
     * Kept as text, so no date format is checked here.
     */
    @ApiModelProperty("开票日期")
    private String paperDrewDate;

    @ApiModelProperty("含税金额")
    private BigDecimal amountWithTax;

    @ApiModelProperty("不含税金额")
    private BigDecimal amountWithoutTax;

    @ApiModelProperty("发票影像地址")
    private String pdfPath;

    @ApiModelProperty("发票影像地址")
    private String imageUrl;

    @ApiModelProperty("税控发票来源")
    private String taxInvoiceSource;

    @ApiModelProperty("发票票种")
    private String invoiceKind;

    /**
     * Typed as E, so the generated getter returns the caller's subtype without a cast.
     */
    @ApiModelProperty("发票扩展信息")
    private E InvoiceExtend;

    @ApiModelProperty("业务扩展字段")
    private BusinessExtend businessExtend;
}
