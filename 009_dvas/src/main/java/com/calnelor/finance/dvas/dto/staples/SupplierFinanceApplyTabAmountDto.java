/*
 * Holds per-tab counts for supplier finance applications: in progress, completed, sent back and
 * all. Every count defaults to zero rather than null until a caller sets it.
 */
package com.calnelor.finance.dvas.dto.staples;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.io.Serializable;

@Data
public class SupplierFinanceApplyTabAmountDto implements Serializable {

    private static final long serialVersionUID = 3068250721554085657L;

    @ApiModelProperty("进行中")
    private Integer processAmount = 0;

    @ApiModelProperty("已完成")
    private Integer completeAmount = 0;

    @ApiModelProperty("已退回")
    private Integer sendBackAmount = 0;

    @ApiModelProperty("全部")
    private Integer allAmount = 0;

}
