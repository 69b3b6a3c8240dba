/*
 * Models the whole reply of the corporate agreement query as XStream maps it from an element
 * aliased opRep: six scalar header and customer fields, then three lists of nested result records.
 * The scalar fields carry explicit element aliases. The lists have none, so under XStream defaults
 * their element names come from the Java field names. Callers read retCode and errMsg to judge the
 * outcome and then walk the lists. equals, hashCode and toString combine all nine fields and reach
 * into the nested records through the lists' own methods.
 */
package com.calnelor.finance.dvas.accModel.shbank.mc.mCCorEntAgreeQue.rep;

import com.thoughtworks.xstream.annotations.XStreamAlias;

import java.util.List;

/**
 * 对公签约信息查询 - rep
 */

@XStreamAlias("opRep")
public class MCCorEntAgreeQueOpRep {

	/**
	 * 报文信息，由DATAC自动生成
	 */
	@XStreamAlias("serialNo")
	private String serialNo;

	/**
	 * 返回码
	 */
	@XStreamAlias("retCode")
	private String retCode;

	/**
	 * 返回描述
	 */
	@XStreamAlias("errMsg")
	private String errMsg;

	/**
	 * 用户ID编号
	 */
	@XStreamAlias("T24Id")
	private String t24Id;

	/**
	 * 客户号
	 */
	@XStreamAlias("CustomerNo")
	private String customerNo;

	/**
	 * 客户名称
	 */
	@XStreamAlias("CustomerName")
	private String customerName;

	/**
	 * 短信验证方式泛型集合
	 */
	private List<MCCorEntAgreeQueApproveOpResult> approveOpResultSet;

	/**
	 * 客户信息泛型集合
	 */
	private List<MCCorEntAgreeQueCustomOpResult> customOpResultSet;

	/**
	 * 签约买方泛型集合
	 */
	private List<MCCorEntAgreeQueBuyerOpResult> buyerOpResultSet;

	public String getSerialNo() {
		return serialNo;
	}

	public String getRetCode() {
		return retCode;
	}

	public String getErrMsg() {
		return errMsg;
	}

	public String getT24Id() {
		return t24Id;
	}

	public String getCustomerNo() {
		return customerNo;
	}

	public String getCustomerName() {
		return customerName;
	}

	/**
	 * The list fields have no initializer, so this returns null when the reply carried no such
	 * element; check before iterating.
	 */
	public List<MCCorEntAgreeQueApproveOpResult> getApproveOpResultSet() {
		return approveOpResultSet;
	}

	/**
	 * Returns the list held by this object rather than a copy, so changes made through it alter
	 * this reply, its equality and its hash.
	 */
	public List<MCCorEntAgreeQueCustomOpResult> getCustomOpResultSet() {
		return customOpResultSet;
	}

	public List<MCCorEntAgreeQueBuyerOpResult> getBuyerOpResultSet() {
		return buyerOpResultSet;
	}

	public void setSerialNo(String serialNo) {
		this.serialNo = serialNo;
	}

	public void setRetCode(String retCode) {
		this.retCode = retCode;
	}

	public void setErrMsg(String errMsg) {
		this.errMsg = errMsg;
	}

	public void setT24Id(String t24Id) {
		this.t24Id = t24Id;
	}

	public void setCustomerNo(String customerNo) {
		this.customerNo = customerNo;
	}

	public void setCustomerName(String customerName) {
		this.customerName = customerName;
	}

	/**
	 * Keeps the given list reference as is; later changes the caller makes to that list show
	 * through in equals, hashCode and toString.
	 */
	public void setApproveOpResultSet(List<MCCorEntAgreeQueApproveOpResult> approveOpResultSet) {
		this.approveOpResultSet = approveOpResultSet;
	}

	public void setCustomOpResultSet(List<MCCorEntAgreeQueCustomOpResult> customOpResultSet) {
		this.customOpResultSet = customOpResultSet;
	}

	public void setBuyerOpResultSet(List<MCCorEntAgreeQueBuyerOpResult> buyerOpResultSet) {
		this.buyerOpResultSet = buyerOpResultSet;
	}

