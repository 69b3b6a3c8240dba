package com.calnelor.phoenix.auth.client.model;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * 勾选发票
 */
public class MsInvoiceMain {
  @JsonProperty("invoiceId")
  private Long invoiceId = null;

  @JsonProperty("invoiceType")
  private String invoiceType = null;

  @JsonProperty("invoiceNo")
  private String invoiceNo = null;

  @JsonProperty("invoiceCode")
  private String invoiceCode = null;

  @JsonProperty("status")
  private Integer status = null;

  @JsonProperty("createTime")
  private String createTime = null;

  @JsonProperty("updateTime")
  private String updateTime = null;

  @JsonProperty("createUserId")
  private Long createUserId = null;

  @JsonProperty("createUserName")
  private String createUserName = null;

  @JsonProperty("updateUserId")
  private Long updateUserId = null;

  @JsonProperty("updateUserName")
  private String updateUserName = null;

  @JsonProperty("bussinessId")
  private Long bussinessId = null;

  @JsonProperty("bussinessNo")
  private String bussinessNo = null;

  @JsonProperty("purchaserName")
  private String purchaserName = null;

  @JsonProperty("purchaserTaxNo")
  private String purchaserTaxNo = null;

  @JsonProperty("purchaserGroupId")
  private Long purchaserGroupId = null;

  @JsonProperty("purchaserOrgId")
  private Long purchaserOrgId = null;

  @JsonProperty("purchaserExternalCode")
  private String purchaserExternalCode = null;

  @JsonProperty("sellerName")
  private String sellerName = null;

  @JsonProperty("sellerTaxNo")
  private String sellerTaxNo = null;

  @JsonProperty("sellerOrgId")
  private Long sellerOrgId = null;

  @JsonProperty("sellerExternalCode")
  private String sellerExternalCode = null;

  @JsonProperty("sellerInvoiceId")
  private Long sellerInvoiceId = null;

  @JsonProperty("sellerViewImageFlag")
  private Integer sellerViewImageFlag = null;

  @JsonProperty("invoiceColor")
  private Integer invoiceColor = null;

  @JsonProperty("sellerSyncStatus")
  private Integer sellerSyncStatus = null;

  @JsonProperty("taxRate")
  private String taxRate = null;

  @JsonProperty("amountWithoutTax")
  private String amountWithoutTax = null;

  @JsonProperty("taxAmount")
  private String taxAmount = null;

  @JsonProperty("amountWithTax")
  private String amountWithTax = null;

  @JsonProperty("paperDrewDate")
  private String paperDrewDate = null;

  @JsonProperty("machineCode")
  private String machineCode = null;

  @JsonProperty("checkCode")
  private String checkCode = null;

  @JsonProperty("cipherText")
  private String cipherText = null;

  @JsonProperty("invoiceOrig")
  private Integer invoiceOrig = null;

  @JsonProperty("specialInvoiceFlag")
  private Integer specialInvoiceFlag = null;

  @JsonProperty("titleOkFlag")
  private Integer titleOkFlag = null;

  @JsonProperty("saleListFlag")
  private Integer saleListFlag = null;

  @JsonProperty("dataOkFlag")
  private Integer dataOkFlag = null;

  @JsonProperty("recogStatus")
  private Integer recogStatus = null;

  @JsonProperty("recogInvoiceId")
  private Long recogInvoiceId = null;

  @JsonProperty("recogResponseTime")
  private String recogResponseTime = null;

  @JsonProperty("recogUserName")
  private String recogUserName = null;

  @JsonProperty("originFile")
  private Integer originFile = null;

  @JsonProperty("complianceStatus")
  private Integer complianceStatus = null;

  @JsonProperty("taxInvoiceId")
  private Long taxInvoiceId = null;

  @JsonProperty("authSyncStatus")
  private Integer authSyncStatus = null;

  @JsonProperty("authSyncTime")
  private String authSyncTime = null;

  @JsonProperty("veriInvoiceId")
  private Long veriInvoiceId = null;

  @JsonProperty("veriStatus")
  private Integer veriStatus = null;

  @JsonProperty("veriRequestTime")
  private String veriRequestTime = null;

  @JsonProperty("veriResponseTime")
  private String veriResponseTime = null;

  @JsonProperty("veriUserName")
  private String veriUserName = null;

  @JsonProperty("authStatus")
  private Integer authStatus = null;

  @JsonProperty("authSatisfyStatus")
  private Integer authSatisfyStatus = null;

  @JsonProperty("authStyle")
  private Integer authStyle = null;

  @JsonProperty("authBussiDate")
  private String authBussiDate = null;

  @JsonProperty("authTaxPeriod")
  private String authTaxPeriod = null;

  @JsonProperty("authRequestTime")
  private String authRequestTime = null;

  @JsonProperty("authResponseTime")
  private String authResponseTime = null;

  @JsonProperty("authRequestUserName")
  private String authRequestUserName = null;

  @JsonProperty("redStatus")
  private Integer redStatus = null;

  @JsonProperty("redTime")
  private String redTime = null;

  @JsonProperty("redNotificationNo")
  private String redNotificationNo = null;

  @JsonProperty("retreatStatus")
  private Integer retreatStatus = null;

  @JsonProperty("matchStatus")
  private Integer matchStatus = null;

  @JsonProperty("matchTime")
  private String matchTime = null;

  @JsonProperty("chargeUpStatus")
  private Integer chargeUpStatus = null;

  @JsonProperty("chargeUpNo")
  private String chargeUpNo = null;

  @JsonProperty("chargeUpAmount")
  private String chargeUpAmount = null;

  @JsonProperty("chargeUpPeriod")
  private String chargeUpPeriod = null;

  @JsonProperty("chargeUpPerson")
  private String chargeUpPerson = null;

  @JsonProperty("reportNo")
  private String reportNo = null;

  @JsonProperty("auditStatus")
  private Integer auditStatus = null;

  @JsonProperty("auditName")
  private String auditName = null;

  @JsonProperty("auditTime")
  private String auditTime = null;

  @JsonProperty("saleConfirmStatus")
  private Integer saleConfirmStatus = null;

  @JsonProperty("saleConfirmNo")
  private String saleConfirmNo = null;

  @JsonProperty("saleConfirmPeriod")
  private String saleConfirmPeriod = null;

  @JsonProperty("paymentStatus")
  private Integer paymentStatus = null;

  @JsonProperty("paymentNo")
  private String paymentNo = null;

  @JsonProperty("paymentDate")
  private String paymentDate = null;

  @JsonProperty("paymentTime")
  private String paymentTime = null;

  @JsonProperty("paymentUserName")
  private String paymentUserName = null;

  @JsonProperty("freezeStatus")
  private Integer freezeStatus = null;

  @JsonProperty("loseStatus")
  private Integer loseStatus = null;

  @JsonProperty("blackStatus")
  private Integer blackStatus = null;

  @JsonProperty("blackRemark")
  private String blackRemark = null;

  @JsonProperty("hangStatus")
  private Integer hangStatus = null;

  @JsonProperty("hangRemark")
  private String hangRemark = null;

  @JsonProperty("taxReformFlag")
  private Integer taxReformFlag = null;

  @JsonProperty("checkTime")
  private String checkTime = null;

  @JsonProperty("authUse")
  private Integer authUse = null;

  @JsonProperty("turnOutStatus")
  private Integer turnOutStatus = null;

