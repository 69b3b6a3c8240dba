/*
 * Describes one electronic receipt entry as a mutable, serializable bean of ten String fields,
 * each tagged with an upper-case Swagger name. Values are set and read through plain accessors
 * with no parsing or validation, so dates and amounts stay text exactly as given. equals, hashCode
 * and toString cover all ten fields in declaration order, which keeps equal entries on equal hash
 * codes and makes the entry usable as a set element or map key as long as it is not changed
 * afterwards.
 */
package com.calnelor.finance.dvas.common.dto.ccb;

import io.swagger.annotations.ApiParam;

import java.io.Serializable;

public class ElectronicReceiptDTO implements Serializable {

	/**
	 * The fixed serialVersionUID keeps previously serialized entries readable; changing it makes
	 * Java deserialization reject them.
	 */
	private static final long serialVersionUID = -79179197998766640L;
	
	@ApiParam(name = "INNER_NO")
	private String innerNo;

	/**
	 * tranDate has no format check, so the same day written in two different formats makes two
	 * entries unequal.
	 */
	@ApiParam(name = "TRAN_DATE")
	private String tranDate;
	
	@ApiParam(name = "LOG_NO")
	private String logNo;

	@ApiParam(name = "CR_COD")
	private String crCod;
	
	/**
	 * txAmt is text, so equality compares spelling, not value: "10.0" and "10.00" are unequal, and
	 * any arithmetic needs the caller to parse it first.
	 */
	@ApiParam(name = "TX_AMT")
	private String txAmt;
	
	/**
	 * The Swagger name DOC_TYP is written out separately and is not derived from docType, so
	 * renaming the field or its accessors leaves this name unchanged.
	 */
	@ApiParam(name = "DOC_TYP")
	private String docType;
	
	@ApiParam(name = "DOC_NO")
	private String docNo;
	
	/**
	 * opAcctNo and opAcctName are independent fields; nothing here keeps the number and the name
	 * consistent with each other.
	 */
	@ApiParam(name = "OP_ACCT_NO")
	private String opAcctNo;
	
	@ApiParam(name = "OP_ACCT_NAME")
	private String opAcctName;
	
	@ApiParam(name = "CCYCD")
	private String ccycd;

	public String getInnerNo() {
		return innerNo;
	}

	public String getTranDate() {
		return tranDate;
	}

	public String getLogNo() {
		return logNo;
	}

	public String getCrCod() {
		return crCod;
	}

	public String getTxAmt() {
		return txAmt;
	}

	public String getDocType() {
		return docType;
	}

	public String getDocNo() {
		return docNo;
	}

	public String getOpAcctNo() {
		return opAcctNo;
	}

	public String getOpAcctName() {
		return opAcctName;
	}

	public String getCcycd() {
		return ccycd;
	}

	public void setInnerNo(final String innerNo) {
		this.innerNo = innerNo;
	}

	public void setTranDate(final String tranDate) {
		this.tranDate = tranDate;
	}

	public void setLogNo(final String logNo) {
		this.logNo = logNo;
	}

	public void setCrCod(final String crCod) {
		this.crCod = crCod;
	}

	public void setTxAmt(final String txAmt) {
		this.txAmt = txAmt;
	}

	public void setDocType(final String docType) {
		this.docType = docType;
	}

	public void setDocNo(final String docNo) {
		this.docNo = docNo;
	}

	public void setOpAcctNo(final String opAcctNo) {
		this.opAcctNo = opAcctNo;
	}

	public void setOpAcctName(final String opAcctName) {
		this.opAcctName = opAcctName;
	}

	public void setCcycd(final String ccycd) {
		this.ccycd = ccycd;
	}

