/*
 * Carries the shared header of a bank response as a mutable, serializable bean that
 * BalanceInquiryResponse embeds: request serial number, customer number, transaction code, return
 * code, return message and language, all as Strings. Values go in and out through plain accessors
 * with no checks. The Swagger annotations only attach upper-case names and labels as metadata;
 * they do not change how the fields are stored. equals and hashCode use all six fields, so two
 * headers match only when every one matches.
 */
package com.calnelor.finance.dvas.common.dto.ccb;

import io.swagger.annotations.ApiModelProperty;
import io.swagger.annotations.ApiParam;

import java.io.Serializable;

public class CCBResponseBase implements Serializable {

	/**
	 * Keeping this value fixed keeps earlier serialized headers readable; any change makes
	 * deserialization of old bytes fail.
	 */
	private static final long serialVersionUID = -8633668587799601539L;

	@ApiParam(name = "REQUEST_SN")
	@ApiModelProperty("请求序列号")
	private String requestSN;
    
	@ApiParam(name = "CUST_ID")
	@ApiModelProperty("客户号")
	private String custId;
    
	@ApiParam(name = "TX_CODE")
	@ApiModelProperty("交易码")
	private String txCode;
    
	/**
	 * returnCode is only stored; nothing in this class decides success or failure from it.
	 */
	@ApiParam(name = "RETURN_CODE")
	@ApiModelProperty("返回码")
	private String returnCode;
    
	@ApiParam(name = "RETURN_MSG")
	@ApiModelProperty("响应信息")
	private String returnMsg;
    
	/**
	 * Comparison is case-sensitive String equality, so "cn" and "CN" make two headers unequal.
	 */
	@ApiParam(name = "LANGUAGE")
	@ApiModelProperty("语言-默认(目前写死CN)")
	private String language;
	
	public String getRequestSN() {
		return requestSN;
	}

	public String getCustId() {
		return custId;
	}

	public String getTxCode() {
		return txCode;
	}

	public String getReturnCode() {
		return returnCode;
	}

	public String getReturnMsg() {
		return returnMsg;
	}

	public String getLanguage() {
		return language;
	}

	public void setRequestSN(final String requestSN) {
		this.requestSN = requestSN;
	}

	public void setCustId(final String custId) {
		this.custId = custId;
	}

	public void setTxCode(final String txCode) {
		this.txCode = txCode;
	}

	public void setReturnCode(final String returnCode) {
		this.returnCode = returnCode;
	}

	public void setReturnMsg(final String returnMsg) {
		this.returnMsg = returnMsg;
	}

	public void setLanguage(final String language) {
		this.language = language;
	}

	@Override
	public boolean equals(final Object o) {
		if (o == this) return true;
		if (!(o instanceof CCBResponseBase)) return false;
		final CCBResponseBase other = (CCBResponseBase) o;
		// Calling canEqual on the other object lets a subclass that overrides it refuse a plain
		// header, keeping equals symmetric.
		if (!other.canEqual(this)) return false;
		// Each field below is compared null-safely, and the first mismatch returns false at once.
		final Object this$requestSN = this.getRequestSN();
		final Object other$requestSN = other.getRequestSN();
		if (this$requestSN == null ? other$requestSN != null : !this$requestSN.equals(other$requestSN))
			return false;
		final Object this$custId = this.getCustId();
		final Object other$custId = other.getCustId();
		if (this$custId == null ? other$custId != null : !this$custId.equals(other$custId)) return false;
		final Object this$txCode = this.getTxCode();
		final Object other$txCode = other.getTxCode();
		if (this$txCode == null ? other$txCode != null : !this$txCode.equals(other$txCode)) return false;
		final Object this$returnCode = this.getReturnCode();
		final Object other$returnCode = other.getReturnCode();
		if (this$returnCode == null ? other$returnCode != null : !this$returnCode.equals(other$returnCode))
			return false;
		final Object this$returnMsg = this.getReturnMsg();
		final Object other$returnMsg = other.getReturnMsg();
		if (this$returnMsg == null ? other$returnMsg != null : !this$returnMsg.equals(other$returnMsg))
			return false;
		final Object this$language = this.getLanguage();
		final Object other$language = other.getLanguage();
		if (this$language == null ? other$language != null : !this$language.equals(other$language)) return false;
		return true;
	}

	protected boolean canEqual(final Object other) {
		return other instanceof CCBResponseBase;
	}

	@Override
	public int hashCode() {
		// Worked example for an all-null header: each step computes result * 59 + 43, giving 102,
		// 6061, 357642, 21100921 and 1244954382, and the sixth step passes the int range and wraps
		// to 437864549.
		final int PRIME = 59;
		int result = 1;
		final Object $requestSN = this.getRequestSN();
		result = result * PRIME + ($requestSN == null ? 43 : $requestSN.hashCode());
		final Object $custId = this.getCustId();
		result = result * PRIME + ($custId == null ? 43 : $custId.hashCode());
		final Object $txCode = this.getTxCode();
		result = result * PRIME + ($txCode == null ? 43 : $txCode.hashCode());
		final Object $returnCode = this.getReturnCode();
		result = result * PRIME + ($returnCode == null ? 43 : $returnCode.hashCode());
		final Object $returnMsg = this.getReturnMsg();
		result = result * PRIME + ($returnMsg == null ? 43 : $returnMsg.hashCode());
		final Object $language = this.getLanguage();
		result = result * PRIME + ($language == null ? 43 : $language.hashCode());
		return result;
	}

	@Override
	public String toString() {
		// Every field is printed, including returnMsg and custId, with null fields shown as
		// "null".
		return "CCBResponseBase(requestSN=" + this.getRequestSN() + ", custId=" + this.getCustId() + ", txCode=" + this.getTxCode() + ", returnCode=" + this.getReturnCode() + ", returnMsg=" + this.getReturnMsg() + ", language=" + this.getLanguage() + ")";
	}
}
