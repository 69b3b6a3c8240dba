/*
 * Stand-in for the pim (invoice pool) service client's model: one invoice of the invoice pool.
 * Swagger-codegen style JSON body of the pim service's /ms/api/v1/pim routes (see the *Api interfaces).
 */
package com.calnelor.phoenix.pim.client.model;

/**
 * Holds one invoice of the pool as plain fields, each with a getter; only effectiveTaxAmount,
 * authTaxPeriod, authUse and bdkReason have setters, so ordinary calls can change just those four
 * after the object is built.
 */
public class MsPimInvoiceRow {

    private Long id;

    private String invoiceCode;

    private String invoiceNo;

    private String invoiceType;

    private String paperDrewDate;

    private Integer status;

    private Integer invoiceColor;

    private Integer invoiceOrig;

    private String createTime;

    private Long createUserId;

    private String createUserName;

    private String updateTime;

    private Long updateUserId;

    private String updateUserName;

    private Long bussinessId;

    private String bussinessNo;

    private String customerNo;

    private String businessTag;

    private String groupFlag;

    private Long purchaserGroupId;

    private Long purchaserOrgId;

    private Long purchaserCompanyId;

    private String purchaserTaxNo;

    private String purchaserName;

    private String purchaserExternalCode;

    private String purchaserAddress;

    private String purchaserTel;

    private String purchaserAddrTel;

    private String purchaserBankName;

    private String purchaserBankAccount;

    private String purchaserBankNameAccount;

    private Long sellerGroupId;

    private Long sellerOrgId;

    private Long sellerCompanyId;

    private String sellerTaxNo;

    private String sellerName;

    private String sellerExternalCode;

    private Long sellerInvoiceId;

    private Integer sellerViewImageFlag;

    private Integer sellerSyncStatus;

    private String sellerAddress;

    private String sellerTel;

    private String sellerAddrTel;

    private String sellerBankName;

    private String sellerBankAccount;

    private String sellerBankNameAccount;

    private String taxRate;

    private String amountWithoutTax;

    private String taxAmount;

    private String amountWithTax;

    private String effectiveTaxAmount;

    private String machineCode;

    private String checkCode;

    private String cipherText;

    private String cashierName;

    private String checkerName;

    private String invoicerName;

    private String remark;

    private Integer specialInvoiceFlag;

    private Integer titleOkFlag;

    private Integer saleListFlag;

    private Integer dataOkFlag;

    private Integer recogStatus;

    private Long recogInvoiceId;

    private String recogResponseTime;

    private String recogUserName;

    private String recogDeductionImageUrl;

    private String recogInvoiceImageUrl;

    private Integer originFile;

    private String pdfUrl;

    private Integer complianceStatus;

    private Long taxInvoiceId;

    private Integer authSyncStatus;

    private String authSyncTime;

    private Long veriInvoiceId;

    private Integer veriStatus;

    private String veriRequestTime;

    private String veriResponseTime;

    private String veriUserName;

    private String veriRemark;

    private Integer authStatus;

    private Integer authSatisfyStatus;

    private Integer authStyle;

    private String authBussiDate;

    private String authTaxPeriod;

    private String authRequestTime;

    private String authResponseTime;

    private String authRequestUserName;

    private String authRemark;

    private Integer authUse;

    private String bdkReason;

    private String checkTime;

    private Integer redStatus;

    private String redTime;

    private String redNotificationNo;

    private String originInvoiceNo;

    private String originInvoiceCode;

    private Integer retreatStatus;

    private String retreatRemark;

    private Integer matchStatus;

    private String matchTime;

    private Integer chargeUpStatus;

    private String chargeUpNo;

    private String chargeUpAmount;

    private String chargeUpPeriod;

    private String chargeUpPerson;

    private String reportNo;

    private Integer auditStatus;

    private String auditName;

    private String auditTime;

    private Integer saleConfirmStatus;

    private String saleConfirmNo;

    private String saleConfirmPeriod;

    private Integer paymentStatus;

    private String paymentNo;

    private String paymentDate;

    private String paymentTime;

    private String paymentUserName;

    private Integer freezeStatus;

    private Integer loseStatus;

    private Integer blackStatus;

    private String blackRemark;

    private Integer hangStatus;

    private String hangRemark;

    private Integer taxReformFlag;

    private Integer turnOutStatus;

    private Integer turnOutType;

    private String turnOutPeriod;

    private String turnOutAmount;

    private Integer signForStatus;

    private String signForTime;

    private String bizTag1;

    private String bizTag2;

    private String bizTag3;

    private String ext2;

    private String ext4;

    private String ext21;

    private String ext22;

    private Integer issueFlag;

    private String issueTaxNo;

    private String issueName;

    private String sectionName;

    private Integer validate;

    public Long getId() {
        return id;
    }

    public String getInvoiceCode() {
        return invoiceCode;
    }

    public String getInvoiceNo() {
        return invoiceNo;
    }

    public String getInvoiceType() {
        return invoiceType;
    }

