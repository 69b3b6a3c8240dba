/*
 * Lombok @Data bean for one contract table row covering asset, consumer, funder, invoice and
 * amounts.
 */
package com.calnelor.finance.dvas.api.contract;

import com.fasterxml.jackson.annotation.JsonFormat;
import lombok.Data;

@Data
public class ContractRow {

    private String assertNo;

    private String consumerName;

    private String funderName;

    private String invoiceNo;

    /**
     * Amounts are strings, so no numeric formatting or arithmetic happens here.
     */
    private String amount;

    private String occupyAmount;

    @JsonFormat(pattern = "yyyy-MM-dd", timezone = "GMT+8")
    private String payDate;
}
