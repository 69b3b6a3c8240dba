/*
 * Holds response data about a loan funder's online corporate account: record and company ids,
 * account number and name, sub-branch number and name, a balance, a deadline date and operator
 * details. It is a mutable holder whose getters and setters do no checks. The equals, hashCode and
 * toString methods read all twelve fields through the getters in declaration order. Two instances
 * compare equal only when each field is equal under its own type's equals, and two nulls count as
 * equal.
 */
package com.calnelor.finance.dvas.dto;

import io.swagger.annotations.ApiModelProperty;

import java.math.BigDecimal;
import java.time.LocalDate;

public class LoanFunderInfoResponseDTO {
	/**
	 * These Swagger annotations only describe fields in generated API docs and validate nothing.
	 */
	@ApiModelProperty("融资记录表id")
	private Long loanRecordId;
	@ApiModelProperty("公司ID")
	private Long companyRecordId;
	/**
	 * This value is a String, so leading zeros and letters are kept exactly, and equality is an
	 * exact, case-sensitive string match.
	 */
	@ApiModelProperty("企业注册登记号")
	private String agreementNumber;
	/**
	 * By the JavaBeans naming rule the getter getEAcctNo maps to a property named EAcctNo, because
	 * its first two letters are uppercase. Tools that derive names from accessors may therefore
	 * not use the field name eAcctNo; the same holds for eAcctName.
	 */
	@ApiModelProperty("对公在线业务账号")
	private String eAcctNo;
	@ApiModelProperty("对公在线业务户名")
	private String eAcctName;
	@ApiModelProperty("开户归属支行号")
	private String subBranchNo;
	@ApiModelProperty("开户归属支行名称")
	private String subBranchName;
	/**
	 * BigDecimal equality and hashing include scale, so a balance of 1.0 and one of 1.00 make two
	 * otherwise identical objects unequal.
	 */
	@ApiModelProperty("对公在线业务余额")
	private BigDecimal amount;
	/**
	 * LocalDate holds only a calendar date, with no time of day and no zone.
	 */
	@ApiModelProperty("打款激活最后日期")
	private LocalDate actiDeadLine;
	@ApiModelProperty("操作员")
	private String operatorName;
	/**
	 * The operator id and phone are free-form Strings, compared exactly in equals.
	 */
	@ApiModelProperty(value = "operatorId")
	private String operatorId;
	@ApiModelProperty(value = "operatorPhone")
	private String operatorPhone;

	public Long getLoanRecordId() {
		return this.loanRecordId;
	}

	public Long getCompanyRecordId() {
		return this.companyRecordId;
	}

	public String getAgreementNumber() {
		return this.agreementNumber;
	}

	public String getEAcctNo() {
		return this.eAcctNo;
	}

	public String getEAcctName() {
		return this.eAcctName;
	}

	public String getSubBranchNo() {
		return this.subBranchNo;
	}

	public String getSubBranchName() {
		return this.subBranchName;
	}

	public BigDecimal getAmount() {
		return this.amount;
	}

	public LocalDate getActiDeadLine() {
		return this.actiDeadLine;
	}

	public String getOperatorName() {
		return this.operatorName;
	}

	public String getOperatorId() {
		return this.operatorId;
	}

	public String getOperatorPhone() {
		return this.operatorPhone;
	}

	public void setLoanRecordId(final Long loanRecordId) {
		this.loanRecordId = loanRecordId;
	}

	public void setCompanyRecordId(final Long companyRecordId) {
		this.companyRecordId = companyRecordId;
	}

	public void setAgreementNumber(final String agreementNumber) {
		this.agreementNumber = agreementNumber;
	}

	public void setEAcctNo(final String eAcctNo) {
		this.eAcctNo = eAcctNo;
	}

	public void setEAcctName(final String eAcctName) {
		this.eAcctName = eAcctName;
	}

