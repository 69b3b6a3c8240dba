/*
 * Request that names a document by its id and sets its expected payment date.
 */
package com.calnelor.finance.dvas.api.mortgage;

import io.swagger.annotations.ApiModelProperty;

import lombok.Data;

@Data
public class PaymentApplyRequest {
	// 主键id
	@ApiModelProperty(value = "单据主键Id")
	private Long transRelationId;
	@ApiModelProperty(value = "预计到期付款日 yyyy-MM-dd")
	private String planPayDate;
}
