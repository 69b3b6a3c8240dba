/*
 * Holds one entry of the claims falling due within 15 days: the due date, kept as a String, and
 * the amount to repay.
 */
package com.calnelor.finance.dvas.dto.wilmar.center;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.math.BigDecimal;

import lombok.Data;

@ApiModel("15天到期债权信息")
@Data
public class MortgagePendingPaymentDto {

  @ApiModelProperty("到期时间")
  private String date;

  @ApiModelProperty("到期金额")
  private BigDecimal repaymentAmount;

}