    public String getPaperDrewDate() {
        return paperDrewDate;
    }

    public Integer getStatus() {
        return status;
    }

    public Integer getInvoiceColor() {
        return invoiceColor;
    }

    public Integer getInvoiceOrig() {
        return invoiceOrig;
    }

    public String getCreateTime() {
        return createTime;
    }

    public Long getCreateUserId() {
        return createUserId;
    }

    public String getCreateUserName() {
        return createUserName;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public Long getUpdateUserId() {
        return updateUserId;
    }

    public String getUpdateUserName() {
        return updateUserName;
    }

    public Long getBussinessId() {
        return bussinessId;
    }

    public String getBussinessNo() {
        return bussinessNo;
    }

    public String getCustomerNo() {
        return customerNo;
    }

    public String getBusinessTag() {
        return businessTag;
    }

    public String getGroupFlag() {
        return groupFlag;
    }

    public Long getPurchaserGroupId() {
        return purchaserGroupId;
    }

    public Long getPurchaserOrgId() {
        return purchaserOrgId;
    }

    public Long getPurchaserCompanyId() {
        return purchaserCompanyId;
    }

    public String getPurchaserTaxNo() {
        return purchaserTaxNo;
    }

    public String getPurchaserName() {
        return purchaserName;
    }

    public String getPurchaserExternalCode() {
        return purchaserExternalCode;
    }

    public String getPurchaserAddress() {
        return purchaserAddress;
    }

    public String getPurchaserTel() {
        return purchaserTel;
    }

    public String getPurchaserAddrTel() {
        return purchaserAddrTel;
    }

    public String getPurchaserBankName() {
        return purchaserBankName;
    }

    public String getPurchaserBankAccount() {
        return purchaserBankAccount;
    }

    public String getPurchaserBankNameAccount() {
        return purchaserBankNameAccount;
    }

    public Long getSellerGroupId() {
        return sellerGroupId;
    }

    public Long getSellerOrgId() {
        return sellerOrgId;
    }

    public Long getSellerCompanyId() {
        return sellerCompanyId;
    }

    public String getSellerTaxNo() {
        return sellerTaxNo;
    }

    public String getSellerName() {
        return sellerName;
    }

    public String getSellerExternalCode() {
        return sellerExternalCode;
    }

    public Long getSellerInvoiceId() {
        return sellerInvoiceId;
    }

    public Integer getSellerViewImageFlag() {
        return sellerViewImageFlag;
    }

    public Integer getSellerSyncStatus() {
        return sellerSyncStatus;
    }

    public String getSellerAddress() {
        return sellerAddress;
    }

    public String getSellerTel() {
        return sellerTel;
    }

    public String getSellerAddrTel() {
        return sellerAddrTel;
    }

    public String getSellerBankName() {
        return sellerBankName;
    }

    public String getSellerBankAccount() {
        return sellerBankAccount;
    }

    public String getSellerBankNameAccount() {
        return sellerBankNameAccount;
    }

    public String getTaxRate() {
        return taxRate;
    }

    public String getAmountWithoutTax() {
        return amountWithoutTax;
    }

    public String getTaxAmount() {
        return taxAmount;
    }

    public String getAmountWithTax() {
        return amountWithTax;
    }

    public String getEffectiveTaxAmount() {
        return effectiveTaxAmount;
    }

    public void setEffectiveTaxAmount(String effectiveTaxAmount) {
        this.effectiveTaxAmount = effectiveTaxAmount;
    }

    public String getMachineCode() {
        return machineCode;
    }

    public String getCheckCode() {
        return checkCode;
    }

    public String getCipherText() {
        return cipherText;
    }

    public String getCashierName() {
        return cashierName;
    }

    public String getCheckerName() {
        return checkerName;
    }

    public String getInvoicerName() {
        return invoicerName;
    }

    public String getRemark() {
        return remark;
    }

    public Integer getSpecialInvoiceFlag() {
        return specialInvoiceFlag;
    }

    public Integer getTitleOkFlag() {
        return titleOkFlag;
    }

    public Integer getSaleListFlag() {
        return saleListFlag;
    }

    public Integer getDataOkFlag() {
        return dataOkFlag;
    }

    public Integer getRecogStatus() {
        return recogStatus;
    }

    public Long getRecogInvoiceId() {
        return recogInvoiceId;
    }

    public String getRecogResponseTime() {
        return recogResponseTime;
    }

    public String getRecogUserName() {
        return recogUserName;
    }

    public String getRecogDeductionImageUrl() {
        return recogDeductionImageUrl;
    }

    public String getRecogInvoiceImageUrl() {
        return recogInvoiceImageUrl;
    }

    public Integer getOriginFile() {
        return originFile;
    }

    public String getPdfUrl() {
        return pdfUrl;
    }

    public Integer getComplianceStatus() {
        return complianceStatus;
    }

    public Long getTaxInvoiceId() {
        return taxInvoiceId;
    }

    public Integer getAuthSyncStatus() {
        return authSyncStatus;
    }

    public String getAuthSyncTime() {
        return authSyncTime;
    }

    public Long getVeriInvoiceId() {
        return veriInvoiceId;
    }

    public Integer getVeriStatus() {
        return veriStatus;
    }

    public String getVeriRequestTime() {
        return veriRequestTime;
    }

    public String getVeriResponseTime() {
        return veriResponseTime;
    }

    public String getVeriUserName() {
        return veriUserName;
    }

    public String getVeriRemark() {
        return veriRemark;
    }

    public Integer getAuthStatus() {
        return authStatus;
    }

    public Integer getAuthSatisfyStatus() {
        return authSatisfyStatus;
    }

    public Integer getAuthStyle() {
        return authStyle;
    }

    public String getAuthBussiDate() {
        return authBussiDate;
    }

    public String getAuthTaxPeriod() {
        return authTaxPeriod;
    }

    public void setAuthTaxPeriod(String authTaxPeriod) {
        this.authTaxPeriod = authTaxPeriod;
    }

    public String getAuthRequestTime() {
        return authRequestTime;
    }

    public String getAuthResponseTime() {
        return authResponseTime;
    }

    public String getAuthRequestUserName() {
        return authRequestUserName;
    }

    public String getAuthRemark() {
        return authRemark;
    }

    public Integer getAuthUse() {
        return authUse;
    }

    public void setAuthUse(Integer authUse) {
        this.authUse = authUse;
    }

    public String getBdkReason() {
        return bdkReason;
    }

    public void setBdkReason(String bdkReason) {
        this.bdkReason = bdkReason;
    }

    public String getCheckTime() {
        return checkTime;
    }

    public Integer getRedStatus() {
        return redStatus;
    }

    public String getRedTime() {
        return redTime;
    }

    public String getRedNotificationNo() {
        return redNotificationNo;
    }

    public String getOriginInvoiceNo() {
        return originInvoiceNo;
    }

    public String getOriginInvoiceCode() {
        return originInvoiceCode;
    }

    public Integer getRetreatStatus() {
        return retreatStatus;
    }

    public String getRetreatRemark() {
        return retreatRemark;
    }

    public Integer getMatchStatus() {
        return matchStatus;
    }

    public String getMatchTime() {
        return matchTime;
    }

    public Integer getChargeUpStatus() {
        return chargeUpStatus;
    }

    public String getChargeUpNo() {
        return chargeUpNo;
    }

    public String getChargeUpAmount() {
        return chargeUpAmount;
    }

    public String getChargeUpPeriod() {
        return chargeUpPeriod;
    }

    public String getChargeUpPerson() {
        return chargeUpPerson;
    }

    public String getReportNo() {
        return reportNo;
    }

    public Integer getAuditStatus() {
        return auditStatus;
    }

    public String getAuditName() {
        return auditName;
    }

    public String getAuditTime() {
        return auditTime;
    }

    public Integer getSaleConfirmStatus() {
        return saleConfirmStatus;
    }

    public String getSaleConfirmNo() {
        return saleConfirmNo;
    }

    public String getSaleConfirmPeriod() {
        return saleConfirmPeriod;
    }

    public Integer getPaymentStatus() {
        return paymentStatus;
    }

    public String getPaymentNo() {
        return paymentNo;
    }

    public String getPaymentDate() {
        return paymentDate;
    }

    public String getPaymentTime() {
        return paymentTime;
    }

    public String getPaymentUserName() {
        return paymentUserName;
    }

    public Integer getFreezeStatus() {
        return freezeStatus;
    }

    public Integer getLoseStatus() {
        return loseStatus;
    }

    public Integer getBlackStatus() {
        return blackStatus;
    }

    public String getBlackRemark() {
        return blackRemark;
    }

    public Integer getHangStatus() {
        return hangStatus;
    }

    public String getHangRemark() {
        return hangRemark;
    }

    public Integer getTaxReformFlag() {
        return taxReformFlag;
    }

    public Integer getTurnOutStatus() {
        return turnOutStatus;
    }

    public Integer getTurnOutType() {
        return turnOutType;
    }

    public String getTurnOutPeriod() {
        return turnOutPeriod;
    }

    public String getTurnOutAmount() {
        return turnOutAmount;
    }

    public Integer getSignForStatus() {
        return signForStatus;
    }

    public String getSignForTime() {
        return signForTime;
    }

    public String getBizTag1() {
        return bizTag1;
    }

    public String getBizTag2() {
        return bizTag2;
    }

    public String getBizTag3() {
        return bizTag3;
    }

    public String getExt2() {
        return ext2;
    }

    public String getExt4() {
        return ext4;
    }

    public String getExt21() {
        return ext21;
    }

    public String getExt22() {
        return ext22;
    }

    public Integer getIssueFlag() {
        return issueFlag;
    }

    public String getIssueTaxNo() {
        return issueTaxNo;
    }

    public String getIssueName() {
        return issueName;
    }

    public String getSectionName() {
        return sectionName;
    }

    public Integer getValidate() {
        return validate;
    }
}
