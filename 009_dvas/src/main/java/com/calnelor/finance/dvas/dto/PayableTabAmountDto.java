/*
 * Two Integer counts for the payables tabs: records not yet repaid and records repaid.
 */
package com.calnelor.finance.dvas.dto;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

/**
 * 应付账款tab栏数量
 */
@Data
public class PayableTabAmountDto {

    @ApiModelProperty("未还款条数")
    private Integer noRepaymentAllAmount;

    @ApiModelProperty("已还款条数")
    private Integer repaymentAllAmount;
}
