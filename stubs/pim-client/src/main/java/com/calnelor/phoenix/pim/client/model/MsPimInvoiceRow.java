/*
 * Stand-in for the pim (invoice pool) service client's model: one invoice of the invoice pool.
 * Swagger-codegen style JSON body of the pim service's /ms/api/v1/pim routes (see the *Api interfaces).
 */
package com.calnelor.phoenix.pim.client.model;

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

    public void setId(Long id) {
        this.id = id;
    }

    public String getInvoiceCode() {
        return invoiceCode;
    }

    public void setInvoiceCode(String invoiceCode) {
        this.invoiceCode = invoiceCode;
    }

    public String getInvoiceNo() {
        return invoiceNo;
    }

    public void setInvoiceNo(String invoiceNo) {
        this.invoiceNo = invoiceNo;
    }

    public String getInvoiceType() {
        return invoiceType;
    }

    public void setInvoiceType(String invoiceType) {
        this.invoiceType = invoiceType;
    }

    public String getPaperDrewDate() {
        return paperDrewDate;
    }

    public void setPaperDrewDate(String paperDrewDate) {
        this.paperDrewDate = paperDrewDate;
    }

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public Integer getInvoiceColor() {
        return invoiceColor;
    }

    public void setInvoiceColor(Integer invoiceColor) {
        this.invoiceColor = invoiceColor;
    }

    public Integer getInvoiceOrig() {
        return invoiceOrig;
    }

    public void setInvoiceOrig(Integer invoiceOrig) {
        this.invoiceOrig = invoiceOrig;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public Long getCreateUserId() {
        return createUserId;
    }

    public void setCreateUserId(Long createUserId) {
        this.createUserId = createUserId;
    }

    public String getCreateUserName() {
        return createUserName;
    }

    public void setCreateUserName(String createUserName) {
        this.createUserName = createUserName;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public Long getUpdateUserId() {
        return updateUserId;
    }

    public void setUpdateUserId(Long updateUserId) {
        this.updateUserId = updateUserId;
    }

    public String getUpdateUserName() {
        return updateUserName;
    }

    public void setUpdateUserName(String updateUserName) {
        this.updateUserName = updateUserName;
    }

    public Long getBussinessId() {
        return bussinessId;
    }

    public void setBussinessId(Long bussinessId) {
        this.bussinessId = bussinessId;
    }

    public String getBussinessNo() {
        return bussinessNo;
    }

    public void setBussinessNo(String bussinessNo) {
        this.bussinessNo = bussinessNo;
    }

    public String getCustomerNo() {
        return customerNo;
    }

    public void setCustomerNo(String customerNo) {
        this.customerNo = customerNo;
    }

    public String getBusinessTag() {
        return businessTag;
    }

    public void setBusinessTag(String businessTag) {
        this.businessTag = businessTag;
    }

    public String getGroupFlag() {
        return groupFlag;
    }

    public void setGroupFlag(String groupFlag) {
        this.groupFlag = groupFlag;
    }

    public Long getPurchaserGroupId() {
        return purchaserGroupId;
    }

    public void setPurchaserGroupId(Long purchaserGroupId) {
        this.purchaserGroupId = purchaserGroupId;
    }

    public Long getPurchaserOrgId() {
        return purchaserOrgId;
    }

    public void setPurchaserOrgId(Long purchaserOrgId) {
        this.purchaserOrgId = purchaserOrgId;
    }

    public Long getPurchaserCompanyId() {
        return purchaserCompanyId;
    }

    public void setPurchaserCompanyId(Long purchaserCompanyId) {
        this.purchaserCompanyId = purchaserCompanyId;
    }

    public String getPurchaserTaxNo() {
        return purchaserTaxNo;
    }

    public void setPurchaserTaxNo(String purchaserTaxNo) {
        this.purchaserTaxNo = purchaserTaxNo;
    }

    public String getPurchaserName() {
        return purchaserName;
    }

    public void setPurchaserName(String purchaserName) {
        this.purchaserName = purchaserName;
    }

    public String getPurchaserExternalCode() {
        return purchaserExternalCode;
    }

    public void setPurchaserExternalCode(String purchaserExternalCode) {
        this.purchaserExternalCode = purchaserExternalCode;
    }

    public String getPurchaserAddress() {
        return purchaserAddress;
    }

    public void setPurchaserAddress(String purchaserAddress) {
        this.purchaserAddress = purchaserAddress;
    }

    public String getPurchaserTel() {
        return purchaserTel;
    }

    public void setPurchaserTel(String purchaserTel) {
        this.purchaserTel = purchaserTel;
    }

    public String getPurchaserAddrTel() {
        return purchaserAddrTel;
    }

    public void setPurchaserAddrTel(String purchaserAddrTel) {
        this.purchaserAddrTel = purchaserAddrTel;
    }

    public String getPurchaserBankName() {
        return purchaserBankName;
    }

    public void setPurchaserBankName(String purchaserBankName) {
        this.purchaserBankName = purchaserBankName;
    }

    public String getPurchaserBankAccount() {
        return purchaserBankAccount;
    }

    public void setPurchaserBankAccount(String purchaserBankAccount) {
        this.purchaserBankAccount = purchaserBankAccount;
    }

    public String getPurchaserBankNameAccount() {
        return purchaserBankNameAccount;
    }

    public void setPurchaserBankNameAccount(String purchaserBankNameAccount) {
        this.purchaserBankNameAccount = purchaserBankNameAccount;
    }

    public Long getSellerGroupId() {
        return sellerGroupId;
    }

    public void setSellerGroupId(Long sellerGroupId) {
        this.sellerGroupId = sellerGroupId;
    }

    public Long getSellerOrgId() {
        return sellerOrgId;
    }

    public void setSellerOrgId(Long sellerOrgId) {
        this.sellerOrgId = sellerOrgId;
    }

    public Long getSellerCompanyId() {
        return sellerCompanyId;
    }

    public void setSellerCompanyId(Long sellerCompanyId) {
        this.sellerCompanyId = sellerCompanyId;
    }

    public String getSellerTaxNo() {
        return sellerTaxNo;
    }

    public void setSellerTaxNo(String sellerTaxNo) {
        this.sellerTaxNo = sellerTaxNo;
    }

    public String getSellerName() {
        return sellerName;
    }

    public void setSellerName(String sellerName) {
        this.sellerName = sellerName;
    }

    public String getSellerExternalCode() {
        return sellerExternalCode;
    }

    public void setSellerExternalCode(String sellerExternalCode) {
        this.sellerExternalCode = sellerExternalCode;
    }

    public Long getSellerInvoiceId() {
        return sellerInvoiceId;
    }

    public void setSellerInvoiceId(Long sellerInvoiceId) {
        this.sellerInvoiceId = sellerInvoiceId;
    }

    public Integer getSellerViewImageFlag() {
        return sellerViewImageFlag;
    }

    public void setSellerViewImageFlag(Integer sellerViewImageFlag) {
        this.sellerViewImageFlag = sellerViewImageFlag;
    }

    public Integer getSellerSyncStatus() {
        return sellerSyncStatus;
    }

    public void setSellerSyncStatus(Integer sellerSyncStatus) {
        this.sellerSyncStatus = sellerSyncStatus;
    }

    public String getSellerAddress() {
        return sellerAddress;
    }

    public void setSellerAddress(String sellerAddress) {
        this.sellerAddress = sellerAddress;
    }

    public String getSellerTel() {
        return sellerTel;
    }

    public void setSellerTel(String sellerTel) {
        this.sellerTel = sellerTel;
    }

    public String getSellerAddrTel() {
        return sellerAddrTel;
    }

    public void setSellerAddrTel(String sellerAddrTel) {
        this.sellerAddrTel = sellerAddrTel;
    }

    public String getSellerBankName() {
        return sellerBankName;
    }

    public void setSellerBankName(String sellerBankName) {
        this.sellerBankName = sellerBankName;
    }

    public String getSellerBankAccount() {
        return sellerBankAccount;
    }

    public void setSellerBankAccount(String sellerBankAccount) {
        this.sellerBankAccount = sellerBankAccount;
    }

    public String getSellerBankNameAccount() {
        return sellerBankNameAccount;
    }

    public void setSellerBankNameAccount(String sellerBankNameAccount) {
        this.sellerBankNameAccount = sellerBankNameAccount;
    }

    public String getTaxRate() {
        return taxRate;
    }

    public void setTaxRate(String taxRate) {
        this.taxRate = taxRate;
    }

    public String getAmountWithoutTax() {
        return amountWithoutTax;
    }

    public void setAmountWithoutTax(String amountWithoutTax) {
        this.amountWithoutTax = amountWithoutTax;
    }

    public String getTaxAmount() {
        return taxAmount;
    }

    public void setTaxAmount(String taxAmount) {
        this.taxAmount = taxAmount;
    }

    public String getAmountWithTax() {
        return amountWithTax;
    }

    public void setAmountWithTax(String amountWithTax) {
        this.amountWithTax = amountWithTax;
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

    public void setMachineCode(String machineCode) {
        this.machineCode = machineCode;
    }

    public String getCheckCode() {
        return checkCode;
    }

    public void setCheckCode(String checkCode) {
        this.checkCode = checkCode;
    }

    public String getCipherText() {
        return cipherText;
    }

    public void setCipherText(String cipherText) {
        this.cipherText = cipherText;
    }

    public String getCashierName() {
        return cashierName;
    }

    public void setCashierName(String cashierName) {
        this.cashierName = cashierName;
    }

    public String getCheckerName() {
        return checkerName;
    }

    public void setCheckerName(String checkerName) {
        this.checkerName = checkerName;
    }

    public String getInvoicerName() {
        return invoicerName;
    }

    public void setInvoicerName(String invoicerName) {
        this.invoicerName = invoicerName;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public Integer getSpecialInvoiceFlag() {
        return specialInvoiceFlag;
    }

    public void setSpecialInvoiceFlag(Integer specialInvoiceFlag) {
        this.specialInvoiceFlag = specialInvoiceFlag;
    }

    public Integer getTitleOkFlag() {
        return titleOkFlag;
    }

    public void setTitleOkFlag(Integer titleOkFlag) {
        this.titleOkFlag = titleOkFlag;
    }

    public Integer getSaleListFlag() {
        return saleListFlag;
    }

    public void setSaleListFlag(Integer saleListFlag) {
        this.saleListFlag = saleListFlag;
    }

    public Integer getDataOkFlag() {
        return dataOkFlag;
    }

    public void setDataOkFlag(Integer dataOkFlag) {
        this.dataOkFlag = dataOkFlag;
    }

    public Integer getRecogStatus() {
        return recogStatus;
    }

    public void setRecogStatus(Integer recogStatus) {
        this.recogStatus = recogStatus;
    }

    public Long getRecogInvoiceId() {
        return recogInvoiceId;
    }

    public void setRecogInvoiceId(Long recogInvoiceId) {
        this.recogInvoiceId = recogInvoiceId;
    }

    public String getRecogResponseTime() {
        return recogResponseTime;
    }

    public void setRecogResponseTime(String recogResponseTime) {
        this.recogResponseTime = recogResponseTime;
    }

    public String getRecogUserName() {
        return recogUserName;
    }

    public void setRecogUserName(String recogUserName) {
        this.recogUserName = recogUserName;
    }

    public String getRecogDeductionImageUrl() {
        return recogDeductionImageUrl;
    }

    public void setRecogDeductionImageUrl(String recogDeductionImageUrl) {
        this.recogDeductionImageUrl = recogDeductionImageUrl;
    }

    public String getRecogInvoiceImageUrl() {
        return recogInvoiceImageUrl;
    }

    public void setRecogInvoiceImageUrl(String recogInvoiceImageUrl) {
        this.recogInvoiceImageUrl = recogInvoiceImageUrl;
    }

    public Integer getOriginFile() {
        return originFile;
    }

    public void setOriginFile(Integer originFile) {
        this.originFile = originFile;
    }

    public String getPdfUrl() {
        return pdfUrl;
    }

    public void setPdfUrl(String pdfUrl) {
        this.pdfUrl = pdfUrl;
    }

    public Integer getComplianceStatus() {
        return complianceStatus;
    }

    public void setComplianceStatus(Integer complianceStatus) {
        this.complianceStatus = complianceStatus;
    }

    public Long getTaxInvoiceId() {
        return taxInvoiceId;
    }

    public void setTaxInvoiceId(Long taxInvoiceId) {
        this.taxInvoiceId = taxInvoiceId;
    }

    public Integer getAuthSyncStatus() {
        return authSyncStatus;
    }

    public void setAuthSyncStatus(Integer authSyncStatus) {
        this.authSyncStatus = authSyncStatus;
    }

    public String getAuthSyncTime() {
        return authSyncTime;
    }

    public void setAuthSyncTime(String authSyncTime) {
        this.authSyncTime = authSyncTime;
    }

    public Long getVeriInvoiceId() {
        return veriInvoiceId;
    }

    public void setVeriInvoiceId(Long veriInvoiceId) {
        this.veriInvoiceId = veriInvoiceId;
    }

    public Integer getVeriStatus() {
        return veriStatus;
    }

    public void setVeriStatus(Integer veriStatus) {
        this.veriStatus = veriStatus;
    }

    public String getVeriRequestTime() {
        return veriRequestTime;
    }

    public void setVeriRequestTime(String veriRequestTime) {
        this.veriRequestTime = veriRequestTime;
    }

    public String getVeriResponseTime() {
        return veriResponseTime;
    }

    public void setVeriResponseTime(String veriResponseTime) {
        this.veriResponseTime = veriResponseTime;
    }

    public String getVeriUserName() {
        return veriUserName;
    }

    public void setVeriUserName(String veriUserName) {
        this.veriUserName = veriUserName;
    }

    public String getVeriRemark() {
        return veriRemark;
    }

    public void setVeriRemark(String veriRemark) {
        this.veriRemark = veriRemark;
    }

    public Integer getAuthStatus() {
        return authStatus;
    }

    public void setAuthStatus(Integer authStatus) {
        this.authStatus = authStatus;
    }

    public Integer getAuthSatisfyStatus() {
        return authSatisfyStatus;
    }

    public void setAuthSatisfyStatus(Integer authSatisfyStatus) {
        this.authSatisfyStatus = authSatisfyStatus;
    }

    public Integer getAuthStyle() {
        return authStyle;
    }

    public void setAuthStyle(Integer authStyle) {
        this.authStyle = authStyle;
    }

    public String getAuthBussiDate() {
        return authBussiDate;
    }

    public void setAuthBussiDate(String authBussiDate) {
        this.authBussiDate = authBussiDate;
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

    public void setAuthRequestTime(String authRequestTime) {
        this.authRequestTime = authRequestTime;
    }

    public String getAuthResponseTime() {
        return authResponseTime;
    }

    public void setAuthResponseTime(String authResponseTime) {
        this.authResponseTime = authResponseTime;
    }

    public String getAuthRequestUserName() {
        return authRequestUserName;
    }

    public void setAuthRequestUserName(String authRequestUserName) {
        this.authRequestUserName = authRequestUserName;
    }

    public String getAuthRemark() {
        return authRemark;
    }

    public void setAuthRemark(String authRemark) {
        this.authRemark = authRemark;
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

    public void setCheckTime(String checkTime) {
        this.checkTime = checkTime;
    }

    public Integer getRedStatus() {
        return redStatus;
    }

    public void setRedStatus(Integer redStatus) {
        this.redStatus = redStatus;
    }

    public String getRedTime() {
        return redTime;
    }

    public void setRedTime(String redTime) {
        this.redTime = redTime;
    }

    public String getRedNotificationNo() {
        return redNotificationNo;
    }

    public void setRedNotificationNo(String redNotificationNo) {
        this.redNotificationNo = redNotificationNo;
    }

    public String getOriginInvoiceNo() {
        return originInvoiceNo;
    }

    public void setOriginInvoiceNo(String originInvoiceNo) {
        this.originInvoiceNo = originInvoiceNo;
    }

    public String getOriginInvoiceCode() {
        return originInvoiceCode;
    }

    public void setOriginInvoiceCode(String originInvoiceCode) {
        this.originInvoiceCode = originInvoiceCode;
    }

    public Integer getRetreatStatus() {
        return retreatStatus;
    }

    public void setRetreatStatus(Integer retreatStatus) {
        this.retreatStatus = retreatStatus;
    }

    public String getRetreatRemark() {
        return retreatRemark;
    }

    public void setRetreatRemark(String retreatRemark) {
        this.retreatRemark = retreatRemark;
    }

    public Integer getMatchStatus() {
        return matchStatus;
    }

    public void setMatchStatus(Integer matchStatus) {
        this.matchStatus = matchStatus;
    }

    public String getMatchTime() {
        return matchTime;
    }

    public void setMatchTime(String matchTime) {
        this.matchTime = matchTime;
    }

    public Integer getChargeUpStatus() {
        return chargeUpStatus;
    }

    public void setChargeUpStatus(Integer chargeUpStatus) {
        this.chargeUpStatus = chargeUpStatus;
    }

    public String getChargeUpNo() {
        return chargeUpNo;
    }

    public void setChargeUpNo(String chargeUpNo) {
        this.chargeUpNo = chargeUpNo;
    }

    public String getChargeUpAmount() {
        return chargeUpAmount;
    }

    public void setChargeUpAmount(String chargeUpAmount) {
        this.chargeUpAmount = chargeUpAmount;
    }

    public String getChargeUpPeriod() {
        return chargeUpPeriod;
    }

    public void setChargeUpPeriod(String chargeUpPeriod) {
        this.chargeUpPeriod = chargeUpPeriod;
    }

    public String getChargeUpPerson() {
        return chargeUpPerson;
    }

    public void setChargeUpPerson(String chargeUpPerson) {
        this.chargeUpPerson = chargeUpPerson;
    }

    public String getReportNo() {
        return reportNo;
    }

    public void setReportNo(String reportNo) {
        this.reportNo = reportNo;
    }

    public Integer getAuditStatus() {
        return auditStatus;
    }

    public void setAuditStatus(Integer auditStatus) {
        this.auditStatus = auditStatus;
    }

    public String getAuditName() {
        return auditName;
    }

    public void setAuditName(String auditName) {
        this.auditName = auditName;
    }

    public String getAuditTime() {
        return auditTime;
    }

    public void setAuditTime(String auditTime) {
        this.auditTime = auditTime;
    }

    public Integer getSaleConfirmStatus() {
        return saleConfirmStatus;
    }

    public void setSaleConfirmStatus(Integer saleConfirmStatus) {
        this.saleConfirmStatus = saleConfirmStatus;
    }

    public String getSaleConfirmNo() {
        return saleConfirmNo;
    }

    public void setSaleConfirmNo(String saleConfirmNo) {
        this.saleConfirmNo = saleConfirmNo;
    }

    public String getSaleConfirmPeriod() {
        return saleConfirmPeriod;
    }

    public void setSaleConfirmPeriod(String saleConfirmPeriod) {
        this.saleConfirmPeriod = saleConfirmPeriod;
    }

    public Integer getPaymentStatus() {
        return paymentStatus;
    }

    public void setPaymentStatus(Integer paymentStatus) {
        this.paymentStatus = paymentStatus;
    }

    public String getPaymentNo() {
        return paymentNo;
    }

    public void setPaymentNo(String paymentNo) {
        this.paymentNo = paymentNo;
    }

    public String getPaymentDate() {
        return paymentDate;
    }

    public void setPaymentDate(String paymentDate) {
        this.paymentDate = paymentDate;
    }

    public String getPaymentTime() {
        return paymentTime;
    }

    public void setPaymentTime(String paymentTime) {
        this.paymentTime = paymentTime;
    }

    public String getPaymentUserName() {
        return paymentUserName;
    }

    public void setPaymentUserName(String paymentUserName) {
        this.paymentUserName = paymentUserName;
    }

    public Integer getFreezeStatus() {
        return freezeStatus;
    }

    public void setFreezeStatus(Integer freezeStatus) {
        this.freezeStatus = freezeStatus;
    }

    public Integer getLoseStatus() {
        return loseStatus;
    }

    public void setLoseStatus(Integer loseStatus) {
        this.loseStatus = loseStatus;
    }

    public Integer getBlackStatus() {
        return blackStatus;
    }

    public void setBlackStatus(Integer blackStatus) {
        this.blackStatus = blackStatus;
    }

    public String getBlackRemark() {
        return blackRemark;
    }

    public void setBlackRemark(String blackRemark) {
        this.blackRemark = blackRemark;
    }

    public Integer getHangStatus() {
        return hangStatus;
    }

    public void setHangStatus(Integer hangStatus) {
        this.hangStatus = hangStatus;
    }

    public String getHangRemark() {
        return hangRemark;
    }

    public void setHangRemark(String hangRemark) {
        this.hangRemark = hangRemark;
    }

    public Integer getTaxReformFlag() {
        return taxReformFlag;
    }

    public void setTaxReformFlag(Integer taxReformFlag) {
        this.taxReformFlag = taxReformFlag;
    }

    public Integer getTurnOutStatus() {
        return turnOutStatus;
    }

    public void setTurnOutStatus(Integer turnOutStatus) {
        this.turnOutStatus = turnOutStatus;
    }

    public Integer getTurnOutType() {
        return turnOutType;
    }

    public void setTurnOutType(Integer turnOutType) {
        this.turnOutType = turnOutType;
    }

    public String getTurnOutPeriod() {
        return turnOutPeriod;
    }

    public void setTurnOutPeriod(String turnOutPeriod) {
        this.turnOutPeriod = turnOutPeriod;
    }

    public String getTurnOutAmount() {
        return turnOutAmount;
    }

    public void setTurnOutAmount(String turnOutAmount) {
        this.turnOutAmount = turnOutAmount;
    }

    public Integer getSignForStatus() {
        return signForStatus;
    }

    public void setSignForStatus(Integer signForStatus) {
        this.signForStatus = signForStatus;
    }

    public String getSignForTime() {
        return signForTime;
    }

    public void setSignForTime(String signForTime) {
        this.signForTime = signForTime;
    }

    public String getBizTag1() {
        return bizTag1;
    }

    public void setBizTag1(String bizTag1) {
        this.bizTag1 = bizTag1;
    }

    public String getBizTag2() {
        return bizTag2;
    }

    public void setBizTag2(String bizTag2) {
        this.bizTag2 = bizTag2;
    }

    public String getBizTag3() {
        return bizTag3;
    }

    public void setBizTag3(String bizTag3) {
        this.bizTag3 = bizTag3;
    }

    public String getExt2() {
        return ext2;
    }

    public void setExt2(String ext2) {
        this.ext2 = ext2;
    }

    public String getExt4() {
        return ext4;
    }

    public void setExt4(String ext4) {
        this.ext4 = ext4;
    }

    public String getExt21() {
        return ext21;
    }

    public void setExt21(String ext21) {
        this.ext21 = ext21;
    }

    public String getExt22() {
        return ext22;
    }

    public void setExt22(String ext22) {
        this.ext22 = ext22;
    }

    public Integer getIssueFlag() {
        return issueFlag;
    }

    public void setIssueFlag(Integer issueFlag) {
        this.issueFlag = issueFlag;
    }

    public String getIssueTaxNo() {
        return issueTaxNo;
    }

    public void setIssueTaxNo(String issueTaxNo) {
        this.issueTaxNo = issueTaxNo;
    }

    public String getIssueName() {
        return issueName;
    }

    public void setIssueName(String issueName) {
        this.issueName = issueName;
    }

    public String getSectionName() {
        return sectionName;
    }

    public void setSectionName(String sectionName) {
        this.sectionName = sectionName;
    }

    public Integer getValidate() {
        return validate;
    }

    public void setValidate(Integer validate) {
        this.validate = validate;
    }
}
