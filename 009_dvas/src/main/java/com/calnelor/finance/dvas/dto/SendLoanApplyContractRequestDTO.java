/*
 * Request body holding only a loan record id; Lombok supplies accessors.
 */
package com.calnelor.finance.dvas.dto;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

@Data
public class SendLoanApplyContractRequestDTO {


	@ApiModelProperty(value = "融资记录表id")
	private Long loanRecordId;


}
