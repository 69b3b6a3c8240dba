/*
 * Request to pay out a loan on an assignment record: the record id plus the amount, held as a
 * BigDecimal so the money value keeps exact decimal digits.
 */
package com.calnelor.finance.dvas.request;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.math.BigDecimal;

/**
 * @description 供应商债权转让-申请放款
 */
@Data
@ApiModel(value = "供应商债权转让-申请放款")
public class ApproveLoanDTORequest {

    @ApiModelProperty(value = "债权转让记录表Id", required = true)
    private Long recordId;

    @ApiModelProperty(value = "放款金额", required = true)
    private BigDecimal amount;
}
