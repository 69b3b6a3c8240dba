/*
 * Carries the input for one electronic receipt file download as a mutable, serializable bean: a
 * CCBRequestHead header plus account number, transaction log number and transaction date as
 * Strings. Nothing is validated or formatted, so callers decide what each field holds. equals,
 * hashCode and toString cover all four fields, so two requests are equal only when their headers
 * and all three Strings match.
 */
package com.calnelor.finance.dvas.common.dto.ccb;

import io.swagger.annotations.ApiParam;

import java.io.Serializable;

public class ElectronicReceiptFileDowlandRequest implements Serializable {

	private static final long serialVersionUID = -7369712995028386045L;
	
	/**
	 * Equality and hashing of the header rest on CCBRequestHead's own equals and hashCode, so how
	 * two requests compare depends on that class.
	 */
	private CCBRequestHead ccbRequestHead;
	
	@ApiParam(name = "ACC_NO")
	private String accNo;
	
	@ApiParam(name = "TX_LOG_NO")
	private String txLogNo;
	
	@ApiParam(name = "TRAN_DATE")
	private String tranDate;

	public CCBRequestHead getCcbRequestHead() {
		return ccbRequestHead;
	}

	public String getAccNo() {
		return accNo;
	}

	public String getTxLogNo() {
		return txLogNo;
	}

	public String getTranDate() {
		return tranDate;
	}

	public void setCcbRequestHead(final CCBRequestHead ccbRequestHead) {
		this.ccbRequestHead = ccbRequestHead;
	}

	public void setAccNo(final String accNo) {
		this.accNo = accNo;
	}

	public void setTxLogNo(final String txLogNo) {
		this.txLogNo = txLogNo;
	}

	public void setTranDate(final String tranDate) {
		this.tranDate = tranDate;
	}

	@Override
	public boolean equals(final Object o) {
		if (o == this) return true;
		if (!(o instanceof ElectronicReceiptFileDowlandRequest)) return false;
		final ElectronicReceiptFileDowlandRequest other = (ElectronicReceiptFileDowlandRequest) o;
		// Calling canEqual on the other object lets a subclass that overrides it refuse a plain
		// request, keeping equals symmetric.
		if (!other.canEqual(this)) return false;
		final Object this$ccbRequestHead = this.getCcbRequestHead();
		final Object other$ccbRequestHead = other.getCcbRequestHead();
		if (this$ccbRequestHead == null ? other$ccbRequestHead != null : !this$ccbRequestHead.equals(other$ccbRequestHead))
			return false;
		final Object this$accNo = this.getAccNo();
		final Object other$accNo = other.getAccNo();
		if (this$accNo == null ? other$accNo != null : !this$accNo.equals(other$accNo)) return false;
		final Object this$txLogNo = this.getTxLogNo();
		final Object other$txLogNo = other.getTxLogNo();
		if (this$txLogNo == null ? other$txLogNo != null : !this$txLogNo.equals(other$txLogNo)) return false;
		final Object this$tranDate = this.getTranDate();
		final Object other$tranDate = other.getTranDate();
		if (this$tranDate == null ? other$tranDate != null : !this$tranDate.equals(other$tranDate)) return false;
		return true;
	}

	protected boolean canEqual(final Object other) {
		return other instanceof ElectronicReceiptFileDowlandRequest;
	}

	@Override
	public int hashCode() {
		// Worked example for an all-null request: result * 59 + 43 over the four fields gives 102,
		// 6061, 357642 and finally 21100921.
		final int PRIME = 59;
		int result = 1;
		final Object $ccbRequestHead = this.getCcbRequestHead();
		result = result * PRIME + ($ccbRequestHead == null ? 43 : $ccbRequestHead.hashCode());
		final Object $accNo = this.getAccNo();
		result = result * PRIME + ($accNo == null ? 43 : $accNo.hashCode());
		final Object $txLogNo = this.getTxLogNo();
		result = result * PRIME + ($txLogNo == null ? 43 : $txLogNo.hashCode());
		final Object $tranDate = this.getTranDate();
		result = result * PRIME + ($tranDate == null ? 43 : $tranDate.hashCode());
		return result;
	}

	@Override
	public String toString() {
		// The header prints through its own toString, and null fields appear as the text "null".
		return "ElectronicReceiptFileDowlandRequest(ccbRequestHead=" + this.getCcbRequestHead() + ", accNo=" + this.getAccNo() + ", txLogNo=" + this.getTxLogNo() + ", tranDate=" + this.getTranDate() + ")";
	}
}