  @JsonProperty("turnOutType")
  private Integer turnOutType = null;

  @JsonProperty("turnOutPeriod")
  private String turnOutPeriod = null;

  @JsonProperty("turnOutAmount")
  private String turnOutAmount = null;

  @JsonProperty("signForStatus")
  private Integer signForStatus = null;

  @JsonProperty("signForTime")
  private String signForTime = null;

  @JsonProperty("businessTag")
  private String businessTag = null;

  @JsonProperty("bizTag1")
  private String bizTag1 = null;

  @JsonProperty("bizTag2")
  private String bizTag2 = null;

  @JsonProperty("bizTag3")
  private String bizTag3 = null;

  @JsonProperty("ext21")
  private String ext21 = null;

  @JsonProperty("ext22")
  private String ext22 = null;

  @JsonProperty("ext2")
  private String ext2 = null;

  @JsonProperty("issueFlag")
  private Integer issueFlag = null;

  @JsonProperty("issueTaxNo")
  private String issueTaxNo = null;

  @JsonProperty("issueName")
  private String issueName = null;

  @JsonProperty("purchaserAddress")
  private String purchaserAddress = null;

  @JsonProperty("purchaserTel")
  private String purchaserTel = null;

  @JsonProperty("purchaserAddrTel")
  private String purchaserAddrTel = null;

  @JsonProperty("purchaserBankName")
  private String purchaserBankName = null;

  @JsonProperty("purchaserBankAccount")
  private String purchaserBankAccount = null;

  @JsonProperty("purchaserBankNameAccount")
  private String purchaserBankNameAccount = null;

  @JsonProperty("sellerAddress")
  private String sellerAddress = null;

  @JsonProperty("sellerTel")
  private String sellerTel = null;

  @JsonProperty("sellerAddrTel")
  private String sellerAddrTel = null;

  @JsonProperty("sellerBankName")
  private String sellerBankName = null;

  @JsonProperty("sellerBankAccount")
  private String sellerBankAccount = null;

  @JsonProperty("sellerBankNameAccount")
  private String sellerBankNameAccount = null;

  @JsonProperty("cashierName")
  private String cashierName = null;

  @JsonProperty("checkerName")
  private String checkerName = null;

  @JsonProperty("invoicerName")
  private String invoicerName = null;

  @JsonProperty("recogDeductionImageUrl")
  private String recogDeductionImageUrl = null;

  @JsonProperty("recogInvoiceImageUrl")
  private String recogInvoiceImageUrl = null;

  @JsonProperty("pdfUrl")
  private String pdfUrl = null;

  @JsonProperty("veriRemark")
  private String veriRemark = null;

  @JsonProperty("authRemark")
  private String authRemark = null;

  @JsonProperty("retreatRemark")
  private String retreatRemark = null;

  @JsonProperty("sectionName")
  private String sectionName = null;

  @JsonProperty("remark")
  private String remark = null;

  @JsonProperty("validate")
  private Integer validate = null;

  @JsonProperty("bdkReason")
  private String bdkReason = null;

  @JsonProperty("effectiveTaxAmount")
  private String effectiveTaxAmount = null;

  public MsInvoiceMain invoiceId(Long invoiceId) {
    this.invoiceId = invoiceId;
    return this;
  }

  public Long getInvoiceId() {
    return invoiceId;
  }

  public void setInvoiceId(Long invoiceId) {
    this.invoiceId = invoiceId;
  }

  public MsInvoiceMain invoiceType(String invoiceType) {
    this.invoiceType = invoiceType;
    return this;
  }

  public String getInvoiceType() {
    return invoiceType;
  }

  public void setInvoiceType(String invoiceType) {
    this.invoiceType = invoiceType;
  }

  public MsInvoiceMain invoiceNo(String invoiceNo) {
    this.invoiceNo = invoiceNo;
    return this;
  }

  public String getInvoiceNo() {
    return invoiceNo;
  }

  public void setInvoiceNo(String invoiceNo) {
    this.invoiceNo = invoiceNo;
  }

  public MsInvoiceMain invoiceCode(String invoiceCode) {
    this.invoiceCode = invoiceCode;
    return this;
  }

  public String getInvoiceCode() {
    return invoiceCode;
  }

  public void setInvoiceCode(String invoiceCode) {
    this.invoiceCode = invoiceCode;
  }

  public MsInvoiceMain status(Integer status) {
    this.status = status;
    return this;
  }

  public Integer getStatus() {
    return status;
  }

  public void setStatus(Integer status) {
    this.status = status;
  }

  public MsInvoiceMain createTime(String createTime) {
    this.createTime = createTime;
    return this;
  }

  public String getCreateTime() {
    return createTime;
  }

  public void setCreateTime(String createTime) {
    this.createTime = createTime;
  }

  public MsInvoiceMain updateTime(String updateTime) {
    this.updateTime = updateTime;
    return this;
  }

  public String getUpdateTime() {
    return updateTime;
  }

  public void setUpdateTime(String updateTime) {
    this.updateTime = updateTime;
  }

  public MsInvoiceMain createUserId(Long createUserId) {
    this.createUserId = createUserId;
    return this;
  }

  public Long getCreateUserId() {
    return createUserId;
  }

  public void setCreateUserId(Long createUserId) {
    this.createUserId = createUserId;
  }

  public MsInvoiceMain createUserName(String createUserName) {
    this.createUserName = createUserName;
    return this;
  }

  public String getCreateUserName() {
    return createUserName;
  }

  public void setCreateUserName(String createUserName) {
    this.createUserName = createUserName;
  }

  public MsInvoiceMain updateUserId(Long updateUserId) {
    this.updateUserId = updateUserId;
    return this;
  }

  public Long getUpdateUserId() {
    return updateUserId;
  }

  public void setUpdateUserId(Long updateUserId) {
    this.updateUserId = updateUserId;
  }

  public MsInvoiceMain updateUserName(String updateUserName) {
    this.updateUserName = updateUserName;
    return this;
  }

  public String getUpdateUserName() {
    return updateUserName;
  }

  public void setUpdateUserName(String updateUserName) {
    this.updateUserName = updateUserName;
  }

  public MsInvoiceMain bussinessId(Long bussinessId) {
    this.bussinessId = bussinessId;
    return this;
  }

  public Long getBussinessId() {
    return bussinessId;
  }

  public void setBussinessId(Long bussinessId) {
    this.bussinessId = bussinessId;
  }

  public MsInvoiceMain bussinessNo(String bussinessNo) {
    this.bussinessNo = bussinessNo;
    return this;
  }

  public String getBussinessNo() {
    return bussinessNo;
  }

  public void setBussinessNo(String bussinessNo) {
    this.bussinessNo = bussinessNo;
  }

  public MsInvoiceMain purchaserName(String purchaserName) {
    this.purchaserName = purchaserName;
    return this;
  }

  public String getPurchaserName() {
    return purchaserName;
  }

  public void setPurchaserName(String purchaserName) {
    this.purchaserName = purchaserName;
  }

  public MsInvoiceMain purchaserTaxNo(String purchaserTaxNo) {
    this.purchaserTaxNo = purchaserTaxNo;
    return this;
  }

  public String getPurchaserTaxNo() {
    return purchaserTaxNo;
  }

  public void setPurchaserTaxNo(String purchaserTaxNo) {
    this.purchaserTaxNo = purchaserTaxNo;
  }

