/*
 * Holds one supplier pre-credit record as a mutable bean. It carries ids, taxNum, the coreCorp
 * cert number and name, the supplier name and currency, three limit amounts kept as text, a start
 * and end date, the approval result and time, and the application status with its description and
 * reject reason. Callers fill it through the setters and read it through the getters. No field is
 * checked or derived from another here. Equality, hashing and the string form all cover all
 * seventeen fields, in declaration order.
 */
package com.calnelor.finance.dvas.dto;

import com.fasterxml.jackson.annotation.JsonFormat;

import java.time.LocalDateTime;

public class SupplierPreCreditDto {
	/**
	 * The ids are Long wrappers, so an unset id stays null rather than 0, and equals treats two
	 * null ids as equal.
	 */
	private Long recordId;
	private Long loanRecordId;
	private String taxNum;
	private String coreCorpCertNo;
	private String coreCorpName;
	private String supplierName;
	private String currencyType;
	/**
	 * The limits are plain Strings, so equality compares their exact text: "100" and "100.00"
	 * count as different. No number parsing or arithmetic happens in this class.
	 */
	private String preCreditLimit;
	private String preExposureLimit;
	/**
	 * The available exposure limit is set on its own and is not computed here from the credit or
	 * exposure limit.
	 */
	private String preAvailableExposureLimit;

	/**
	 * Jackson writes this value with only year, month and day, so a value whose time is 13:45
	 * comes out without the time. The object itself still keeps the full date-time.
	 */
	@JsonFormat(pattern = "yyyy-MM-dd", timezone = "GMT+8")
	private LocalDateTime preStartDate;

	/**
	 * Same date-only JSON form as preStartDate. Nothing here requires the end to fall on or after
	 * the start.
	 */
	@JsonFormat(pattern = "yyyy-MM-dd", timezone = "GMT+8")
	private LocalDateTime preEndDate;
	private String aprvlResult;
	/**
	 * Unlike the two pre dates, aprvrTime has no JsonFormat pattern, so its JSON form follows the
	 * mapper's default LocalDateTime handling.
	 */
	private LocalDateTime aprvrTime;
	/**
	 * applyStatus and applyStatusDesc are set separately, and nothing in this class keeps the
	 * description in step with the status code.
	 */
	private Integer applyStatus;
	private String applyStatusDesc;
	private String rejectReason;

	public Long getRecordId() {
		return this.recordId;
	}

	public Long getLoanRecordId() {
		return this.loanRecordId;
	}

	public String getTaxNum() {
		return this.taxNum;
	}

	public String getCoreCorpCertNo() {
		return this.coreCorpCertNo;
	}

	public String getCoreCorpName() {
		return this.coreCorpName;
	}

	public String getSupplierName() {
		return this.supplierName;
	}

	public String getCurrencyType() {
		return this.currencyType;
	}

	public String getPreCreditLimit() {
		return this.preCreditLimit;
	}

	public String getPreExposureLimit() {
		return this.preExposureLimit;
	}

	public String getPreAvailableExposureLimit() {
		return this.preAvailableExposureLimit;
	}

	public LocalDateTime getPreStartDate() {
		return this.preStartDate;
	}

	public LocalDateTime getPreEndDate() {
		return this.preEndDate;
	}

	public String getAprvlResult() {
		return this.aprvlResult;
	}

	public LocalDateTime getAprvrTime() {
		return this.aprvrTime;
	}

	public Integer getApplyStatus() {
		return this.applyStatus;
	}

	public String getApplyStatusDesc() {
		return this.applyStatusDesc;
	}

	public String getRejectReason() {
		return this.rejectReason;
	}

	/**
	 * Each setter stores the given reference as is and accepts null. All field types here are
	 * immutable, so no mutable state is shared with the caller.
	 */
	public void setRecordId(final Long recordId) {
		this.recordId = recordId;
	}

	public void setLoanRecordId(final Long loanRecordId) {
		this.loanRecordId = loanRecordId;
	}

