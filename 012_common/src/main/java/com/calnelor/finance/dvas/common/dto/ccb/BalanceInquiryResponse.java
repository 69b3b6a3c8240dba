/*
 * Holds one answer to an account detail and balance query as a mutable, serializable bean: a
 * CCBResponseBase header, account-level text fields, paging text fields and a list of
 * BalanceDetailDTO rows. Callers fill it through the setters and read it through the getters. No
 * field is checked or converted, so every value, page numbers included, stays a String exactly as
 * set. equals, hashCode and toString all walk the same thirteen fields in the same order, so equal
 * objects always get equal hash codes.
 */
package com.calnelor.finance.dvas.common.dto.ccb;

import java.io.Serializable;
import java.util.List;

/**
 * @description: 查询账户明细及余额Resp
 */
public class BalanceInquiryResponse implements Serializable {

	/**
	 * The fixed serialVersionUID ties the serialized form to this value; changing it makes Java
	 * deserialization reject bytes written under the old value with an InvalidClassException.
	 */
	private static final long serialVersionUID = -1607481498855895299L;

	/**
	 * The embedded header takes part in equality through CCBResponseBase.equals, which compares
	 * all its fields, so two responses whose headers differ only in returnCode or returnMsg are
	 * still unequal.
	 */
	private CCBResponseBase ccbResponseBase;
	
	private String accNo;

	private String currCod;
	
	private String accName;

	private String accOrgan;
	
	private String accState;
	
	private String intr;
	
	/**
	 * totalPage and page are Strings, so comparisons are textual: "1" and "01" count as different
	 * pages, and nothing here checks that page lies within totalPage.
	 */
	private String totalPage;

	private String page;
	
	private String postStr;
	
	private String flag;

	private String fileLocStr;
	
	/**
	 * Null and an empty list are distinct states: equals matches null only with null, and hashCode
	 * feeds 43 for null but 1 for an empty list, per the List hash contract.
	 */
	private List<BalanceDetailDTO> detailList;
	
	
	public CCBResponseBase getCcbResponseBase() {
		return ccbResponseBase;
	}

	public String getAccNo() {
		return accNo;
	}

	public String getCurrCod() {
		return currCod;
	}

	public String getAccName() {
		return accName;
	}

	public String getAccOrgan() {
		return accOrgan;
	}

	public String getAccState() {
		return accState;
	}

	public String getIntr() {
		return intr;
	}

	public String getTotalPage() {
		return totalPage;
	}

	public String getPage() {
		return page;
	}

	public String getPostStr() {
		return postStr;
	}

	public String getFlag() {
		return flag;
	}

	public String getFileLocStr() {
		return fileLocStr;
	}

	public List<BalanceDetailDTO> getDetailList() {
		return detailList;
	}

	public void setCcbResponseBase(final CCBResponseBase ccbResponseBase) {
		this.ccbResponseBase = ccbResponseBase;
	}

	public void setAccNo(final String accNo) {
		this.accNo = accNo;
	}

	public void setCurrCod(final String currCod) {
		this.currCod = currCod;
	}

	public void setAccName(final String accName) {
		this.accName = accName;
	}

	public void setAccOrgan(final String accOrgan) {
		this.accOrgan = accOrgan;
	}

	public void setAccState(final String accState) {
		this.accState = accState;
	}

	public void setIntr(final String intr) {
		this.intr = intr;
	}

	public void setTotalPage(final String totalPage) {
		this.totalPage = totalPage;
	}

	public void setPage(final String page) {
		this.page = page;
	}

	public void setPostStr(final String postStr) {
		this.postStr = postStr;
	}

	public void setFlag(final String flag) {
		this.flag = flag;
	}

	public void setFileLocStr(final String fileLocStr) {
		this.fileLocStr = fileLocStr;
	}

	/**
	 * The caller's list reference is stored as is, so later changes to that list show up in this
	 * object's equals, hashCode and toString.
	 */
	public void setDetailList(final List<BalanceDetailDTO> detailList) {
		this.detailList = detailList;
	}