  public MsInvoiceMain purchaserGroupId(Long purchaserGroupId) {
    this.purchaserGroupId = purchaserGroupId;
    return this;
  }

  public Long getPurchaserGroupId() {
    return purchaserGroupId;
  }

  public void setPurchaserGroupId(Long purchaserGroupId) {
    this.purchaserGroupId = purchaserGroupId;
  }

  public MsInvoiceMain purchaserOrgId(Long purchaserOrgId) {
    this.purchaserOrgId = purchaserOrgId;
    return this;
  }

  public Long getPurchaserOrgId() {
    return purchaserOrgId;
  }

  public void setPurchaserOrgId(Long purchaserOrgId) {
    this.purchaserOrgId = purchaserOrgId;
  }

  public MsInvoiceMain purchaserExternalCode(String purchaserExternalCode) {
    this.purchaserExternalCode = purchaserExternalCode;
    return this;
  }

  public String getPurchaserExternalCode() {
    return purchaserExternalCode;
  }

  public void setPurchaserExternalCode(String purchaserExternalCode) {
    this.purchaserExternalCode = purchaserExternalCode;
  }

  public MsInvoiceMain sellerName(String sellerName) {
    this.sellerName = sellerName;
    return this;
  }

  public String getSellerName() {
    return sellerName;
  }

  public void setSellerName(String sellerName) {
    this.sellerName = sellerName;
  }

  public MsInvoiceMain sellerTaxNo(String sellerTaxNo) {
    this.sellerTaxNo = sellerTaxNo;
    return this;
  }

  public String getSellerTaxNo() {
    return sellerTaxNo;
  }

  public void setSellerTaxNo(String sellerTaxNo) {
    this.sellerTaxNo = sellerTaxNo;
  }

  public MsInvoiceMain sellerOrgId(Long sellerOrgId) {
    this.sellerOrgId = sellerOrgId;
    return this;
  }

  public Long getSellerOrgId() {
    return sellerOrgId;
  }

  public void setSellerOrgId(Long sellerOrgId) {
    this.sellerOrgId = sellerOrgId;
  }

  public MsInvoiceMain sellerExternalCode(String sellerExternalCode) {
    this.sellerExternalCode = sellerExternalCode;
    return this;
  }

  public String getSellerExternalCode() {
    return sellerExternalCode;
  }

  public void setSellerExternalCode(String sellerExternalCode) {
    this.sellerExternalCode = sellerExternalCode;
  }

  public MsInvoiceMain sellerInvoiceId(Long sellerInvoiceId) {
    this.sellerInvoiceId = sellerInvoiceId;
    return this;
  }

  public Long getSellerInvoiceId() {
    return sellerInvoiceId;
  }

  public void setSellerInvoiceId(Long sellerInvoiceId) {
    this.sellerInvoiceId = sellerInvoiceId;
  }

  public MsInvoiceMain sellerViewImageFlag(Integer sellerViewImageFlag) {
    this.sellerViewImageFlag = sellerViewImageFlag;
    return this;
  }

  public Integer getSellerViewImageFlag() {
    return sellerViewImageFlag;
  }

  public void setSellerViewImageFlag(Integer sellerViewImageFlag) {
    this.sellerViewImageFlag = sellerViewImageFlag;
  }

  public MsInvoiceMain invoiceColor(Integer invoiceColor) {
    this.invoiceColor = invoiceColor;
    return this;
  }

  public Integer getInvoiceColor() {
    return invoiceColor;
  }

  public void setInvoiceColor(Integer invoiceColor) {
    this.invoiceColor = invoiceColor;
  }

  public MsInvoiceMain sellerSyncStatus(Integer sellerSyncStatus) {
    this.sellerSyncStatus = sellerSyncStatus;
    return this;
  }

  public Integer getSellerSyncStatus() {
    return sellerSyncStatus;
  }

  public void setSellerSyncStatus(Integer sellerSyncStatus) {
    this.sellerSyncStatus = sellerSyncStatus;
  }

  public MsInvoiceMain taxRate(String taxRate) {
    this.taxRate = taxRate;
    return this;
  }

  public String getTaxRate() {
    return taxRate;
  }

  public void setTaxRate(String taxRate) {
    this.taxRate = taxRate;
  }

  public MsInvoiceMain amountWithoutTax(String amountWithoutTax) {
    this.amountWithoutTax = amountWithoutTax;
    return this;
  }

  public String getAmountWithoutTax() {
    return amountWithoutTax;
  }

  public void setAmountWithoutTax(String amountWithoutTax) {
    this.amountWithoutTax = amountWithoutTax;
  }

  public MsInvoiceMain taxAmount(String taxAmount) {
    this.taxAmount = taxAmount;
    return this;
  }

  public String getTaxAmount() {
    return taxAmount;
  }

  public void setTaxAmount(String taxAmount) {
    this.taxAmount = taxAmount;
  }

  public MsInvoiceMain amountWithTax(String amountWithTax) {
    this.amountWithTax = amountWithTax;
    return this;
  }

  public String getAmountWithTax() {
    return amountWithTax;
  }

  public void setAmountWithTax(String amountWithTax) {
    this.amountWithTax = amountWithTax;
  }

  public MsInvoiceMain paperDrewDate(String paperDrewDate) {
    this.paperDrewDate = paperDrewDate;
    return this;
  }

  public String getPaperDrewDate() {
    return paperDrewDate;
  }

  public void setPaperDrewDate(String paperDrewDate) {
    this.paperDrewDate = paperDrewDate;
  }

  public MsInvoiceMain machineCode(String machineCode) {
    this.machineCode = machineCode;
    return this;
  }

  public String getMachineCode() {
    return machineCode;
  }

  public void setMachineCode(String machineCode) {
    this.machineCode = machineCode;
  }

  public MsInvoiceMain checkCode(String checkCode) {
    this.checkCode = checkCode;
    return this;
  }

  public String getCheckCode() {
    return checkCode;
  }

  public void setCheckCode(String checkCode) {
    this.checkCode = checkCode;
  }

  public MsInvoiceMain cipherText(String cipherText) {
    this.cipherText = cipherText;
    return this;
  }

  public String getCipherText() {
    return cipherText;
  }

  public void setCipherText(String cipherText) {
    this.cipherText = cipherText;
  }

  public MsInvoiceMain invoiceOrig(Integer invoiceOrig) {
    this.invoiceOrig = invoiceOrig;
    return this;
  }

  public Integer getInvoiceOrig() {
    return invoiceOrig;
  }

  public void setInvoiceOrig(Integer invoiceOrig) {
    this.invoiceOrig = invoiceOrig;
  }

  public MsInvoiceMain specialInvoiceFlag(Integer specialInvoiceFlag) {
    this.specialInvoiceFlag = specialInvoiceFlag;
    return this;
  }

  public Integer getSpecialInvoiceFlag() {
    return specialInvoiceFlag;
  }

  public void setSpecialInvoiceFlag(Integer specialInvoiceFlag) {
    this.specialInvoiceFlag = specialInvoiceFlag;
  }

  public MsInvoiceMain titleOkFlag(Integer titleOkFlag) {
    this.titleOkFlag = titleOkFlag;
    return this;
  }

  public Integer getTitleOkFlag() {
    return titleOkFlag;
  }

  public void setTitleOkFlag(Integer titleOkFlag) {
    this.titleOkFlag = titleOkFlag;
  }

