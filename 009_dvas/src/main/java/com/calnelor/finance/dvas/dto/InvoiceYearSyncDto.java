/*
 * Groups one year's monthly invoice sync progress, forming an element of InvoiceSyncDto's yearly
 * list.
 */
package com.calnelor.finance.dvas.dto;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.util.List;

@Data
public class InvoiceYearSyncDto {

    @ApiModelProperty(value = "年份-yyyy")
    private String year;

    @ApiModelProperty(value = "月度发票同步进度")
    List<InvoiceMonthSyncDto> invoiceMonthSyncList;
}