	public void setTaxNum(final String taxNum) {
		this.taxNum = taxNum;
	}

	public void setCoreCorpCertNo(final String coreCorpCertNo) {
		this.coreCorpCertNo = coreCorpCertNo;
	}

	public void setCoreCorpName(final String coreCorpName) {
		this.coreCorpName = coreCorpName;
	}

	public void setSupplierName(final String supplierName) {
		this.supplierName = supplierName;
	}

	public void setCurrencyType(final String currencyType) {
		this.currencyType = currencyType;
	}

	public void setPreCreditLimit(final String preCreditLimit) {
		this.preCreditLimit = preCreditLimit;
	}

	public void setPreExposureLimit(final String preExposureLimit) {
		this.preExposureLimit = preExposureLimit;
	}

	public void setPreAvailableExposureLimit(final String preAvailableExposureLimit) {
		this.preAvailableExposureLimit = preAvailableExposureLimit;
	}

	public void setPreStartDate(final LocalDateTime preStartDate) {
		this.preStartDate = preStartDate;
	}

	public void setPreEndDate(final LocalDateTime preEndDate) {
		this.preEndDate = preEndDate;
	}

	public void setAprvlResult(final String aprvlResult) {
		this.aprvlResult = aprvlResult;
	}

	public void setAprvrTime(final LocalDateTime aprvrTime) {
		this.aprvrTime = aprvrTime;
	}

	public void setApplyStatus(final Integer applyStatus) {
		this.applyStatus = applyStatus;
	}

	public void setApplyStatusDesc(final String applyStatusDesc) {
		this.applyStatusDesc = applyStatusDesc;
	}

	public void setRejectReason(final String rejectReason) {
		this.rejectReason = rejectReason;
	}