  public MsInvoiceMain saleListFlag(Integer saleListFlag) {
    this.saleListFlag = saleListFlag;
    return this;
  }

  public Integer getSaleListFlag() {
    return saleListFlag;
  }

  public void setSaleListFlag(Integer saleListFlag) {
    this.saleListFlag = saleListFlag;
  }

  public MsInvoiceMain dataOkFlag(Integer dataOkFlag) {
    this.dataOkFlag = dataOkFlag;
    return this;
  }

  public Integer getDataOkFlag() {
    return dataOkFlag;
  }

  public void setDataOkFlag(Integer dataOkFlag) {
    this.dataOkFlag = dataOkFlag;
  }

  public MsInvoiceMain recogStatus(Integer recogStatus) {
    this.recogStatus = recogStatus;
    return this;
  }

  public Integer getRecogStatus() {
    return recogStatus;
  }

  public void setRecogStatus(Integer recogStatus) {
    this.recogStatus = recogStatus;
  }

  public MsInvoiceMain recogInvoiceId(Long recogInvoiceId) {
    this.recogInvoiceId = recogInvoiceId;
    return this;
  }

  public Long getRecogInvoiceId() {
    return recogInvoiceId;
  }

  public void setRecogInvoiceId(Long recogInvoiceId) {
    this.recogInvoiceId = recogInvoiceId;
  }

  public MsInvoiceMain recogResponseTime(String recogResponseTime) {
    this.recogResponseTime = recogResponseTime;
    return this;
  }

  public String getRecogResponseTime() {
    return recogResponseTime;
  }

  public void setRecogResponseTime(String recogResponseTime) {
    this.recogResponseTime = recogResponseTime;
  }

  public MsInvoiceMain recogUserName(String recogUserName) {
    this.recogUserName = recogUserName;
    return this;
  }

  public String getRecogUserName() {
    return recogUserName;
  }

  public void setRecogUserName(String recogUserName) {
    this.recogUserName = recogUserName;
  }

  public MsInvoiceMain originFile(Integer originFile) {
    this.originFile = originFile;
    return this;
  }

  public Integer getOriginFile() {
    return originFile;
  }

  public void setOriginFile(Integer originFile) {
    this.originFile = originFile;
  }

  public MsInvoiceMain complianceStatus(Integer complianceStatus) {
    this.complianceStatus = complianceStatus;
    return this;
  }

  public Integer getComplianceStatus() {
    return complianceStatus;
  }

  public void setComplianceStatus(Integer complianceStatus) {
    this.complianceStatus = complianceStatus;
  }

  public MsInvoiceMain taxInvoiceId(Long taxInvoiceId) {
    this.taxInvoiceId = taxInvoiceId;
    return this;
  }

  public Long getTaxInvoiceId() {
    return taxInvoiceId;
  }

  public void setTaxInvoiceId(Long taxInvoiceId) {
    this.taxInvoiceId = taxInvoiceId;
  }

  public MsInvoiceMain authSyncStatus(Integer authSyncStatus) {
    this.authSyncStatus = authSyncStatus;
    return this;
  }

  public Integer getAuthSyncStatus() {
    return authSyncStatus;
  }

  public void setAuthSyncStatus(Integer authSyncStatus) {
    this.authSyncStatus = authSyncStatus;
  }

  public MsInvoiceMain authSyncTime(String authSyncTime) {
    this.authSyncTime = authSyncTime;
    return this;
  }

  public String getAuthSyncTime() {
    return authSyncTime;
  }

  public void setAuthSyncTime(String authSyncTime) {
    this.authSyncTime = authSyncTime;
  }

  public MsInvoiceMain veriInvoiceId(Long veriInvoiceId) {
    this.veriInvoiceId = veriInvoiceId;
    return this;
  }

  public Long getVeriInvoiceId() {
    return veriInvoiceId;
  }

  public void setVeriInvoiceId(Long veriInvoiceId) {
    this.veriInvoiceId = veriInvoiceId;
  }

  public MsInvoiceMain veriStatus(Integer veriStatus) {
    this.veriStatus = veriStatus;
    return this;
  }

  public Integer getVeriStatus() {
    return veriStatus;
  }

  public void setVeriStatus(Integer veriStatus) {
    this.veriStatus = veriStatus;
  }

  public MsInvoiceMain veriRequestTime(String veriRequestTime) {
    this.veriRequestTime = veriRequestTime;
    return this;
  }

  public String getVeriRequestTime() {
    return veriRequestTime;
  }

  public void setVeriRequestTime(String veriRequestTime) {
    this.veriRequestTime = veriRequestTime;
  }

  public MsInvoiceMain veriResponseTime(String veriResponseTime) {
    this.veriResponseTime = veriResponseTime;
    return this;
  }

  public String getVeriResponseTime() {
    return veriResponseTime;
  }

  public void setVeriResponseTime(String veriResponseTime) {
    this.veriResponseTime = veriResponseTime;
  }

  public MsInvoiceMain veriUserName(String veriUserName) {
    this.veriUserName = veriUserName;
    return this;
  }

  public String getVeriUserName() {
    return veriUserName;
  }

  public void setVeriUserName(String veriUserName) {
    this.veriUserName = veriUserName;
  }

  public MsInvoiceMain authStatus(Integer authStatus) {
    this.authStatus = authStatus;
    return this;
  }

  public Integer getAuthStatus() {
    return authStatus;
  }

  public void setAuthStatus(Integer authStatus) {
    this.authStatus = authStatus;
  }

  public MsInvoiceMain authSatisfyStatus(Integer authSatisfyStatus) {
    this.authSatisfyStatus = authSatisfyStatus;
    return this;
  }

  public Integer getAuthSatisfyStatus() {
    return authSatisfyStatus;
  }

  public void setAuthSatisfyStatus(Integer authSatisfyStatus) {
    this.authSatisfyStatus = authSatisfyStatus;
  }

  public MsInvoiceMain authStyle(Integer authStyle) {
    this.authStyle = authStyle;
    return this;
  }

  public Integer getAuthStyle() {
    return authStyle;
  }

  public void setAuthStyle(Integer authStyle) {
    this.authStyle = authStyle;
  }

  public MsInvoiceMain authBussiDate(String authBussiDate) {
    this.authBussiDate = authBussiDate;
    return this;
  }

  public String getAuthBussiDate() {
    return authBussiDate;
  }

  public void setAuthBussiDate(String authBussiDate) {
    this.authBussiDate = authBussiDate;
  }

  public MsInvoiceMain authTaxPeriod(String authTaxPeriod) {
    this.authTaxPeriod = authTaxPeriod;
    return this;
  }

  public String getAuthTaxPeriod() {
    return authTaxPeriod;
  }

  public void setAuthTaxPeriod(String authTaxPeriod) {
    this.authTaxPeriod = authTaxPeriod;
  }

  public MsInvoiceMain authRequestTime(String authRequestTime) {
    this.authRequestTime = authRequestTime;
    return this;
  }

  public String getAuthRequestTime() {
    return authRequestTime;
  }

  public void setAuthRequestTime(String authRequestTime) {
    this.authRequestTime = authRequestTime;
  }

  public MsInvoiceMain authResponseTime(String authResponseTime) {
    this.authResponseTime = authResponseTime;
    return this;
  }

  public String getAuthResponseTime() {
    return authResponseTime;
  }