	public void setSubBranchNo(final String subBranchNo) {
		this.subBranchNo = subBranchNo;
	}

	public void setSubBranchName(final String subBranchName) {
		this.subBranchName = subBranchName;
	}

	/**
	 * Stores the BigDecimal as passed, without rounding or setting a scale, so the caller's scale
	 * decides equality and the hash.
	 */
	public void setAmount(final BigDecimal amount) {
		this.amount = amount;
	}

	public void setActiDeadLine(final LocalDate actiDeadLine) {
		this.actiDeadLine = actiDeadLine;
	}

	public void setOperatorName(final String operatorName) {
		this.operatorName = operatorName;
	}

	public void setOperatorId(final String operatorId) {
		this.operatorId = operatorId;
	}

	public void setOperatorPhone(final String operatorPhone) {
		this.operatorPhone = operatorPhone;
	}

	@Override
	public boolean equals(final Object o) {
		if (o == this) return true;
		if (!(o instanceof LoanFunderInfoResponseDTO)) return false;
		final LoanFunderInfoResponseDTO other = (LoanFunderInfoResponseDTO) o;
		// A subclass that overrides canEqual can decline equality, which keeps equals symmetric
		// across a class and its subclass.
		if (!other.canEqual((Object) this)) return false;
		final Object this$loanRecordId = this.getLoanRecordId();
		final Object other$loanRecordId = other.getLoanRecordId();
		if (this$loanRecordId == null ? other$loanRecordId != null : !this$loanRecordId.equals(other$loanRecordId))
			return false;
		final Object this$companyRecordId = this.getCompanyRecordId();
		final Object other$companyRecordId = other.getCompanyRecordId();
		if (this$companyRecordId == null ? other$companyRecordId != null : !this$companyRecordId.equals(other$companyRecordId))
			return false;
		final Object this$agreementNumber = this.getAgreementNumber();
		final Object other$agreementNumber = other.getAgreementNumber();
		if (this$agreementNumber == null ? other$agreementNumber != null : !this$agreementNumber.equals(other$agreementNumber))
			return false;
		final Object this$eAcctNo = this.getEAcctNo();
		final Object other$eAcctNo = other.getEAcctNo();
		if (this$eAcctNo == null ? other$eAcctNo != null : !this$eAcctNo.equals(other$eAcctNo)) return false;
		final Object this$eAcctName = this.getEAcctName();
		final Object other$eAcctName = other.getEAcctName();
		if (this$eAcctName == null ? other$eAcctName != null : !this$eAcctName.equals(other$eAcctName)) return false;
		final Object this$subBranchNo = this.getSubBranchNo();
		final Object other$subBranchNo = other.getSubBranchNo();
		if (this$subBranchNo == null ? other$subBranchNo != null : !this$subBranchNo.equals(other$subBranchNo))
			return false;
		final Object this$subBranchName = this.getSubBranchName();
		final Object other$subBranchName = other.getSubBranchName();
		if (this$subBranchName == null ? other$subBranchName != null : !this$subBranchName.equals(other$subBranchName))
			return false;
		final Object this$amount = this.getAmount();
		final Object other$amount = other.getAmount();
		// Because this uses BigDecimal.equals, an amount of 10.5 against 10.50 returns false here
		// even though the two are numerically equal.
		if (this$amount == null ? other$amount != null : !this$amount.equals(other$amount)) return false;
		final Object this$actiDeadLine = this.getActiDeadLine();
		final Object other$actiDeadLine = other.getActiDeadLine();
		if (this$actiDeadLine == null ? other$actiDeadLine != null : !this$actiDeadLine.equals(other$actiDeadLine))
			return false;
		final Object this$operatorName = this.getOperatorName();
		final Object other$operatorName = other.getOperatorName();
		if (this$operatorName == null ? other$operatorName != null : !this$operatorName.equals(other$operatorName))
			return false;
		final Object this$operatorId = this.getOperatorId();
		final Object other$operatorId = other.getOperatorId();
		if (this$operatorId == null ? other$operatorId != null : !this$operatorId.equals(other$operatorId))
			return false;
		final Object this$operatorPhone = this.getOperatorPhone();
		final Object other$operatorPhone = other.getOperatorPhone();
		if (this$operatorPhone == null ? other$operatorPhone != null : !this$operatorPhone.equals(other$operatorPhone))
			return false;
		return true;
	}

