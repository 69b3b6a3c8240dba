/*
 * Activation request that declares nothing of its own; every field comes from
 * LoanApplyRequestBaseDTO.
 */
package com.calnelor.finance.dvas.dto;

import lombok.Data;

@Data
public class LoanApplyActivateInfoRequestDTO extends LoanApplyRequestBaseDTO {

}