  public void setAuthResponseTime(String authResponseTime) {
    this.authResponseTime = authResponseTime;
  }

  public MsInvoiceMain authRequestUserName(String authRequestUserName) {
    this.authRequestUserName = authRequestUserName;
    return this;
  }

  public String getAuthRequestUserName() {
    return authRequestUserName;
  }

  public void setAuthRequestUserName(String authRequestUserName) {
    this.authRequestUserName = authRequestUserName;
  }

  public MsInvoiceMain redStatus(Integer redStatus) {
    this.redStatus = redStatus;
    return this;
  }

  public Integer getRedStatus() {
    return redStatus;
  }

  public void setRedStatus(Integer redStatus) {
    this.redStatus = redStatus;
  }

  public MsInvoiceMain redTime(String redTime) {
    this.redTime = redTime;
    return this;
  }

  public String getRedTime() {
    return redTime;
  }

  public void setRedTime(String redTime) {
    this.redTime = redTime;
  }

  public MsInvoiceMain redNotificationNo(String redNotificationNo) {
    this.redNotificationNo = redNotificationNo;
    return this;
  }

  public String getRedNotificationNo() {
    return redNotificationNo;
  }

  public void setRedNotificationNo(String redNotificationNo) {
    this.redNotificationNo = redNotificationNo;
  }

  public MsInvoiceMain retreatStatus(Integer retreatStatus) {
    this.retreatStatus = retreatStatus;
    return this;
  }

  public Integer getRetreatStatus() {
    return retreatStatus;
  }

  public void setRetreatStatus(Integer retreatStatus) {
    this.retreatStatus = retreatStatus;
  }

  public MsInvoiceMain matchStatus(Integer matchStatus) {
    this.matchStatus = matchStatus;
    return this;
  }

  public Integer getMatchStatus() {
    return matchStatus;
  }

  public void setMatchStatus(Integer matchStatus) {
    this.matchStatus = matchStatus;
  }

  public MsInvoiceMain matchTime(String matchTime) {
    this.matchTime = matchTime;
    return this;
  }

  public String getMatchTime() {
    return matchTime;
  }

  public void setMatchTime(String matchTime) {
    this.matchTime = matchTime;
  }

  public MsInvoiceMain chargeUpStatus(Integer chargeUpStatus) {
    this.chargeUpStatus = chargeUpStatus;
    return this;
  }

  public Integer getChargeUpStatus() {
    return chargeUpStatus;
  }

  public void setChargeUpStatus(Integer chargeUpStatus) {
    this.chargeUpStatus = chargeUpStatus;
  }

  public MsInvoiceMain chargeUpNo(String chargeUpNo) {
    this.chargeUpNo = chargeUpNo;
    return this;
  }

  public String getChargeUpNo() {
    return chargeUpNo;
  }

  public void setChargeUpNo(String chargeUpNo) {
    this.chargeUpNo = chargeUpNo;
  }

  public MsInvoiceMain chargeUpAmount(String chargeUpAmount) {
    this.chargeUpAmount = chargeUpAmount;
    return this;
  }

  public String getChargeUpAmount() {
    return chargeUpAmount;
  }

  public void setChargeUpAmount(String chargeUpAmount) {
    this.chargeUpAmount = chargeUpAmount;
  }

  public MsInvoiceMain chargeUpPeriod(String chargeUpPeriod) {
    this.chargeUpPeriod = chargeUpPeriod;
    return this;
  }

  public String getChargeUpPeriod() {
    return chargeUpPeriod;
  }

  public void setChargeUpPeriod(String chargeUpPeriod) {
    this.chargeUpPeriod = chargeUpPeriod;
  }

  public MsInvoiceMain chargeUpPerson(String chargeUpPerson) {
    this.chargeUpPerson = chargeUpPerson;
    return this;
  }

  public String getChargeUpPerson() {
    return chargeUpPerson;
  }

  public void setChargeUpPerson(String chargeUpPerson) {
    this.chargeUpPerson = chargeUpPerson;
  }

  public MsInvoiceMain reportNo(String reportNo) {
    this.reportNo = reportNo;
    return this;
  }

  public String getReportNo() {
    return reportNo;
  }

  public void setReportNo(String reportNo) {
    this.reportNo = reportNo;
  }

  public MsInvoiceMain auditStatus(Integer auditStatus) {
    this.auditStatus = auditStatus;
    return this;
  }

  public Integer getAuditStatus() {
    return auditStatus;
  }

  public void setAuditStatus(Integer auditStatus) {
    this.auditStatus = auditStatus;
  }

  public MsInvoiceMain auditName(String auditName) {
    this.auditName = auditName;
    return this;
  }

  public String getAuditName() {
    return auditName;
  }

  public void setAuditName(String auditName) {
    this.auditName = auditName;
  }

  public MsInvoiceMain auditTime(String auditTime) {
    this.auditTime = auditTime;
    return this;
  }

  public String getAuditTime() {
    return auditTime;
  }

  public void setAuditTime(String auditTime) {
    this.auditTime = auditTime;
  }

  public MsInvoiceMain saleConfirmStatus(Integer saleConfirmStatus) {
    this.saleConfirmStatus = saleConfirmStatus;
    return this;
  }

  public Integer getSaleConfirmStatus() {
    return saleConfirmStatus;
  }

  public void setSaleConfirmStatus(Integer saleConfirmStatus) {
    this.saleConfirmStatus = saleConfirmStatus;
  }

  public MsInvoiceMain saleConfirmNo(String saleConfirmNo) {
    this.saleConfirmNo = saleConfirmNo;
    return this;
  }

  public String getSaleConfirmNo() {
    return saleConfirmNo;
  }

  public void setSaleConfirmNo(String saleConfirmNo) {
    this.saleConfirmNo = saleConfirmNo;
  }

  public MsInvoiceMain saleConfirmPeriod(String saleConfirmPeriod) {
    this.saleConfirmPeriod = saleConfirmPeriod;
    return this;
  }

  public String getSaleConfirmPeriod() {
    return saleConfirmPeriod;
  }

  public void setSaleConfirmPeriod(String saleConfirmPeriod) {
    this.saleConfirmPeriod = saleConfirmPeriod;
  }

  public MsInvoiceMain paymentStatus(Integer paymentStatus) {
    this.paymentStatus = paymentStatus;
    return this;
  }

  public Integer getPaymentStatus() {
    return paymentStatus;
  }

  public void setPaymentStatus(Integer paymentStatus) {
    this.paymentStatus = paymentStatus;
  }

  public MsInvoiceMain paymentNo(String paymentNo) {
    this.paymentNo = paymentNo;
    return this;
  }

  public String getPaymentNo() {
    return paymentNo;
  }

  public void setPaymentNo(String paymentNo) {
    this.paymentNo = paymentNo;
  }

  public MsInvoiceMain paymentDate(String paymentDate) {
    this.paymentDate = paymentDate;
    return this;
  }

  public String getPaymentDate() {
    return paymentDate;
  }

  public void setPaymentDate(String paymentDate) {
    this.paymentDate = paymentDate;
  }

  public MsInvoiceMain paymentTime(String paymentTime) {
    this.paymentTime = paymentTime;
    return this;
  }

  public String getPaymentTime() {
    return paymentTime;
  }

  public void setPaymentTime(String paymentTime) {
    this.paymentTime = paymentTime;
  }

