/*
 * Lombok @Data supplies accessors. Both amounts are BigDecimal, so money keeps an exact decimal
 * scale, and either stays null until set.
 */
package com.calnelor.finance.dvas.dto;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * 修改到账日返回值类
 */
@Data
public class ChangeDateRespDto implements Serializable {

    @ApiModelProperty(value = "提前回款金额")
    private BigDecimal loanAmount;

    @ApiModelProperty(value = "手续费")
    private BigDecimal fee;
}