	@Override
	public boolean equals(final Object o) {
		if (o == this) return true;
		if (!(o instanceof BalanceInquiryResponse)) return false;
		final BalanceInquiryResponse other = (BalanceInquiryResponse) o;
		// Asking the other object's canEqual, not this one's, lets a subclass that overrides
		// canEqual refuse a plain BalanceInquiryResponse, so a.equals(b) and b.equals(a) give the
		// same answer.
		if (!other.canEqual(this)) return false;
		// Each field pair from here on is compared null-safely: two nulls match, a null against a
		// non-null fails, otherwise the value's own equals decides; the first mismatch returns
		// false without checking the remaining fields.
		final Object this$ccbResponseBase = this.getCcbResponseBase();
		final Object other$ccbResponseBase = other.getCcbResponseBase();
		if (this$ccbResponseBase == null ? other$ccbResponseBase != null : !this$ccbResponseBase.equals(other$ccbResponseBase))
			return false;
		final Object this$accNo = this.getAccNo();
		final Object other$accNo = other.getAccNo();
		if (this$accNo == null ? other$accNo != null : !this$accNo.equals(other$accNo)) return false;
		final Object this$currCod = this.getCurrCod();
		final Object other$currCod = other.getCurrCod();
		if (this$currCod == null ? other$currCod != null : !this$currCod.equals(other$currCod)) return false;
		final Object this$accName = this.getAccName();
		final Object other$accName = other.getAccName();
		if (this$accName == null ? other$accName != null : !this$accName.equals(other$accName)) return false;
		final Object this$accOrgan = this.getAccOrgan();
		final Object other$accOrgan = other.getAccOrgan();
		if (this$accOrgan == null ? other$accOrgan != null : !this$accOrgan.equals(other$accOrgan)) return false;
		final Object this$accState = this.getAccState();
		final Object other$accState = other.getAccState();
		if (this$accState == null ? other$accState != null : !this$accState.equals(other$accState)) return false;
		final Object this$intr = this.getIntr();
		final Object other$intr = other.getIntr();
		if (this$intr == null ? other$intr != null : !this$intr.equals(other$intr)) return false;
		final Object this$totalPage = this.getTotalPage();
		final Object other$totalPage = other.getTotalPage();
		if (this$totalPage == null ? other$totalPage != null : !this$totalPage.equals(other$totalPage)) return false;
		final Object this$page = this.getPage();
		final Object other$page = other.getPage();
		if (this$page == null ? other$page != null : !this$page.equals(other$page)) return false;
		final Object this$postStr = this.getPostStr();
		final Object other$postStr = other.getPostStr();
		if (this$postStr == null ? other$postStr != null : !this$postStr.equals(other$postStr)) return false;
		final Object this$flag = this.getFlag();
		final Object other$flag = other.getFlag();
		if (this$flag == null ? other$flag != null : !this$flag.equals(other$flag)) return false;
		final Object this$fileLocStr = this.getFileLocStr();
		final Object other$fileLocStr = other.getFileLocStr();
		if (this$fileLocStr == null ? other$fileLocStr != null : !this$fileLocStr.equals(other$fileLocStr))
			return false;
		// List.equals compares rows pairwise in order, so the same rows in a different order make
		// two responses unequal; whether two rows match rests on BalanceDetailDTO.equals.
		final Object this$detailList = this.getDetailList();
		final Object other$detailList = other.getDetailList();
		if (this$detailList == null ? other$detailList != null : !this$detailList.equals(other$detailList))
			return false;
		return true;
	}

	/**
	 * Subclasses that add fields should override this to accept only their own type, otherwise
	 * equals could treat a subclass and this class as equal.
	 */
	protected boolean canEqual(final Object other) {
		return other instanceof BalanceInquiryResponse;
	}

	@Override
	public int hashCode() {
		// The hash is built as result = result * 59 + fieldHash over the same thirteen fields,
		// with 43 for a null field; for example two leading null fields give 1 * 59 + 43 = 102,
		// then 102 * 59 + 43 = 6061. Overflow past the int range wraps silently, which Java
		// defines, so the result is still a valid hash code.
		final int PRIME = 59;
		int result = 1;
		final Object $ccbResponseBase = this.getCcbResponseBase();
		result = result * PRIME + ($ccbResponseBase == null ? 43 : $ccbResponseBase.hashCode());
		final Object $accNo = this.getAccNo();
		result = result * PRIME + ($accNo == null ? 43 : $accNo.hashCode());
		final Object $currCod = this.getCurrCod();
		result = result * PRIME + ($currCod == null ? 43 : $currCod.hashCode());
		final Object $accName = this.getAccName();
		result = result * PRIME + ($accName == null ? 43 : $accName.hashCode());
		final Object $accOrgan = this.getAccOrgan();
		result = result * PRIME + ($accOrgan == null ? 43 : $accOrgan.hashCode());
		final Object $accState = this.getAccState();
		result = result * PRIME + ($accState == null ? 43 : $accState.hashCode());
		final Object $intr = this.getIntr();
		result = result * PRIME + ($intr == null ? 43 : $intr.hashCode());
		final Object $totalPage = this.getTotalPage();
		result = result * PRIME + ($totalPage == null ? 43 : $totalPage.hashCode());
		final Object $page = this.getPage();
		result = result * PRIME + ($page == null ? 43 : $page.hashCode());
		final Object $postStr = this.getPostStr();
		result = result * PRIME + ($postStr == null ? 43 : $postStr.hashCode());
		final Object $flag = this.getFlag();
		result = result * PRIME + ($flag == null ? 43 : $flag.hashCode());
		final Object $fileLocStr = this.getFileLocStr();
		result = result * PRIME + ($fileLocStr == null ? 43 : $fileLocStr.hashCode());
		final Object $detailList = this.getDetailList();
		result = result * PRIME + ($detailList == null ? 43 : $detailList.hashCode());
		return result;
	}

	@Override
	public String toString() {
		// Nested values print through their own toString and null fields print as the text "null",
		// so a log line shows every account field, including the account name, in full.
		return "BalanceInquiryResponse(ccbResponseBase=" + this.getCcbResponseBase() + ", accNo=" + this.getAccNo() + ", currCod=" + this.getCurrCod() + ", accName=" + this.getAccName() + ", accOrgan=" + this.getAccOrgan() + ", accState=" + this.getAccState() + ", intr=" + this.getIntr() + ", totalPage=" + this.getTotalPage() + ", page=" + this.getPage() + ", postStr=" + this.getPostStr() + ", flag=" + this.getFlag() + ", fileLocStr=" + this.getFileLocStr() + ", detailList=" + this.getDetailList() + ")";
	}
}
