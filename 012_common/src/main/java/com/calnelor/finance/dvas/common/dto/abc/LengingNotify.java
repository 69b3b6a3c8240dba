/*
 * A mutable data holder for one lending notification, carrying 29 text fields: identifiers, a
 * status code, the amount, dates, repayment account details, rates, fees and reference numbers.
 * Callers create it empty, fill it through the setters and read it back through the getters. No
 * method checks or converts any value. equals and hashCode compare and mix all 29 fields in the
 * same order, so two instances are equal, and hash alike, only when every field matches as text.
 * toString prints every field in that same order.
 */
package com.calnelor.finance.dvas.common.dto.abc;

import io.swagger.annotations.ApiParam;

/**
 * There is no explicit constructor, so the implicit no-argument one leaves every field null until
 * a setter runs. Every field is a String with no parsing, so numbers, rates and dates keep exactly
 * the text they were given. The fields have no access modifier, so code in the same package can
 * read or assign them directly without going through the accessors.
 */
public class LengingNotify {
	/*产品编码*/
	@ApiParam(name="产品编码")
	String productId;
	/*商圈编码*/
	@ApiParam(name="商圈编码")
	String busiGroupCode;
	/*平台编码*/
	@ApiParam(name="平台编码")
	String sysCode;
	/*贷款申请编号（融资流水号）*/
	@ApiParam(name="贷款申请编号（融资流水号）")
	String loanApplyNo;
	/*融资申请编号*/
	@ApiParam(name="融资申请编号")
	String outApplyNo;
	/*放款状态*/
	@ApiParam(name="放款状态")
	String code;
	/*放款金额（本金）*/
	@ApiParam(name="放款金额（本金）")
	String amount;
	/*起息日*/
	@ApiParam(name="起息日")
	String startDate;
	/*到期日*/
	@ApiParam(name="到期日")
	String loanEndDate;
	/*还款方式*/
	@ApiParam(name="还款方式")
	String repayWay;
	/*放款账号*/
	@ApiParam(name="放款账号")
	String recvAcc;
	/*还款户名*/
	@ApiParam(name="还款户名")
	String repayName;
	/*还款账户*/
	@ApiParam(name="还款账户")
	String repayAcc;
	/*开户行行名*/
	@ApiParam(name="开户行行名")
	String repayBankName;
	/*联行往来行号*/
	@ApiParam(name="联行往来行号")
	String repayABISNo;
	/*融资利率（年化利率）*/
	@ApiParam(name="融资利率（年化利率）")
	String execRate;
	/*融资利息*/
	@ApiParam(name="融资利息")
	String interest;
	/*保理手续费率（年化利率）*/
	@ApiParam(name="保理手续费率（年化利率）")
	String factFeeRate;
	/*保理手续费*/
	@ApiParam(name="保理手续费")
	String factFee;
	/*平台使用费率（年化利率）*/
	@ApiParam(name="平台使用费率（年化利率）")
	String platformRate;
	/*平台使用费*/
	@ApiParam(name="平台使用费")
	String platformFee;
	/*描述信息*/
	@ApiParam(name="描述信息")
	String msg;
	/*合同编号*/
	@ApiParam(name="合同编号")
	String contno;
	/*合约号*/
	@ApiParam(name="合约号")
	String szArSeqNum;
	/*放款流水号*/
	@ApiParam(name="放款流水号")
	String jrnNo;
	/*凭证编号*/
	@ApiParam(name="凭证编号")
	String vchno;
	/*客户名称*/
	@ApiParam(name="客户名称")
	String entNam;
	/*关联凭证*/
	@ApiParam(name="关联凭证")
	String relatedCredence;
	/*平台方流水号*/
	@ApiParam(name="平台方流水号")
    String businessNo;
	
