/*
 * Holds one invoice's identifiers and amounts as a plain data holder. Lombok @Data supplies its
 * accessors, equals, hashCode and toString.
 */
package com.calnelor.finance.dvas.api.mortgage;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.math.BigDecimal;

@Data
public class InvoiceRequest {
    @ApiModelProperty(value = "发票号码")
    private String invoiceNo;

    @ApiModelProperty(value = "发票代码")
    private String invoiceCode;

    @ApiModelProperty(value = "发票主键Id")
    private Long invoiceRecordId;

    @ApiModelProperty(value = "发票金额")
    private BigDecimal amount;

    /**
     * Nothing here checks occupyAmount against availableAmount or amount, and any of them may be
     * null.
     */
    @ApiModelProperty(value = "发票可用债权转让金额")
    private BigDecimal availableAmount;

    @ApiModelProperty(value = "发票申请债权转让金额")
    private BigDecimal occupyAmount;
}
