/*
 * Holds one repayment record as plain string fields. Lombok @Data generates the accessors, equals,
 * hashCode and toString, and Serializable lets instances be carried inside
 * RepaymentResultResponse.
 */
package com.calnelor.finance.dvas.api.creditease.repaymentresult;

import lombok.Data;

import java.io.Serializable;

@Data
public class RepaymentResult implements Serializable {

	/**
	 * A fixed value keeps serialized forms compatible across recompiles that leave the fields
	 * unchanged.
	 */
	private static final long serialVersionUID = 3986909153078603902L;
	private String repayTerm;
	private String enterpriseName;
	private String contractNo;
	/**
	 * Dates and amounts are kept as text, so no parsing or numeric checks happen in this class.
	 */
	private String repayEndDate;
	private String lnsRepayAmount;
	private String lnsCurAmt;
	private String lnsCurInt;
	private String lnsCurFee;
	private String lnsDefInt;
	private String repaymentTypeName;
	private String lnsRolloverStatus;
	private String lnsRolloverRate;
	private String lnsRolloverAmount;
	private String lnsOverdueDays;
	private String lnsOverdueAmount;
	private String lnsPaidAmount;
	private String lnsRecPrin;
	private String lnsRecInt;
	private String lnsRecFee;
	private String lnsRecDefInt;
	private String prePayPenalty;
	private String lnsRepaymentStatus;

}