  public MsInvoiceMain paymentUserName(String paymentUserName) {
    this.paymentUserName = paymentUserName;
    return this;
  }

  public String getPaymentUserName() {
    return paymentUserName;
  }

  public void setPaymentUserName(String paymentUserName) {
    this.paymentUserName = paymentUserName;
  }

  public MsInvoiceMain freezeStatus(Integer freezeStatus) {
    this.freezeStatus = freezeStatus;
    return this;
  }

  public Integer getFreezeStatus() {
    return freezeStatus;
  }

  public void setFreezeStatus(Integer freezeStatus) {
    this.freezeStatus = freezeStatus;
  }

  public MsInvoiceMain loseStatus(Integer loseStatus) {
    this.loseStatus = loseStatus;
    return this;
  }

  public Integer getLoseStatus() {
    return loseStatus;
  }

  public void setLoseStatus(Integer loseStatus) {
    this.loseStatus = loseStatus;
  }

  public MsInvoiceMain blackStatus(Integer blackStatus) {
    this.blackStatus = blackStatus;
    return this;
  }

  public Integer getBlackStatus() {
    return blackStatus;
  }

  public void setBlackStatus(Integer blackStatus) {
    this.blackStatus = blackStatus;
  }

  public MsInvoiceMain blackRemark(String blackRemark) {
    this.blackRemark = blackRemark;
    return this;
  }

  public String getBlackRemark() {
    return blackRemark;
  }

  public void setBlackRemark(String blackRemark) {
    this.blackRemark = blackRemark;
  }

  public MsInvoiceMain hangStatus(Integer hangStatus) {
    this.hangStatus = hangStatus;
    return this;
  }

  public Integer getHangStatus() {
    return hangStatus;
  }

  public void setHangStatus(Integer hangStatus) {
    this.hangStatus = hangStatus;
  }

  public MsInvoiceMain hangRemark(String hangRemark) {
    this.hangRemark = hangRemark;
    return this;
  }

  public String getHangRemark() {
    return hangRemark;
  }

  public void setHangRemark(String hangRemark) {
    this.hangRemark = hangRemark;
  }

  public MsInvoiceMain taxReformFlag(Integer taxReformFlag) {
    this.taxReformFlag = taxReformFlag;
    return this;
  }

  public Integer getTaxReformFlag() {
    return taxReformFlag;
  }

  public void setTaxReformFlag(Integer taxReformFlag) {
    this.taxReformFlag = taxReformFlag;
  }

  public MsInvoiceMain checkTime(String checkTime) {
    this.checkTime = checkTime;
    return this;
  }

  public String getCheckTime() {
    return checkTime;
  }

  public void setCheckTime(String checkTime) {
    this.checkTime = checkTime;
  }

  public MsInvoiceMain authUse(Integer authUse) {
    this.authUse = authUse;
    return this;
  }

  public Integer getAuthUse() {
    return authUse;
  }

  public void setAuthUse(Integer authUse) {
    this.authUse = authUse;
  }

  public MsInvoiceMain turnOutStatus(Integer turnOutStatus) {
    this.turnOutStatus = turnOutStatus;
    return this;
  }

  public Integer getTurnOutStatus() {
    return turnOutStatus;
  }

  public void setTurnOutStatus(Integer turnOutStatus) {
    this.turnOutStatus = turnOutStatus;
  }

  public MsInvoiceMain turnOutType(Integer turnOutType) {
    this.turnOutType = turnOutType;
    return this;
  }

  public Integer getTurnOutType() {
    return turnOutType;
  }

  public void setTurnOutType(Integer turnOutType) {
    this.turnOutType = turnOutType;
  }

  public MsInvoiceMain turnOutPeriod(String turnOutPeriod) {
    this.turnOutPeriod = turnOutPeriod;
    return this;
  }

  public String getTurnOutPeriod() {
    return turnOutPeriod;
  }

  public void setTurnOutPeriod(String turnOutPeriod) {
    this.turnOutPeriod = turnOutPeriod;
  }

  public MsInvoiceMain turnOutAmount(String turnOutAmount) {
    this.turnOutAmount = turnOutAmount;
    return this;
  }

  public String getTurnOutAmount() {
    return turnOutAmount;
  }

  public void setTurnOutAmount(String turnOutAmount) {
    this.turnOutAmount = turnOutAmount;
  }

  public MsInvoiceMain signForStatus(Integer signForStatus) {
    this.signForStatus = signForStatus;
    return this;
  }

  public Integer getSignForStatus() {
    return signForStatus;
  }

  public void setSignForStatus(Integer signForStatus) {
    this.signForStatus = signForStatus;
  }

  public MsInvoiceMain signForTime(String signForTime) {
    this.signForTime = signForTime;
    return this;
  }

  public String getSignForTime() {
    return signForTime;
  }

  public void setSignForTime(String signForTime) {
    this.signForTime = signForTime;
  }

  public MsInvoiceMain businessTag(String businessTag) {
    this.businessTag = businessTag;
    return this;
  }

  public String getBusinessTag() {
    return businessTag;
  }

  public void setBusinessTag(String businessTag) {
    this.businessTag = businessTag;
  }

  public MsInvoiceMain bizTag1(String bizTag1) {
    this.bizTag1 = bizTag1;
    return this;
  }

  public String getBizTag1() {
    return bizTag1;
  }

  public void setBizTag1(String bizTag1) {
    this.bizTag1 = bizTag1;
  }

  public MsInvoiceMain bizTag2(String bizTag2) {
    this.bizTag2 = bizTag2;
    return this;
  }

  public String getBizTag2() {
    return bizTag2;
  }

  public void setBizTag2(String bizTag2) {
    this.bizTag2 = bizTag2;
  }

  public MsInvoiceMain bizTag3(String bizTag3) {
    this.bizTag3 = bizTag3;
    return this;
  }

  public String getBizTag3() {
    return bizTag3;
  }

  public void setBizTag3(String bizTag3) {
    this.bizTag3 = bizTag3;
  }

  public MsInvoiceMain ext21(String ext21) {
    this.ext21 = ext21;
    return this;
  }

  public String getExt21() {
    return ext21;
  }

  public void setExt21(String ext21) {
    this.ext21 = ext21;
  }

  public MsInvoiceMain ext22(String ext22) {
    this.ext22 = ext22;
    return this;
  }

  public String getExt22() {
    return ext22;
  }

  public void setExt22(String ext22) {
    this.ext22 = ext22;
  }

  public MsInvoiceMain ext2(String ext2) {
    this.ext2 = ext2;
    return this;
  }

  public String getExt2() {
    return ext2;
  }

  public void setExt2(String ext2) {
    this.ext2 = ext2;
  }

  public MsInvoiceMain issueFlag(Integer issueFlag) {
    this.issueFlag = issueFlag;
    return this;
  }

  public Integer getIssueFlag() {
    return issueFlag;
  }

  public void setIssueFlag(Integer issueFlag) {
    this.issueFlag = issueFlag;
  }

  public MsInvoiceMain issueTaxNo(String issueTaxNo) {
    this.issueTaxNo = issueTaxNo;
    return this;
  }

  public String getIssueTaxNo() {
    return issueTaxNo;
  }

  public void setIssueTaxNo(String issueTaxNo) {
    this.issueTaxNo = issueTaxNo;
  }

  public MsInvoiceMain issueName(String issueName) {
    this.issueName = issueName;
    return this;
  }