	/**
	 * Two instances are equal only when every field matches, compared in declaration order. The
	 * check stops at the first field that differs.
	 */
	@Override
	public boolean equals(final Object o) {
		// The same reference is equal at once, which skips all seventeen field comparisons.
		if (o == this) return true;
		if (!(o instanceof SupplierPreCreditDto)) return false;
		final SupplierPreCreditDto other = (SupplierPreCreditDto) o;
		// Asking the other object's canEqual lets a subclass that overrides it refuse equality
		// with a plain instance, which keeps a.equals(b) and b.equals(a) in agreement.
		if (!other.canEqual((Object) this)) return false;
		final Object this$recordId = this.getRecordId();
		final Object other$recordId = other.getRecordId();
		// Null-safe rule used for every field: both null counts as a match, exactly one null is a
		// mismatch, and otherwise the field type's own equals decides.
		if (this$recordId == null ? other$recordId != null : !this$recordId.equals(other$recordId)) return false;
		final Object this$loanRecordId = this.getLoanRecordId();
		final Object other$loanRecordId = other.getLoanRecordId();
		if (this$loanRecordId == null ? other$loanRecordId != null : !this$loanRecordId.equals(other$loanRecordId))
			return false;
		final Object this$taxNum = this.getTaxNum();
		final Object other$taxNum = other.getTaxNum();
		if (this$taxNum == null ? other$taxNum != null : !this$taxNum.equals(other$taxNum)) return false;
		final Object this$coreCorpCertNo = this.getCoreCorpCertNo();
		final Object other$coreCorpCertNo = other.getCoreCorpCertNo();
		if (this$coreCorpCertNo == null ? other$coreCorpCertNo != null : !this$coreCorpCertNo.equals(other$coreCorpCertNo))
			return false;
		final Object this$coreCorpName = this.getCoreCorpName();
		final Object other$coreCorpName = other.getCoreCorpName();
		if (this$coreCorpName == null ? other$coreCorpName != null : !this$coreCorpName.equals(other$coreCorpName))
			return false;
		final Object this$supplierName = this.getSupplierName();
		final Object other$supplierName = other.getSupplierName();
		if (this$supplierName == null ? other$supplierName != null : !this$supplierName.equals(other$supplierName))
			return false;
		final Object this$currencyType = this.getCurrencyType();
		final Object other$currencyType = other.getCurrencyType();
		if (this$currencyType == null ? other$currencyType != null : !this$currencyType.equals(other$currencyType))
			return false;
		final Object this$preCreditLimit = this.getPreCreditLimit();
		final Object other$preCreditLimit = other.getPreCreditLimit();
		if (this$preCreditLimit == null ? other$preCreditLimit != null : !this$preCreditLimit.equals(other$preCreditLimit))
			return false;
		final Object this$preExposureLimit = this.getPreExposureLimit();
		final Object other$preExposureLimit = other.getPreExposureLimit();
		if (this$preExposureLimit == null ? other$preExposureLimit != null : !this$preExposureLimit.equals(other$preExposureLimit))
			return false;
		final Object this$preAvailableExposureLimit = this.getPreAvailableExposureLimit();
		final Object other$preAvailableExposureLimit = other.getPreAvailableExposureLimit();
		if (this$preAvailableExposureLimit == null ? other$preAvailableExposureLimit != null : !this$preAvailableExposureLimit.equals(other$preAvailableExposureLimit))
			return false;
		final Object this$preStartDate = this.getPreStartDate();
		final Object other$preStartDate = other.getPreStartDate();
		// LocalDateTime equality compares the full date and time. Two records whose dates print
		// identically in JSON but differ in time of day are therefore unequal.
		if (this$preStartDate == null ? other$preStartDate != null : !this$preStartDate.equals(other$preStartDate))
			return false;
		final Object this$preEndDate = this.getPreEndDate();
		final Object other$preEndDate = other.getPreEndDate();
		if (this$preEndDate == null ? other$preEndDate != null : !this$preEndDate.equals(other$preEndDate)) return false;
		final Object this$aprvlResult = this.getAprvlResult();
		final Object other$aprvlResult = other.getAprvlResult();
		if (this$aprvlResult == null ? other$aprvlResult != null : !this$aprvlResult.equals(other$aprvlResult))
			return false;
		final Object this$aprvrTime = this.getAprvrTime();
		final Object other$aprvrTime = other.getAprvrTime();
		if (this$aprvrTime == null ? other$aprvrTime != null : !this$aprvrTime.equals(other$aprvrTime)) return false;
		final Object this$applyStatus = this.getApplyStatus();
		final Object other$applyStatus = other.getApplyStatus();
		// Integer equals compares values, so two separately boxed statuses with the same number
		// match.
		if (this$applyStatus == null ? other$applyStatus != null : !this$applyStatus.equals(other$applyStatus))
			return false;
		final Object this$applyStatusDesc = this.getApplyStatusDesc();
		final Object other$applyStatusDesc = other.getApplyStatusDesc();
		if (this$applyStatusDesc == null ? other$applyStatusDesc != null : !this$applyStatusDesc.equals(other$applyStatusDesc))
			return false;
		final Object this$rejectReason = this.getRejectReason();
		final Object other$rejectReason = other.getRejectReason();
		if (this$rejectReason == null ? other$rejectReason != null : !this$rejectReason.equals(other$rejectReason))
			return false;
		return true;
	}

	/**
	 * Protected hook used by equals, so a subclass can override it to narrow which types it
	 * accepts as equal.
	 */
	protected boolean canEqual(final Object other) {
		return other instanceof SupplierPreCreditDto;
	}