	@Override
	public boolean equals(final Object o) {
		if (o == this) return true;
		if (!(o instanceof ElectronicReceiptDTO)) return false;
		final ElectronicReceiptDTO other = (ElectronicReceiptDTO) o;
		// Asking the other object's canEqual keeps equals symmetric when a subclass overrides
		// canEqual to reject this base type.
		if (!other.canEqual(this)) return false;
		// Each field pair is compared null-safely: two nulls match, a null against a non-null
		// fails, otherwise String.equals decides, and the first mismatch returns false.
		final Object this$innerNo = this.getInnerNo();
		final Object other$innerNo = other.getInnerNo();
		if (this$innerNo == null ? other$innerNo != null : !this$innerNo.equals(other$innerNo)) return false;
		final Object this$tranDate = this.getTranDate();
		final Object other$tranDate = other.getTranDate();
		if (this$tranDate == null ? other$tranDate != null : !this$tranDate.equals(other$tranDate)) return false;
		final Object this$logNo = this.getLogNo();
		final Object other$logNo = other.getLogNo();
		if (this$logNo == null ? other$logNo != null : !this$logNo.equals(other$logNo)) return false;
		final Object this$crCod = this.getCrCod();
		final Object other$crCod = other.getCrCod();
		if (this$crCod == null ? other$crCod != null : !this$crCod.equals(other$crCod)) return false;
		final Object this$txAmt = this.getTxAmt();
		final Object other$txAmt = other.getTxAmt();
		if (this$txAmt == null ? other$txAmt != null : !this$txAmt.equals(other$txAmt)) return false;
		final Object this$docType = this.getDocType();
		final Object other$docType = other.getDocType();
		if (this$docType == null ? other$docType != null : !this$docType.equals(other$docType)) return false;
		final Object this$docNo = this.getDocNo();
		final Object other$docNo = other.getDocNo();
		if (this$docNo == null ? other$docNo != null : !this$docNo.equals(other$docNo)) return false;
		final Object this$opAcctNo = this.getOpAcctNo();
		final Object other$opAcctNo = other.getOpAcctNo();
		if (this$opAcctNo == null ? other$opAcctNo != null : !this$opAcctNo.equals(other$opAcctNo)) return false;
		final Object this$opAcctName = this.getOpAcctName();
		final Object other$opAcctName = other.getOpAcctName();
		if (this$opAcctName == null ? other$opAcctName != null : !this$opAcctName.equals(other$opAcctName))
			return false;
		final Object this$ccycd = this.getCcycd();
		final Object other$ccycd = other.getCcycd();
		if (this$ccycd == null ? other$ccycd != null : !this$ccycd.equals(other$ccycd)) return false;
		return true;
	}

	protected boolean canEqual(final Object other) {
		return other instanceof ElectronicReceiptDTO;
	}

	@Override
	public int hashCode() {
		// The hash folds the ten fields in the same order as equals using result * 59 + fieldHash,
		// with 43 for null; the first two null fields give 102, then 6061. Int overflow wraps
		// silently and is harmless for a hash.
		final int PRIME = 59;
		int result = 1;
		final Object $innerNo = this.getInnerNo();
		result = result * PRIME + ($innerNo == null ? 43 : $innerNo.hashCode());
		final Object $tranDate = this.getTranDate();
		result = result * PRIME + ($tranDate == null ? 43 : $tranDate.hashCode());
		final Object $logNo = this.getLogNo();
		result = result * PRIME + ($logNo == null ? 43 : $logNo.hashCode());
		final Object $crCod = this.getCrCod();
		result = result * PRIME + ($crCod == null ? 43 : $crCod.hashCode());
		final Object $txAmt = this.getTxAmt();
		result = result * PRIME + ($txAmt == null ? 43 : $txAmt.hashCode());
		final Object $docType = this.getDocType();
		result = result * PRIME + ($docType == null ? 43 : $docType.hashCode());
		final Object $docNo = this.getDocNo();
		result = result * PRIME + ($docNo == null ? 43 : $docNo.hashCode());
		final Object $opAcctNo = this.getOpAcctNo();
		result = result * PRIME + ($opAcctNo == null ? 43 : $opAcctNo.hashCode());
		final Object $opAcctName = this.getOpAcctName();
		result = result * PRIME + ($opAcctName == null ? 43 : $opAcctName.hashCode());
		final Object $ccycd = this.getCcycd();
		result = result * PRIME + ($ccycd == null ? 43 : $ccycd.hashCode());
		return result;
	}

	@Override
	public String toString() {
		// Counterparty account number and name are printed in full, and null fields appear as the
		// text "null".
		return "ElectronicReceiptDTO(innerNo=" + this.getInnerNo() + ", tranDate=" + this.getTranDate() + ", logNo=" + this.getLogNo() + ", crCod=" + this.getCrCod() + ", txAmt=" + this.getTxAmt() + ", docType=" + this.getDocType() + ", docNo=" + this.getDocNo() + ", opAcctNo=" + this.getOpAcctNo() + ", opAcctName=" + this.getOpAcctName() + ", ccycd=" + this.getCcycd() + ")";
	}
	
}
