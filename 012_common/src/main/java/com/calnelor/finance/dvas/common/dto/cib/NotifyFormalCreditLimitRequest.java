/*
 * Holds the data of a formal credit limit notification as twenty-two fields: twenty-one plain
 * strings and one list of strings. The class has no logic of its own, so callers fill it through
 * the setters and read it back through the getters. Lombok's @Data sees that every getter and
 * setter is already written by hand and skips generating those. It still adds equals, hashCode and
 * toString over all the fields, plus a constructor with no arguments, since no field is final. Its
 * serialNo, accessApprovalCode and extField fields have the same names and types as fields of
 * NotifyFormalCreditLimitResponse.
 */
package com.calnelor.finance.dvas.common.dto.cib;

import lombok.Data;

import java.util.List;

/**
 * Any field added later gets its getter and setter from Lombok unless one is written by hand, and
 * it joins equals, hashCode and toString automatically.
 */
@Data
public class NotifyFormalCreditLimitRequest {
	
	public String getSerialNo() {
		return serialNo;
	}

	public String getCoreCorpNo() {
		return coreCorpNo;
	}

	public String getCoreCorpName() {
		return coreCorpName;
	}

	public String getCoreCorpCertNo() {
		return coreCorpCertNo;
	}

	public String getAccessApprovalCode() {
		return accessApprovalCode;
	}

	/**
	 * The list object itself is returned, so a caller's changes to it show up in this request and
	 * in its equals, hashCode and toString results.
	 */
	public List<String> getExtField() {
		return extField;
	}

	public String getSupplierName() {
		return supplierName;
	}

	public String getCertNo() {
		return certNo;
	}

	/**
	 * Limits come back exactly as set, as strings, so no parsing, rounding or range check happens
	 * here; callers that compare or add amounts must parse them themselves.
	 */
	public String getFormalCreditLimit() {
		return formalCreditLimit;
	}

	public String getFormalExposureLimit() {
		return formalExposureLimit;
	}

	public String getFormalAvailableExposureLimit() {
		return formalAvailableExposureLimit;
	}

	/**
	 * Start and end dates are also unparsed strings, and nothing here checks their format or that
	 * the start comes before the end.
	 */
	public String getFormalLimitStartDate() {
		return formalLimitStartDate;
	}

	public String getFormalLimitEndDate() {
		return formalLimitEndDate;
	}

	public String getRetBankAcct() {
		return retBankAcct;
	}

	public String getRetBankAcctName() {
		return retBankAcctName;
	}

	public String getRetBankAcctBankNo() {
		return retBankAcctBankNo;
	}

	public String getRetBankAcctBankName() {
		return retBankAcctBankName;
	}

	public String getApplyStatus() {
		return applyStatus;
	}

	public String getApplyStatusDesc() {
		return applyStatusDesc;
	}

	public String getBusinessInfo() {
		return businessInfo;
	}

	public String getRejectReason() {
		return rejectReason;
	}

	public String getSendTime() {
		return sendTime;
	}

	public void setSerialNo(String serialNo) {
		this.serialNo = serialNo;
	}

	public void setCoreCorpNo(String coreCorpNo) {
		this.coreCorpNo = coreCorpNo;
	}

	public void setCoreCorpName(String coreCorpName) {
		this.coreCorpName = coreCorpName;
	}

	public void setCoreCorpCertNo(String coreCorpCertNo) {
		this.coreCorpCertNo = coreCorpCertNo;
	}

	public void setAccessApprovalCode(String accessApprovalCode) {
		this.accessApprovalCode = accessApprovalCode;
	}

	/**
	 * The passed list reference is stored without a copy; passing null leaves extField null.
	 */
	public void setExtField(List<String> extField) {
		this.extField = extField;
	}

	public void setSupplierName(String supplierName) {
		this.supplierName = supplierName;
	}

	public void setCertNo(String certNo) {
		this.certNo = certNo;
	}

	public void setFormalCreditLimit(String formalCreditLimit) {
		this.formalCreditLimit = formalCreditLimit;
	}

	public void setFormalExposureLimit(String formalExposureLimit) {
		this.formalExposureLimit = formalExposureLimit;
	}

	public void setFormalAvailableExposureLimit(String formalAvailableExposureLimit) {
		this.formalAvailableExposureLimit = formalAvailableExposureLimit;
	}

	public void setFormalLimitStartDate(String formalLimitStartDate) {
		this.formalLimitStartDate = formalLimitStartDate;
	}

	public void setFormalLimitEndDate(String formalLimitEndDate) {
		this.formalLimitEndDate = formalLimitEndDate;
	}

	public void setRetBankAcct(String retBankAcct) {
		this.retBankAcct = retBankAcct;
	}

	public void setRetBankAcctName(String retBankAcctName) {
		this.retBankAcctName = retBankAcctName;
	}

	public void setRetBankAcctBankNo(String retBankAcctBankNo) {
		this.retBankAcctBankNo = retBankAcctBankNo;
	}

	public void setRetBankAcctBankName(String retBankAcctBankName) {
		this.retBankAcctBankName = retBankAcctBankName;
	}

	public void setApplyStatus(String applyStatus) {
		this.applyStatus = applyStatus;
	}

	public void setApplyStatusDesc(String applyStatusDesc) {
		this.applyStatusDesc = applyStatusDesc;
	}

	public void setBusinessInfo(String businessInfo) {
		this.businessInfo = businessInfo;
	}

	public void setRejectReason(String rejectReason) {
		this.rejectReason = rejectReason;
	}

	public void setSendTime(String sendTime) {
		this.sendTime = sendTime;
	}

	/**
	 * No field has an initializer, so every field of a freshly built request is null until its
	 * setter runs.
	 */
	private String serialNo;
    
    private String coreCorpNo;
    
    private String coreCorpName;
    
    private String coreCorpCertNo;
    
    private String accessApprovalCode;
    
    private List<String> extField;
    
    private String supplierName;
    
    private String certNo;
    
    private String formalCreditLimit;
    
    private String formalExposureLimit;
    
    private String formalAvailableExposureLimit;
    
    private String formalLimitStartDate;
    
    private String formalLimitEndDate;
    
    private String retBankAcct;
    
    private String retBankAcctName;
    
    private String retBankAcctBankNo;
    
    private String retBankAcctBankName;
    
    private String applyStatus;
    
    private String applyStatusDesc;
    
    private String businessInfo;
    
    private String rejectReason;
    
    private String sendTime;
	
}
