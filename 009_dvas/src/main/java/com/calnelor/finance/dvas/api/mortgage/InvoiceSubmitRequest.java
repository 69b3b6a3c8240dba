/*
 * One invoice put forward against a claim: its invoice record id and the amount, held as
 * BigDecimal so no rounding creeps in.
 */
package com.calnelor.finance.dvas.api.mortgage;

import io.swagger.annotations.ApiModelProperty;
import java.math.BigDecimal;
import lombok.Data;

/**
 * 债权提交发票
 */
@Data
public class InvoiceSubmitRequest {

    @ApiModelProperty("金额")
    private BigDecimal amount;

    @ApiModelProperty("发票id")
    private String invoiceRecordId;
}
