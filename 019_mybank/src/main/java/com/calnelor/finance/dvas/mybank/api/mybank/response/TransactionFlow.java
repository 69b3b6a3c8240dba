/*
 * Holds one month's total: the month label, the summed amount and the invoice count, each
 * defaulting to an empty string, 0.00 or 0 rather than null.
 */
package com.calnelor.finance.dvas.mybank.api.mybank.response;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.io.Serializable;
import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * 每月交易流水合计; like BidInfoDetail, a new instance holds "", 0.00 and 0 rather than nulls.
 */
@Data
@ApiModel("每月交易流水合计")
public class TransactionFlow implements Serializable {

    private static final long serialVersionUID = 1L;

    @ApiModelProperty(value = "月份 yyyy-M")
    private String month = "";

    @ApiModelProperty(value = "金额")
    private BigDecimal amount = new BigDecimal(0).setScale(2, RoundingMode.HALF_UP);

    /**
     * Starts at 0, so an unset month reports zero invoices instead of null.
     */
    @ApiModelProperty(value = "开票张数")
    private Integer num = 0;

}
