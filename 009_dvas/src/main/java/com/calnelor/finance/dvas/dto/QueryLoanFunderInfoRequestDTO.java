/*
 * Request type that adds no fields and carries only inherited base request data.
 */
package com.calnelor.finance.dvas.dto;

import lombok.Data;

@Data
public class QueryLoanFunderInfoRequestDTO extends LoanApplyRequestBaseDTO{

}
