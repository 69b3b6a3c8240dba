/*
 * Holds one due date, kept as free text, and the amount due, with Lombok accessors and Swagger
 * descriptions.
 */
package com.calnelor.finance.dvas.response;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.math.BigDecimal;

@Data
@ApiModel("到期债权信息")
public class MaturityMortgageDTO {
    @ApiModelProperty("到期时间")
    private String date;
    @ApiModelProperty("到期金额")
    private BigDecimal repaymentAmount;
}
