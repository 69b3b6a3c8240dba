package com.calnelor.finance.dvas.dto;

import java.math.BigDecimal;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import lombok.Data;

/**
 * 单据池结算单
 */
@Data
@JsonIgnoreProperties(ignoreUnknown = true)
public class MQSettlementItemDTO {

    /** 结算单 id */
    private Long id;

    /** 结算单号 */
    private String salesbillNo;

    /** 含税金额 */
    private BigDecimal amountWithTax;
}
