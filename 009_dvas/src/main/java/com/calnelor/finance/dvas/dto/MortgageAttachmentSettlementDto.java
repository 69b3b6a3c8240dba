/*
 * Pairs a settlement's id and number as plain strings; Lombok @Data generates accessors, equality
 * and toString.
 */
package com.calnelor.finance.dvas.dto;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

@Data
public class MortgageAttachmentSettlementDto {

    @ApiModelProperty(value = "结算单id")
    private String settlementId;

    @ApiModelProperty(value = "结算单号")
    private String settlementNo;
}
