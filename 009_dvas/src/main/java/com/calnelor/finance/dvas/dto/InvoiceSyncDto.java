/*
 * Carries invoice sync status for a response: input and output invoice counts from two sources, an
 * overall progress percentage, and a per-year breakdown whose entries nest monthly progress.
 */
package com.calnelor.finance.dvas.dto;

import com.fasterxml.jackson.databind.annotation.JsonSerialize;
import com.fasterxml.jackson.databind.ser.std.ToStringSerializer;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.math.BigDecimal;
import java.util.List;

@Data
public class InvoiceSyncDto {

    /**
     * Primitive counts default to 0 when never set, so an unset count reads the same as zero.
     */
    @ApiModelProperty(value = "税件-进项-发票数")
    private int TaxApCount;

    @ApiModelProperty(value = "税件-销项-发票数")
    private int TaxArCount;

    @ApiModelProperty(value = "发票池-进项-发票数")
    private int InvoicePoolApCount;

    @ApiModelProperty(value = "发票池-销项-发票数")
    private int InvoicePoolArCount;

    @ApiModelProperty(value = "总发票同步进度百分比%")
    @JsonSerialize(using = ToStringSerializer.class)
    private BigDecimal invoiceSyncProgress;

    @ApiModelProperty(value = "年度发票同步进度")
    private List<InvoiceYearSyncDto> invoiceYearSyncList;
}
