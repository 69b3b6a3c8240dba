/*
 * Reports a month's invoice sync progress and which input and output invoice kinds remain
 * unsynced; Lombok generates accessors.
 */
package com.calnelor.finance.dvas.dto;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

@Data
public class InvoiceMonthSyncDto {
    @ApiModelProperty("月份-MM")
    private int month;
    @ApiModelProperty("是否同步完成 -1:未同步,0:同步中,1:同步完成")
    private int finish;
    @ApiModelProperty("进项未完成票种 s-ce")
    private String[] unfinishApInvoice;
    @ApiModelProperty("销项未完成票种 s-ce")
    private String[] unfinishArInvoice;
}
