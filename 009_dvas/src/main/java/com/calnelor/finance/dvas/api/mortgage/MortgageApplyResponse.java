/*
 * Summarizes a financing application's amounts, estimated interest and item count.
 */
package com.calnelor.finance.dvas.api.mortgage;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.math.BigDecimal;

@Data
public class MortgageApplyResponse {
    @ApiModelProperty(value = "本次融资总额")
    private BigDecimal financeAmount;
    @ApiModelProperty(value = "可放款总额")
    private BigDecimal maxUseAmount;
    @ApiModelProperty(value = "预估支付利息")
    private BigDecimal interestAmount;
    /**
     * A primitive int, so it defaults to 0 when unset rather than null.
     */
    @ApiModelProperty(value = "总笔数")
    private int mortgageCount;
}
