/*
 * Serializable request holding only a contract number as a string. Lombok @Data supplies its
 * accessors, equals and hashCode.
 */
package com.calnelor.finance.dvas.api.creditease.repaymentresult;

import lombok.Data;

import java.io.Serializable;

@Data
public class RepaymentResultInfoRequest implements Serializable {
	
	private static final long serialVersionUID = -7466018707681735063L;
	
	private String contractNo;
}
