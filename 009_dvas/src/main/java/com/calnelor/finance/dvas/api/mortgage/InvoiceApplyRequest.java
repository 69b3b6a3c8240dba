/*
 * Pairs an invoice relation record with the amount of claim transfer applied for against that
 * invoice.
 */
package com.calnelor.finance.dvas.api.mortgage;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.math.BigDecimal;

@Data
public class InvoiceApplyRequest {
    @ApiModelProperty("发票关系表主键Id")
    private Long recordId;

    @ApiModelProperty("发票主键Id")
    private String invoiceRecordId;

    @ApiModelProperty("发票申请债权转让金额")
    private BigDecimal occupyAmount;
}
