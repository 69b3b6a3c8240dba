/*
 * Groups a mortgage record and product with an amount and interest held as BigDecimal, plus a list
 * of settlement details; Lombok generates accessors, equality and toString.
 */
package com.calnelor.finance.dvas.dto;

import lombok.Data;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.List;

@Data
public class MortgageReceivableDto implements Serializable {

    private static final long serialVersionUID = -7878530432743265658L;

    private Long mortgageRecordId;

    private Long productRecordId;

    private String productName;

    private BigDecimal amount;

    private BigDecimal interest;

    private List<SettlementInfoDto> settlementInfos;
}