	/**
	 * Each getter returns the stored reference unchanged, so a field that was never set comes back
	 * as null, and an empty string stays empty. equals, hashCode and toString read the fields
	 * through these getters, not directly, so a subclass that overrides a getter also changes how
	 * instances compare, hash and print.
	 */
	public String getProductId() {
		return productId;
	}
	public String getBusiGroupCode() {
		return busiGroupCode;
	}
	public String getSysCode() {
		return sysCode;
	}
	public String getLoanApplyNo() {
		return loanApplyNo;
	}
	public String getOutApplyNo() {
		return outApplyNo;
	}
	/**
	 * The status is returned as the raw text. Any caller that tests it must compare strings
	 * exactly, because no mapping to a numeric or enum value happens here.
	 */
	public String getCode() {
		return code;
	}
	/**
	 * The amount is kept as text with no numeric conversion, so the caller decides the parsing,
	 * scale and rounding.
	 */
	public String getAmount() {
		return amount;
	}
	public String getStartDate() {
		return startDate;
	}
	public String getLoanEndDate() {
		return loanEndDate;
	}
	public String getRepayWay() {
		return repayWay;
	}
	public String getRecvAcc() {
		return recvAcc;
	}
	public String getRepayName() {
		return repayName;
	}
	public String getRepayAcc() {
		return repayAcc;
	}
	public String getRepayBankName() {
		return repayBankName;
	}
	public String getRepayABISNo() {
		return repayABISNo;
	}
	/**
	 * Rates are stored as plain strings, and nothing here relates a rate to its matching fee, such
	 * as execRate to interest. Consistency between them depends only on whoever sets them.
	 */
	public String getExecRate() {
		return execRate;
	}
	public String getInterest() {
		return interest;
	}
	public String getFactFeeRate() {
		return factFeeRate;
	}
	public String getFactFee() {
		return factFee;
	}
	public String getPlatformRate() {
		return platformRate;
	}
	public String getPlatformFee() {
		return platformFee;
	}
	public String getMsg() {
		return msg;
	}
	public String getContno() {
		return contno;
	}
	public String getSzArSeqNum() {
		return szArSeqNum;
	}
	public String getJrnNo() {
		return jrnNo;
	}
	public String getVchno() {
		return vchno;
	}
	public String getEntNam() {
		return entNam;
	}
	public String getRelatedCredence() {
		return relatedCredence;
	}
	public String getBusinessNo() {
		return businessNo;
	}
	/**
	 * Each setter stores its argument as given, with no trimming, null check or format check. A
	 * null argument clears the field back to its initial state. Setting a field changes the result
	 * of equals and hashCode, so an instance already used as a key in a hash-based map or set
	 * should not be changed through these setters.
	 */
	public void setProductId(String productId) {
		this.productId = productId;
	}
	public void setBusiGroupCode(String busiGroupCode) {
		this.busiGroupCode = busiGroupCode;
	}
	public void setSysCode(String sysCode) {
		this.sysCode = sysCode;
	}
	public void setLoanApplyNo(String loanApplyNo) {
		this.loanApplyNo = loanApplyNo;
	}
	public void setOutApplyNo(String outApplyNo) {
		this.outApplyNo = outApplyNo;
	}
	/**
	 * Any text is accepted as the status, including values the receiving side may not recognise.
	 * No list of allowed codes is enforced at this point.
	 */
	public void setCode(String code) {
		this.code = code;
	}
	/**
	 * Values such as "100.00" and "100.0" are stored as different text. Later, equals will treat
	 * them as unequal even though they name the same number.
	 */
	public void setAmount(String amount) {
		this.amount = amount;
	}
	public void setStartDate(String startDate) {
		this.startDate = startDate;
	}
	public void setLoanEndDate(String loanEndDate) {
		this.loanEndDate = loanEndDate;
	}
	public void setRepayWay(String repayWay) {
		this.repayWay = repayWay;
	}
	public void setRecvAcc(String recvAcc) {
		this.recvAcc = recvAcc;
	}
	public void setRepayName(String repayName) {
		this.repayName = repayName;
	}
	public void setRepayAcc(String repayAcc) {
		this.repayAcc = repayAcc;
	}
	public void setRepayBankName(String repayBankName) {
		this.repayBankName = repayBankName;
	}
	public void setRepayABISNo(String repayABISNo) {
		this.repayABISNo = repayABISNo;
	}
	public void setExecRate(String execRate) {
		this.execRate = execRate;
	}
	public void setInterest(String interest) {
		this.interest = interest;
	}
	public void setFactFeeRate(String factFeeRate) {
		this.factFeeRate = factFeeRate;
	}
	public void setFactFee(String factFee) {
		this.factFee = factFee;
	}
	public void setPlatformRate(String platformRate) {
		this.platformRate = platformRate;
	}
	public void setPlatformFee(String platformFee) {
		this.platformFee = platformFee;
	}
	/**
	 * The message is free text with no length limit. It takes part in equals and hashCode like
	 * every other field, so two notifications that differ only in msg are not equal.
	 */
	public void setMsg(String msg) {
		this.msg = msg;
	}
	public void setContno(String contno) {
		this.contno = contno;
	}
	public void setSzArSeqNum(String szArSeqNum) {
		this.szArSeqNum = szArSeqNum;
	}
	public void setJrnNo(String jrnNo) {
		this.jrnNo = jrnNo;
	}
	public void setVchno(String vchno) {
		this.vchno = vchno;
	}
	public void setEntNam(String entNam) {
		this.entNam = entNam;
	}
	public void setRelatedCredence(String relatedCredence) {
		this.relatedCredence = relatedCredence;
	}
	/**
	 * This is the last field in the order that equals, hashCode and toString use. A new field must
	 * be added to all three of those methods to keep them in step.
	 */
	public void setBusinessNo(String businessNo) {
		this.businessNo = businessNo;
	}
	/**
	 * Two instances are equal only when all 29 fields match exactly. Any single difference,
	 * including null against empty, returns false. The checks stop at the first mismatch in field
	 * order.
	 */
	@Override
	public boolean equals(final Object o) {
		// The same reference is equal to itself at once, without comparing any fields.
		if (o == this) return true;
		// instanceof is false for null, so equals(null) returns false here without throwing.
		if (!(o instanceof LengingNotify)) return false;
		LengingNotify other = (LengingNotify) o;
		// The argument's canEqual is asked to accept this instance as well. A subclass that
		// narrows canEqual to its own type then refuses a plain LengingNotify, so a.equals(b) and
		// b.equals(a) give the same answer.
		if (!other.canEqual((Object) this)) return false;
		Object this$productId = this.getProductId();
		Object other$productId = other.getProductId();
		// This null-safe test repeats for every field. Two nulls count as equal, one null against
		// a value counts as unequal, and otherwise String.equals decides, which is case-sensitive
		// and exact.
		if (this$productId == null ? other$productId != null : !this$productId.equals(other$productId)) return false;
		Object this$busiGroupCode = this.getBusiGroupCode();
		Object other$busiGroupCode = other.getBusiGroupCode();
		if (this$busiGroupCode == null ? other$busiGroupCode != null : !this$busiGroupCode.equals(other$busiGroupCode))
			return false;
		Object this$sysCode = this.getSysCode();
		Object other$sysCode = other.getSysCode();
		if (this$sysCode == null ? other$sysCode != null : !this$sysCode.equals(other$sysCode)) return false;
		Object this$loanApplyNo = this.getLoanApplyNo();
		Object other$loanApplyNo = other.getLoanApplyNo();
		if (this$loanApplyNo == null ? other$loanApplyNo != null : !this$loanApplyNo.equals(other$loanApplyNo))
			return false;
		Object this$outApplyNo = this.getOutApplyNo();
		Object other$outApplyNo = other.getOutApplyNo();
		if (this$outApplyNo == null ? other$outApplyNo != null : !this$outApplyNo.equals(other$outApplyNo))
			return false;
		Object this$code = this.getCode();
		Object other$code = other.getCode();
		if (this$code == null ? other$code != null : !this$code.equals(other$code)) return false;
		Object this$amount = this.getAmount();
		Object other$amount = other.getAmount();
		// The amounts are compared as strings, not as numbers. For example, "100.00" and "100.0"
		// make equals return false at this step.
		if (this$amount == null ? other$amount != null : !this$amount.equals(other$amount)) return false;
		Object this$startDate = this.getStartDate();
		Object other$startDate = other.getStartDate();
		// Dates are compared as strings too. The same day written in two formats, such as with and
		// without separators, gives unequal instances.
		if (this$startDate == null ? other$startDate != null : !this$startDate.equals(other$startDate)) return false;
		Object this$loanEndDate = this.getLoanEndDate();
		Object other$loanEndDate = other.getLoanEndDate();
		if (this$loanEndDate == null ? other$loanEndDate != null : !this$loanEndDate.equals(other$loanEndDate))
			return false;
		Object this$repayWay = this.getRepayWay();
		Object other$repayWay = other.getRepayWay();
		if (this$repayWay == null ? other$repayWay != null : !this$repayWay.equals(other$repayWay)) return false;
		Object this$recvAcc = this.getRecvAcc();
		Object other$recvAcc = other.getRecvAcc();
		if (this$recvAcc == null ? other$recvAcc != null : !this$recvAcc.equals(other$recvAcc)) return false;
		Object this$repayName = this.getRepayName();
		Object other$repayName = other.getRepayName();
		if (this$repayName == null ? other$repayName != null : !this$repayName.equals(other$repayName)) return false;
		Object this$repayAcc = this.getRepayAcc();
		Object other$repayAcc = other.getRepayAcc();
		if (this$repayAcc == null ? other$repayAcc != null : !this$repayAcc.equals(other$repayAcc)) return false;
		Object this$repayBankName = this.getRepayBankName();
		Object other$repayBankName = other.getRepayBankName();
		if (this$repayBankName == null ? other$repayBankName != null : !this$repayBankName.equals(other$repayBankName))
			return false;
		Object this$repayABISNo = this.getRepayABISNo();
		Object other$repayABISNo = other.getRepayABISNo();
		if (this$repayABISNo == null ? other$repayABISNo != null : !this$repayABISNo.equals(other$repayABISNo))
			return false;
		Object this$execRate = this.getExecRate();
		Object other$execRate = other.getExecRate();
		if (this$execRate == null ? other$execRate != null : !this$execRate.equals(other$execRate)) return false;
		Object this$interest = this.getInterest();
		Object other$interest = other.getInterest();
		if (this$interest == null ? other$interest != null : !this$interest.equals(other$interest)) return false;
		Object this$factFeeRate = this.getFactFeeRate();
		Object other$factFeeRate = other.getFactFeeRate();
		if (this$factFeeRate == null ? other$factFeeRate != null : !this$factFeeRate.equals(other$factFeeRate))
			return false;
		Object this$factFee = this.getFactFee();
		Object other$factFee = other.getFactFee();
		if (this$factFee == null ? other$factFee != null : !this$factFee.equals(other$factFee)) return false;
		Object this$platformRate = this.getPlatformRate();
		Object other$platformRate = other.getPlatformRate();
		if (this$platformRate == null ? other$platformRate != null : !this$platformRate.equals(other$platformRate))
			return false;
		Object this$platformFee = this.getPlatformFee();
		Object other$platformFee = other.getPlatformFee();
		if (this$platformFee == null ? other$platformFee != null : !this$platformFee.equals(other$platformFee))
			return false;
		Object this$msg = this.getMsg();
		Object other$msg = other.getMsg();
		if (this$msg == null ? other$msg != null : !this$msg.equals(other$msg)) return false;
		Object this$contno = this.getContno();
		Object other$contno = other.getContno();
		if (this$contno == null ? other$contno != null : !this$contno.equals(other$contno)) return false;
		Object this$szArSeqNum = this.getSzArSeqNum();
		Object other$szArSeqNum = other.getSzArSeqNum();
		if (this$szArSeqNum == null ? other$szArSeqNum != null : !this$szArSeqNum.equals(other$szArSeqNum))
			return false;
		Object this$jrnNo = this.getJrnNo();
		Object other$jrnNo = other.getJrnNo();
		if (this$jrnNo == null ? other$jrnNo != null : !this$jrnNo.equals(other$jrnNo)) return false;
		Object this$vchno = this.getVchno();
		Object other$vchno = other.getVchno();
		if (this$vchno == null ? other$vchno != null : !this$vchno.equals(other$vchno)) return false;
		Object this$entNam = this.getEntNam();
		Object other$entNam = other.getEntNam();
		if (this$entNam == null ? other$entNam != null : !this$entNam.equals(other$entNam)) return false;
		Object this$relatedCredence = this.getRelatedCredence();
		Object other$relatedCredence = other.getRelatedCredence();
		if (this$relatedCredence == null ? other$relatedCredence != null : !this$relatedCredence.equals(other$relatedCredence))
			return false;
		Object this$businessNo = this.getBusinessNo();
		Object other$businessNo = other.getBusinessNo();
		if (this$businessNo == null ? other$businessNo != null : !this$businessNo.equals(other$businessNo))
			return false;
		// Reaching this line means all 29 checks passed, from productId through businessNo.
		return true;
	}
	/**
	 * This returns true for this class and any subclass. A subclass that adds its own state is
	 * expected to override it, so that equals in both directions rejects a mixed pair.
	 */
	protected boolean canEqual(final Object other) {
		return other instanceof LengingNotify;
	}
	/**
	 * The hash is built from the same 29 fields that equals compares, in the same order, so equal
	 * instances always produce equal hash codes.
	 */
	@Override
	public int hashCode() {
		final int PRIME = 59;
		int result = 1;
		Object $productId = this.getProductId();
		// Each step multiplies the running result by 59 and adds the field's hash, or 43 for null.
		// With all fields null, the first step gives 1*59+43=102 and the second gives
		// 102*59+43=6061. Int overflow in later steps wraps around without error, which is normal
		// for a hash.
		result = result * PRIME + ($productId == null ? 43 : $productId.hashCode());
		Object $busiGroupCode = this.getBusiGroupCode();
		// The weighting by position means that swapping the values of two fields, such as
		// productId and busiGroupCode, generally gives a different hash, even though the same
		// strings are present.
		result = result * PRIME + ($busiGroupCode == null ? 43 : $busiGroupCode.hashCode());
		Object $sysCode = this.getSysCode();
		result = result * PRIME + ($sysCode == null ? 43 : $sysCode.hashCode());
		Object $loanApplyNo = this.getLoanApplyNo();
		result = result * PRIME + ($loanApplyNo == null ? 43 : $loanApplyNo.hashCode());
		Object $outApplyNo = this.getOutApplyNo();
		result = result * PRIME + ($outApplyNo == null ? 43 : $outApplyNo.hashCode());
		Object $code = this.getCode();
		result = result * PRIME + ($code == null ? 43 : $code.hashCode());
		Object $amount = this.getAmount();
		result = result * PRIME + ($amount == null ? 43 : $amount.hashCode());
		Object $startDate = this.getStartDate();
		result = result * PRIME + ($startDate == null ? 43 : $startDate.hashCode());
		Object $loanEndDate = this.getLoanEndDate();
		result = result * PRIME + ($loanEndDate == null ? 43 : $loanEndDate.hashCode());
		Object $repayWay = this.getRepayWay();
		result = result * PRIME + ($repayWay == null ? 43 : $repayWay.hashCode());
		Object $recvAcc = this.getRecvAcc();
		result = result * PRIME + ($recvAcc == null ? 43 : $recvAcc.hashCode());
		Object $repayName = this.getRepayName();
		result = result * PRIME + ($repayName == null ? 43 : $repayName.hashCode());
		Object $repayAcc = this.getRepayAcc();
		result = result * PRIME + ($repayAcc == null ? 43 : $repayAcc.hashCode());
		Object $repayBankName = this.getRepayBankName();
		result = result * PRIME + ($repayBankName == null ? 43 : $repayBankName.hashCode());
		Object $repayABISNo = this.getRepayABISNo();
		result = result * PRIME + ($repayABISNo == null ? 43 : $repayABISNo.hashCode());
		Object $execRate = this.getExecRate();
		result = result * PRIME + ($execRate == null ? 43 : $execRate.hashCode());
		Object $interest = this.getInterest();
		result = result * PRIME + ($interest == null ? 43 : $interest.hashCode());
		Object $factFeeRate = this.getFactFeeRate();
		result = result * PRIME + ($factFeeRate == null ? 43 : $factFeeRate.hashCode());
		Object $factFee = this.getFactFee();
		result = result * PRIME + ($factFee == null ? 43 : $factFee.hashCode());
		Object $platformRate = this.getPlatformRate();
		result = result * PRIME + ($platformRate == null ? 43 : $platformRate.hashCode());
		Object $platformFee = this.getPlatformFee();
		result = result * PRIME + ($platformFee == null ? 43 : $platformFee.hashCode());
		Object $msg = this.getMsg();
		result = result * PRIME + ($msg == null ? 43 : $msg.hashCode());
		Object $contno = this.getContno();
		result = result * PRIME + ($contno == null ? 43 : $contno.hashCode());
		Object $szArSeqNum = this.getSzArSeqNum();
		result = result * PRIME + ($szArSeqNum == null ? 43 : $szArSeqNum.hashCode());
		Object $jrnNo = this.getJrnNo();
		result = result * PRIME + ($jrnNo == null ? 43 : $jrnNo.hashCode());
		Object $vchno = this.getVchno();
		result = result * PRIME + ($vchno == null ? 43 : $vchno.hashCode());
		Object $entNam = this.getEntNam();
		result = result * PRIME + ($entNam == null ? 43 : $entNam.hashCode());
		Object $relatedCredence = this.getRelatedCredence();
		result = result * PRIME + ($relatedCredence == null ? 43 : $relatedCredence.hashCode());
		Object $businessNo = this.getBusinessNo();
		// businessNo is mixed in last, so it matches the final check in equals.
		result = result * PRIME + ($businessNo == null ? 43 : $businessNo.hashCode());
		// The result can be negative after overflow. A caller that uses it as an index must reduce
		// it with a non-negative modulus.
		return result;
	}
	/**
	 * The output lists every field as name=value in declaration order, starting with the class
	 * name. The text depends only on the field values, so two equal instances print the same way.
	 */
	@Override
	public String toString() {
		// String concatenation prints unset fields as the word null. The output includes the
		// account, name and bank fields exactly as stored, with nothing masked, so anything that
		// writes this string, such as a log, receives all of them.
		return "LengingNotify(productId=" + this.getProductId() + ", busiGroupCode=" + this.getBusiGroupCode() + ", sysCode=" + this.getSysCode() + ", loanApplyNo=" + this.getLoanApplyNo() + ", outApplyNo=" + this.getOutApplyNo() + ", code=" + this.getCode() + ", amount=" + this.getAmount() + ", startDate=" + this.getStartDate() + ", loanEndDate=" + this.getLoanEndDate() + ", repayWay=" + this.getRepayWay() + ", recvAcc=" + this.getRecvAcc() + ", repayName=" + this.getRepayName() + ", repayAcc=" + this.getRepayAcc() + ", repayBankName=" + this.getRepayBankName() + ", repayABISNo=" + this.getRepayABISNo() + ", execRate=" + this.getExecRate() + ", interest=" + this.getInterest() + ", factFeeRate=" + this.getFactFeeRate() + ", factFee=" + this.getFactFee() + ", platformRate=" + this.getPlatformRate() + ", platformFee=" + this.getPlatformFee() + ", msg=" + this.getMsg() + ", contno=" + this.getContno() + ", szArSeqNum=" + this.getSzArSeqNum() + ", jrnNo=" + this.getJrnNo() + ", vchno=" + this.getVchno() + ", entNam=" + this.getEntNam() + ", relatedCredence=" + this.getRelatedCredence() + ", businessNo=" + this.getBusinessNo() + ")";
	}
}
