/*
 * Serializable response that adds a list of RepaymentResult records to the fields inherited from
 * PytInterfaceBaseResponse.
 */
package com.calnelor.finance.dvas.api.creditease.repaymentresult;

import com.calnelor.finance.dvas.api.creditease.PytInterfaceBaseResponse;
import lombok.Data;
import lombok.EqualsAndHashCode;

import java.io.Serializable;
import java.util.List;

/**
 * With callSuper = false, equals and hashCode compare only the repayment list and ignore the
 * inherited fields.
 */
@EqualsAndHashCode(callSuper = false)
@Data
public class RepaymentResultResponse extends PytInterfaceBaseResponse implements Serializable{

	private static final long serialVersionUID = 4082212924578978839L;
	private List<RepaymentResult> repayment;
	
}
