/*
 * Settlement application request linking one transfer record to a due pay date and its invoices;
 * Lombok generates the accessors.
 */
package com.calnelor.finance.dvas.api.mortgage;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.util.List;

@Data
public class SettlementApplyRequest {

    @ApiModelProperty("债权转让主键Id")
    private Long recordId;

    /**
     * Held as plain text; nothing here checks the yyyy-MM-dd format.
     */
    @ApiModelProperty("到期付款日 yyyy-MM-dd")
    private String payDate;

    @ApiModelProperty("发票信息列表")
    private List<InvoiceApplyRequest> invoices;
}