  public String getIssueName() {
    return issueName;
  }

  public void setIssueName(String issueName) {
    this.issueName = issueName;
  }

  public MsInvoiceMain purchaserAddress(String purchaserAddress) {
    this.purchaserAddress = purchaserAddress;
    return this;
  }

  public String getPurchaserAddress() {
    return purchaserAddress;
  }

  public void setPurchaserAddress(String purchaserAddress) {
    this.purchaserAddress = purchaserAddress;
  }

  public MsInvoiceMain purchaserTel(String purchaserTel) {
    this.purchaserTel = purchaserTel;
    return this;
  }

  public String getPurchaserTel() {
    return purchaserTel;
  }

  public void setPurchaserTel(String purchaserTel) {
    this.purchaserTel = purchaserTel;
  }

  public MsInvoiceMain purchaserAddrTel(String purchaserAddrTel) {
    this.purchaserAddrTel = purchaserAddrTel;
    return this;
  }

  public String getPurchaserAddrTel() {
    return purchaserAddrTel;
  }

  public void setPurchaserAddrTel(String purchaserAddrTel) {
    this.purchaserAddrTel = purchaserAddrTel;
  }

  public MsInvoiceMain purchaserBankName(String purchaserBankName) {
    this.purchaserBankName = purchaserBankName;
    return this;
  }

  public String getPurchaserBankName() {
    return purchaserBankName;
  }

  public void setPurchaserBankName(String purchaserBankName) {
    this.purchaserBankName = purchaserBankName;
  }

  public MsInvoiceMain purchaserBankAccount(String purchaserBankAccount) {
    this.purchaserBankAccount = purchaserBankAccount;
    return this;
  }

  public String getPurchaserBankAccount() {
    return purchaserBankAccount;
  }

  public void setPurchaserBankAccount(String purchaserBankAccount) {
    this.purchaserBankAccount = purchaserBankAccount;
  }

  public MsInvoiceMain purchaserBankNameAccount(String purchaserBankNameAccount) {
    this.purchaserBankNameAccount = purchaserBankNameAccount;
    return this;
  }

  public String getPurchaserBankNameAccount() {
    return purchaserBankNameAccount;
  }

  public void setPurchaserBankNameAccount(String purchaserBankNameAccount) {
    this.purchaserBankNameAccount = purchaserBankNameAccount;
  }

  public MsInvoiceMain sellerAddress(String sellerAddress) {
    this.sellerAddress = sellerAddress;
    return this;
  }

  public String getSellerAddress() {
    return sellerAddress;
  }

  public void setSellerAddress(String sellerAddress) {
    this.sellerAddress = sellerAddress;
  }

  public MsInvoiceMain sellerTel(String sellerTel) {
    this.sellerTel = sellerTel;
    return this;
  }

  public String getSellerTel() {
    return sellerTel;
  }

  public void setSellerTel(String sellerTel) {
    this.sellerTel = sellerTel;
  }

  public MsInvoiceMain sellerAddrTel(String sellerAddrTel) {
    this.sellerAddrTel = sellerAddrTel;
    return this;
  }

  public String getSellerAddrTel() {
    return sellerAddrTel;
  }

  public void setSellerAddrTel(String sellerAddrTel) {
    this.sellerAddrTel = sellerAddrTel;
  }

  public MsInvoiceMain sellerBankName(String sellerBankName) {
    this.sellerBankName = sellerBankName;
    return this;
  }

  public String getSellerBankName() {
    return sellerBankName;
  }

  public void setSellerBankName(String sellerBankName) {
    this.sellerBankName = sellerBankName;
  }

  public MsInvoiceMain sellerBankAccount(String sellerBankAccount) {
    this.sellerBankAccount = sellerBankAccount;
    return this;
  }

  public String getSellerBankAccount() {
    return sellerBankAccount;
  }

  public void setSellerBankAccount(String sellerBankAccount) {
    this.sellerBankAccount = sellerBankAccount;
  }

  public MsInvoiceMain sellerBankNameAccount(String sellerBankNameAccount) {
    this.sellerBankNameAccount = sellerBankNameAccount;
    return this;
  }

  public String getSellerBankNameAccount() {
    return sellerBankNameAccount;
  }

  public void setSellerBankNameAccount(String sellerBankNameAccount) {
    this.sellerBankNameAccount = sellerBankNameAccount;
  }

  public MsInvoiceMain cashierName(String cashierName) {
    this.cashierName = cashierName;
    return this;
  }

  public String getCashierName() {
    return cashierName;
  }

  public void setCashierName(String cashierName) {
    this.cashierName = cashierName;
  }

  public MsInvoiceMain checkerName(String checkerName) {
    this.checkerName = checkerName;
    return this;
  }

  public String getCheckerName() {
    return checkerName;
  }

  public void setCheckerName(String checkerName) {
    this.checkerName = checkerName;
  }

  public MsInvoiceMain invoicerName(String invoicerName) {
    this.invoicerName = invoicerName;
    return this;
  }

  public String getInvoicerName() {
    return invoicerName;
  }

  public void setInvoicerName(String invoicerName) {
    this.invoicerName = invoicerName;
  }

  public MsInvoiceMain recogDeductionImageUrl(String recogDeductionImageUrl) {
    this.recogDeductionImageUrl = recogDeductionImageUrl;
    return this;
  }

  public String getRecogDeductionImageUrl() {
    return recogDeductionImageUrl;
  }

  public void setRecogDeductionImageUrl(String recogDeductionImageUrl) {
    this.recogDeductionImageUrl = recogDeductionImageUrl;
  }

  public MsInvoiceMain recogInvoiceImageUrl(String recogInvoiceImageUrl) {
    this.recogInvoiceImageUrl = recogInvoiceImageUrl;
    return this;
  }

  public String getRecogInvoiceImageUrl() {
    return recogInvoiceImageUrl;
  }

  public void setRecogInvoiceImageUrl(String recogInvoiceImageUrl) {
    this.recogInvoiceImageUrl = recogInvoiceImageUrl;
  }

  public MsInvoiceMain pdfUrl(String pdfUrl) {
    this.pdfUrl = pdfUrl;
    return this;
  }

  public String getPdfUrl() {
    return pdfUrl;
  }

  public void setPdfUrl(String pdfUrl) {
    this.pdfUrl = pdfUrl;
  }

  public MsInvoiceMain veriRemark(String veriRemark) {
    this.veriRemark = veriRemark;
    return this;
  }

  public String getVeriRemark() {
    return veriRemark;
  }

  public void setVeriRemark(String veriRemark) {
    this.veriRemark = veriRemark;
  }

  public MsInvoiceMain authRemark(String authRemark) {
    this.authRemark = authRemark;
    return this;
  }

  public String getAuthRemark() {
    return authRemark;
  }

  public void setAuthRemark(String authRemark) {
    this.authRemark = authRemark;
  }

  public MsInvoiceMain retreatRemark(String retreatRemark) {
    this.retreatRemark = retreatRemark;
    return this;
  }

  public String getRetreatRemark() {
    return retreatRemark;
  }

  public void setRetreatRemark(String retreatRemark) {
    this.retreatRemark = retreatRemark;
  }

  public MsInvoiceMain sectionName(String sectionName) {
    this.sectionName = sectionName;
    return this;
  }

  public String getSectionName() {
    return sectionName;
  }