	/**
	 * The hash uses the same seventeen fields as equals, so equal objects always get equal hashes.
	 */
	@Override
	public int hashCode() {
		final int PRIME = 59;
		int result = 1;
		final Object $recordId = this.getRecordId();
		// The running result starts at 1, and a null field adds 43. For example, a null recordId
		// gives 1*59+43 = 102, and a null loanRecordId after it gives 102*59+43 = 6061. Int
		// overflow wraps silently, which only affects how hashes spread.
		result = result * PRIME + ($recordId == null ? 43 : $recordId.hashCode());
		final Object $loanRecordId = this.getLoanRecordId();
		result = result * PRIME + ($loanRecordId == null ? 43 : $loanRecordId.hashCode());
		final Object $taxNum = this.getTaxNum();
		result = result * PRIME + ($taxNum == null ? 43 : $taxNum.hashCode());
		final Object $coreCorpCertNo = this.getCoreCorpCertNo();
		result = result * PRIME + ($coreCorpCertNo == null ? 43 : $coreCorpCertNo.hashCode());
		final Object $coreCorpName = this.getCoreCorpName();
		result = result * PRIME + ($coreCorpName == null ? 43 : $coreCorpName.hashCode());
		final Object $supplierName = this.getSupplierName();
		result = result * PRIME + ($supplierName == null ? 43 : $supplierName.hashCode());
		final Object $currencyType = this.getCurrencyType();
		result = result * PRIME + ($currencyType == null ? 43 : $currencyType.hashCode());
		final Object $preCreditLimit = this.getPreCreditLimit();
		result = result * PRIME + ($preCreditLimit == null ? 43 : $preCreditLimit.hashCode());
		final Object $preExposureLimit = this.getPreExposureLimit();
		result = result * PRIME + ($preExposureLimit == null ? 43 : $preExposureLimit.hashCode());
		final Object $preAvailableExposureLimit = this.getPreAvailableExposureLimit();
		result = result * PRIME + ($preAvailableExposureLimit == null ? 43 : $preAvailableExposureLimit.hashCode());
		final Object $preStartDate = this.getPreStartDate();
		result = result * PRIME + ($preStartDate == null ? 43 : $preStartDate.hashCode());
		final Object $preEndDate = this.getPreEndDate();
		result = result * PRIME + ($preEndDate == null ? 43 : $preEndDate.hashCode());
		final Object $aprvlResult = this.getAprvlResult();
		result = result * PRIME + ($aprvlResult == null ? 43 : $aprvlResult.hashCode());
		final Object $aprvrTime = this.getAprvrTime();
		result = result * PRIME + ($aprvrTime == null ? 43 : $aprvrTime.hashCode());
		final Object $applyStatus = this.getApplyStatus();
		result = result * PRIME + ($applyStatus == null ? 43 : $applyStatus.hashCode());
		final Object $applyStatusDesc = this.getApplyStatusDesc();
		result = result * PRIME + ($applyStatusDesc == null ? 43 : $applyStatusDesc.hashCode());
		final Object $rejectReason = this.getRejectReason();
		result = result * PRIME + ($rejectReason == null ? 43 : $rejectReason.hashCode());
		// The fields are mutable, so changing one after storing the object in a HashSet or as a
		// HashMap key changes its hash, and the lookup will no longer find it.
		return result;
	}

	@Override
	public String toString() {
		// Prints every field, including taxNum and coreCorpCertNo, with nulls shown as "null". The
		// dates use LocalDateTime.toString rather than the JSON pattern, so their time part
		// appears here.
		return "SupplierPreCreditDto(recordId=" + this.getRecordId() + ", loanRecordId=" + this.getLoanRecordId() + ", taxNum=" + this.getTaxNum() + ", coreCorpCertNo=" + this.getCoreCorpCertNo() + ", coreCorpName=" + this.getCoreCorpName() + ", supplierName=" + this.getSupplierName() + ", currencyType=" + this.getCurrencyType() + ", preCreditLimit=" + this.getPreCreditLimit() + ", preExposureLimit=" + this.getPreExposureLimit() + ", preAvailableExposureLimit=" + this.getPreAvailableExposureLimit() + ", preStartDate=" + this.getPreStartDate() + ", preEndDate=" + this.getPreEndDate() + ", aprvlResult=" + this.getAprvlResult() + ", aprvrTime=" + this.getAprvrTime() + ", applyStatus=" + this.getApplyStatus() + ", applyStatusDesc=" + this.getApplyStatusDesc() + ", rejectReason=" + this.getRejectReason() + ")";
	}
}