	protected boolean canEqual(final Object other) {
		return other instanceof LoanFunderInfoResponseDTO;
	}

	@Override
	public int hashCode() {
		// Each step multiplies by 59 and adds the field hash, or 43 for null, wrapping on int
		// overflow. For example, with loanRecordId 5L, Long.hashCode gives 5 and the result
		// becomes 1*59+5 = 64. A null companyRecordId then gives 64*59+43 = 3819, and the
		// remaining ten fields continue the same way.
		final int PRIME = 59;
		int result = 1;
		final Object $loanRecordId = this.getLoanRecordId();
		result = result * PRIME + ($loanRecordId == null ? 43 : $loanRecordId.hashCode());
		final Object $companyRecordId = this.getCompanyRecordId();
		result = result * PRIME + ($companyRecordId == null ? 43 : $companyRecordId.hashCode());
		final Object $agreementNumber = this.getAgreementNumber();
		result = result * PRIME + ($agreementNumber == null ? 43 : $agreementNumber.hashCode());
		final Object $eAcctNo = this.getEAcctNo();
		result = result * PRIME + ($eAcctNo == null ? 43 : $eAcctNo.hashCode());
		final Object $eAcctName = this.getEAcctName();
		result = result * PRIME + ($eAcctName == null ? 43 : $eAcctName.hashCode());
		final Object $subBranchNo = this.getSubBranchNo();
		result = result * PRIME + ($subBranchNo == null ? 43 : $subBranchNo.hashCode());
		final Object $subBranchName = this.getSubBranchName();
		result = result * PRIME + ($subBranchName == null ? 43 : $subBranchName.hashCode());
		final Object $amount = this.getAmount();
		// The amount's hash also depends on scale, which matches equals, so equal objects still
		// hash alike.
		result = result * PRIME + ($amount == null ? 43 : $amount.hashCode());
		final Object $actiDeadLine = this.getActiDeadLine();
		result = result * PRIME + ($actiDeadLine == null ? 43 : $actiDeadLine.hashCode());
		final Object $operatorName = this.getOperatorName();
		result = result * PRIME + ($operatorName == null ? 43 : $operatorName.hashCode());
		final Object $operatorId = this.getOperatorId();
		result = result * PRIME + ($operatorId == null ? 43 : $operatorId.hashCode());
		final Object $operatorPhone = this.getOperatorPhone();
		result = result * PRIME + ($operatorPhone == null ? 43 : $operatorPhone.hashCode());
		return result;
	}

	@Override
	public String toString() {
		// Prints every field, including operator id and phone. Nulls appear as "null", the date in
		// ISO yyyy-MM-dd form, and the amount via BigDecimal.toString, which can use exponent
		// notation for some scales.
		return "LoanFunderInfoResponseDTO(loanRecordId=" + this.getLoanRecordId() + ", companyRecordId=" + this.getCompanyRecordId() + ", agreementNumber=" + this.getAgreementNumber() + ", eAcctNo=" + this.getEAcctNo() + ", eAcctName=" + this.getEAcctName() + ", subBranchNo=" + this.getSubBranchNo() + ", subBranchName=" + this.getSubBranchName() + ", amount=" + this.getAmount() + ", actiDeadLine=" + this.getActiDeadLine() + ", operatorName=" + this.getOperatorName() + ", operatorId=" + this.getOperatorId() + ", operatorPhone=" + this.getOperatorPhone() + ")";
	}
}
