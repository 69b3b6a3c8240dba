/*
 * Groups a settlement's ids, amount, due pay date and total debt amount with its InvoiceRequest
 * list into one request body. Lombok @Data generates the accessors.
 */
package com.calnelor.finance.dvas.api.mortgage;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.math.BigDecimal;
import java.time.LocalDateTime;
import java.util.List;

@Data
public class SettlementRequest {
    @ApiModelProperty(value = "债权转让主键Id")
    private Long recordId;

    @ApiModelProperty(value = "结算单号")
    private String settlementNo;

    @ApiModelProperty(value = "结算单金额")
    private BigDecimal settlementAmount;

    @ApiModelProperty(value = "结算单id")
    private Long settlementId;

    @ApiModelProperty(value = "到期付款日")
    private LocalDateTime payDate;

    //债权总金额
    @ApiModelProperty(value = "债权总金额")
    private BigDecimal amount;

    /**
     * This may be null or empty, and no sum of its invoice amounts is checked against
     * settlementAmount or amount.
     */
    @ApiModelProperty(value = "发票信息列表")
    private List<InvoiceRequest> invoices;

}
