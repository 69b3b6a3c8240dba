/*
 * Repayment query input that carries only the loan application number, the same key
 * LoanApplyRepayDTO holds.
 */
package com.calnelor.finance.dvas.dto.credit;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

@Data
public class QueryLoanApplyRepayDTO {

    @ApiModelProperty(value = "贷款申请编号（融资流水号）")
    private String loanApplyNo;

}