  public void setSectionName(String sectionName) {
    this.sectionName = sectionName;
  }

  public MsInvoiceMain remark(String remark) {
    this.remark = remark;
    return this;
  }

  public String getRemark() {
    return remark;
  }

  public void setRemark(String remark) {
    this.remark = remark;
  }

  public MsInvoiceMain validate(Integer validate) {
    this.validate = validate;
    return this;
  }

  public Integer getValidate() {
    return validate;
  }

  public void setValidate(Integer validate) {
    this.validate = validate;
  }

  public MsInvoiceMain bdkReason(String bdkReason) {
    this.bdkReason = bdkReason;
    return this;
  }

  public String getBdkReason() {
    return bdkReason;
  }

  public void setBdkReason(String bdkReason) {
    this.bdkReason = bdkReason;
  }

  public MsInvoiceMain effectiveTaxAmount(String effectiveTaxAmount) {
    this.effectiveTaxAmount = effectiveTaxAmount;
    return this;
  }

  public String getEffectiveTaxAmount() {
    return effectiveTaxAmount;
  }

  public void setEffectiveTaxAmount(String effectiveTaxAmount) {
    this.effectiveTaxAmount = effectiveTaxAmount;
  }

  @Override
  public String toString() {
    return "MsInvoiceMain{invoiceId=" + invoiceId + ", invoiceType=" + invoiceType + ", invoiceNo=" + invoiceNo + ", invoiceCode=" + invoiceCode + ", status=" + status + ", createTime=" + createTime + ", updateTime=" + updateTime + ", createUserId=" + createUserId + ", createUserName=" + createUserName + ", updateUserId=" + updateUserId + ", updateUserName=" + updateUserName + ", bussinessId=" + bussinessId + ", bussinessNo=" + bussinessNo + ", purchaserName=" + purchaserName + ", purchaserTaxNo=" + purchaserTaxNo + ", purchaserGroupId=" + purchaserGroupId + ", purchaserOrgId=" + purchaserOrgId + ", purchaserExternalCode=" + purchaserExternalCode + ", sellerName=" + sellerName + ", sellerTaxNo=" + sellerTaxNo + ", sellerOrgId=" + sellerOrgId + ", sellerExternalCode=" + sellerExternalCode + ", sellerInvoiceId=" + sellerInvoiceId + ", sellerViewImageFlag=" + sellerViewImageFlag + ", invoiceColor=" + invoiceColor + ", sellerSyncStatus=" + sellerSyncStatus + ", taxRate=" + taxRate + ", amountWithoutTax=" + amountWithoutTax + ", taxAmount=" + taxAmount + ", amountWithTax=" + amountWithTax + ", paperDrewDate=" + paperDrewDate + ", machineCode=" + machineCode + ", checkCode=" + checkCode + ", cipherText=" + cipherText + ", invoiceOrig=" + invoiceOrig + ", specialInvoiceFlag=" + specialInvoiceFlag + ", titleOkFlag=" + titleOkFlag + ", saleListFlag=" + saleListFlag + ", dataOkFlag=" + dataOkFlag + ", recogStatus=" + recogStatus + ", recogInvoiceId=" + recogInvoiceId + ", recogResponseTime=" + recogResponseTime + ", recogUserName=" + recogUserName + ", originFile=" + originFile + ", complianceStatus=" + complianceStatus + ", taxInvoiceId=" + taxInvoiceId + ", authSyncStatus=" + authSyncStatus + ", authSyncTime=" + authSyncTime + ", veriInvoiceId=" + veriInvoiceId + ", veriStatus=" + veriStatus + ", veriRequestTime=" + veriRequestTime + ", veriResponseTime=" + veriResponseTime + ", veriUserName=" + veriUserName + ", authStatus=" + authStatus + ", authSatisfyStatus=" + authSatisfyStatus + ", authStyle=" + authStyle + ", authBussiDate=" + authBussiDate + ", authTaxPeriod=" + authTaxPeriod + ", authRequestTime=" + authRequestTime + ", authResponseTime=" + authResponseTime + ", authRequestUserName=" + authRequestUserName + ", redStatus=" + redStatus + ", redTime=" + redTime + ", redNotificationNo=" + redNotificationNo + ", retreatStatus=" + retreatStatus + ", matchStatus=" + matchStatus + ", matchTime=" + matchTime + ", chargeUpStatus=" + chargeUpStatus + ", chargeUpNo=" + chargeUpNo + ", chargeUpAmount=" + chargeUpAmount + ", chargeUpPeriod=" + chargeUpPeriod + ", chargeUpPerson=" + chargeUpPerson + ", reportNo=" + reportNo + ", auditStatus=" + auditStatus + ", auditName=" + auditName + ", auditTime=" + auditTime + ", saleConfirmStatus=" + saleConfirmStatus + ", saleConfirmNo=" + saleConfirmNo + ", saleConfirmPeriod=" + saleConfirmPeriod + ", paymentStatus=" + paymentStatus + ", paymentNo=" + paymentNo + ", paymentDate=" + paymentDate + ", paymentTime=" + paymentTime + ", paymentUserName=" + paymentUserName + ", freezeStatus=" + freezeStatus + ", loseStatus=" + loseStatus + ", blackStatus=" + blackStatus + ", blackRemark=" + blackRemark + ", hangStatus=" + hangStatus + ", hangRemark=" + hangRemark + ", taxReformFlag=" + taxReformFlag + ", checkTime=" + checkTime + ", authUse=" + authUse + ", turnOutStatus=" + turnOutStatus + ", turnOutType=" + turnOutType + ", turnOutPeriod=" + turnOutPeriod + ", turnOutAmount=" + turnOutAmount + ", signForStatus=" + signForStatus + ", signForTime=" + signForTime + ", businessTag=" + businessTag + ", bizTag1=" + bizTag1 + ", bizTag2=" + bizTag2 + ", bizTag3=" + bizTag3 + ", ext21=" + ext21 + ", ext22=" + ext22 + ", ext2=" + ext2 + ", issueFlag=" + issueFlag + ", issueTaxNo=" + issueTaxNo + ", issueName=" + issueName + ", purchaserAddress=" + purchaserAddress + ", purchaserTel=" + purchaserTel + ", purchaserAddrTel=" + purchaserAddrTel + ", purchaserBankName=" + purchaserBankName + ", purchaserBankAccount=" + purchaserBankAccount + ", purchaserBankNameAccount=" + purchaserBankNameAccount + ", sellerAddress=" + sellerAddress + ", sellerTel=" + sellerTel + ", sellerAddrTel=" + sellerAddrTel + ", sellerBankName=" + sellerBankName + ", sellerBankAccount=" + sellerBankAccount + ", sellerBankNameAccount=" + sellerBankNameAccount + ", cashierName=" + cashierName + ", checkerName=" + checkerName + ", invoicerName=" + invoicerName + ", recogDeductionImageUrl=" + recogDeductionImageUrl + ", recogInvoiceImageUrl=" + recogInvoiceImageUrl + ", pdfUrl=" + pdfUrl + ", veriRemark=" + veriRemark + ", authRemark=" + authRemark + ", retreatRemark=" + retreatRemark + ", sectionName=" + sectionName + ", remark=" + remark + ", validate=" + validate + ", bdkReason=" + bdkReason + ", effectiveTaxAmount=" + effectiveTaxAmount + "}";
  }
}