	/**
	 * Checks the nine fields in declaration order and stops at the first difference. Lists are
	 * compared with List.equals, which needs the same size and pairwise equal elements in the same
	 * order, so the same customer records in another order make two replies unequal.
	 */
	@Override
	public boolean equals(Object o) {
		if (o == this)
			return true;
		if (!(o instanceof MCCorEntAgreeQueOpRep))
			return false;
		final MCCorEntAgreeQueOpRep other = (MCCorEntAgreeQueOpRep) o;
		// Gives the other object a veto, so a subclass overriding canEqual keeps equality
		// symmetric.
		if (!other.canEqual((Object) this))
			return false;
		final Object this$serialNo = this.getSerialNo();
		final Object other$serialNo = other.getSerialNo();
		if (this$serialNo == null ? other$serialNo != null : !this$serialNo.equals(other$serialNo))
			return false;
		final Object this$retCode = this.getRetCode();
		final Object other$retCode = other.getRetCode();
		if (this$retCode == null ? other$retCode != null : !this$retCode.equals(other$retCode))
			return false;
		final Object this$errMsg = this.getErrMsg();
		final Object other$errMsg = other.getErrMsg();
		if (this$errMsg == null ? other$errMsg != null : !this$errMsg.equals(other$errMsg))
			return false;
		final Object this$t24Id = this.getT24Id();
		final Object other$t24Id = other.getT24Id();
		if (this$t24Id == null ? other$t24Id != null : !this$t24Id.equals(other$t24Id))
			return false;
		final Object this$customerNo = this.getCustomerNo();
		final Object other$customerNo = other.getCustomerNo();
		if (this$customerNo == null ? other$customerNo != null : !this$customerNo.equals(other$customerNo))
			return false;
		final Object this$customerName = this.getCustomerName();
		final Object other$customerName = other.getCustomerName();
		if (this$customerName == null ? other$customerName != null : !this$customerName.equals(other$customerName))
			return false;
		// A null list matches only null, so a reply with an empty approve list differs from one
		// where the list was never set.
		final Object this$approveOpResultSet = this.getApproveOpResultSet();
		final Object other$approveOpResultSet = other.getApproveOpResultSet();
		if (this$approveOpResultSet == null ? other$approveOpResultSet != null
				: !this$approveOpResultSet.equals(other$approveOpResultSet))
			return false;
		final Object this$customOpResultSet = this.getCustomOpResultSet();
		final Object other$customOpResultSet = other.getCustomOpResultSet();
		if (this$customOpResultSet == null ? other$customOpResultSet != null
				: !this$customOpResultSet.equals(other$customOpResultSet))
			return false;
		final Object this$buyerOpResultSet = this.getBuyerOpResultSet();
		final Object other$buyerOpResultSet = other.getBuyerOpResultSet();
		if (this$buyerOpResultSet == null ? other$buyerOpResultSet != null
				: !this$buyerOpResultSet.equals(other$buyerOpResultSet))
			return false;
		return true;
	}

	protected boolean canEqual(Object other) {
		return other instanceof MCCorEntAgreeQueOpRep;
	}

	@Override
	public int hashCode() {
		// Uses the same 59 multiplier and 43 null value as the record classes. Each list
		// contributes List.hashCode, which combines the hashes of its elements, so hashing a reply
		// walks every nested record.
		final int PRIME = 59;
		int result = 1;
		final Object $serialNo = this.getSerialNo();
		result = result * PRIME + ($serialNo == null ? 43 : $serialNo.hashCode());
		final Object $retCode = this.getRetCode();
		result = result * PRIME + ($retCode == null ? 43 : $retCode.hashCode());
		final Object $errMsg = this.getErrMsg();
		result = result * PRIME + ($errMsg == null ? 43 : $errMsg.hashCode());
		final Object $t24Id = this.getT24Id();
		result = result * PRIME + ($t24Id == null ? 43 : $t24Id.hashCode());
		final Object $customerNo = this.getCustomerNo();
		result = result * PRIME + ($customerNo == null ? 43 : $customerNo.hashCode());
		final Object $customerName = this.getCustomerName();
		result = result * PRIME + ($customerName == null ? 43 : $customerName.hashCode());
		final Object $approveOpResultSet = this.getApproveOpResultSet();
		result = result * PRIME + ($approveOpResultSet == null ? 43 : $approveOpResultSet.hashCode());
		final Object $customOpResultSet = this.getCustomOpResultSet();
		result = result * PRIME + ($customOpResultSet == null ? 43 : $customOpResultSet.hashCode());
		final Object $buyerOpResultSet = this.getBuyerOpResultSet();
		result = result * PRIME + ($buyerOpResultSet == null ? 43 : $buyerOpResultSet.hashCode());
		return result;
	}

	@Override
	public String toString() {
		// Lists render through List.toString, which calls each element's toString, so a reply with
		// many records becomes one long line; a null list prints as null and an empty one as [].
		return "MCCorEntAgreeQueOpRep(serialNo=" + this.getSerialNo() + ", retCode=" + this.getRetCode()
				+ ", errMsg=" + this.getErrMsg() + ", t24Id=" + this.getT24Id() + ", customerNo=" + this.getCustomerNo()
				+ ", customerName=" + this.getCustomerName() + ", approveOpResultSet=" + this.getApproveOpResultSet()
				+ ", customOpResultSet=" + this.getCustomOpResultSet() + ", buyerOpResultSet="
				+ this.getBuyerOpResultSet() + ")";
	}
}
