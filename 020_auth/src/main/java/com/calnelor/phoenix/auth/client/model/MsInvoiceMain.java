/*
 * Holds one invoice row with more than a hundred JSON-mapped fields. They cover identity, the
 * purchaser and seller parties, amounts, and many status codes, times, user names and remarks for
 * the stages an invoice passes through. Only invoiceId, the three amounts and effectiveTaxAmount
 * have getters, so only those can be read from Java; everything else leaves through JSON. Amounts,
 * dates and times are all Strings, status codes are boxed Integers, ids are boxed Longs, and every
 * field starts null.
 */
package com.calnelor.phoenix.auth.client.model;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * 勾选发票
 */
public class MsInvoiceMain {
  /**
   * invoiceId is a boxed Long that stays null until set, so unboxing it into a long before a value
   * is assigned throws NullPointerException.
   */
  @JsonProperty("invoiceId")
  private Long invoiceId = null;

  /**
   * invoiceType, invoiceNo and invoiceCode are Strings, so a code such as 0012 keeps its leading
   * zeros, which a numeric type would drop.
   */
  @JsonProperty("invoiceType")
  private String invoiceType = null;

  @JsonProperty("invoiceNo")
  private String invoiceNo = null;

  @JsonProperty("invoiceCode")
  private String invoiceCode = null;

  /**
   * status is an Integer code. The create and update groups each pair a String time with a Long
   * user id and a String user name, and each is set on its own with no cross-check.
   */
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

  /**
   * The purchaser fields give a name, a tax number, group and org ids as Longs, and an external
   * code. The seller block starting at sellerName mirrors this and adds sellerInvoiceId, a
   * view-image flag and a sync status.
   */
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

  /**
   * invoiceColor is an Integer code, and this class does not restrict which values it may hold.
   */
  @JsonProperty("invoiceColor")
  private Integer invoiceColor = null;

  @JsonProperty("sellerSyncStatus")
  private Integer sellerSyncStatus = null;

  /**
   * taxRate is a String, so a rate written as 0.13 or as 13% is kept exactly as written and must
   * be parsed before any arithmetic.
   */
  @JsonProperty("taxRate")
  private String taxRate = null;

  /**
   * Nothing here derives amountWithTax from the other two amounts. To add 100.00 and 13.00, a
   * caller must parse each, for example with new BigDecimal, and set 113.00 itself.
   */
  @JsonProperty("amountWithoutTax")
  private String amountWithoutTax = null;

  @JsonProperty("taxAmount")
  private String taxAmount = null;

  @JsonProperty("amountWithTax")
  private String amountWithTax = null;

  /**
   * paperDrewDate, machineCode, checkCode and cipherText are plain Strings with no format check or
   * decoding.
   */
  @JsonProperty("paperDrewDate")
  private String paperDrewDate = null;

  @JsonProperty("machineCode")
  private String machineCode = null;

  @JsonProperty("checkCode")
  private String checkCode = null;

  @JsonProperty("cipherText")
  private String cipherText = null;

  /**
   * invoiceOrig and the Flag fields are Integer codes. The class gives their values no meaning,
   * and null means the key was absent or was sent as null.
   */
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

  /**
   * The recog, veri and auth groups each pair an Integer status with String request or response
   * times and a user name. The recog and veri groups also carry a Long id of their own, and every
   * field in them is independent.
   */
  @JsonProperty("recogStatus")
  private Integer recogStatus = null;

  @JsonProperty("recogInvoiceId")
  private Long recogInvoiceId = null;

  @JsonProperty("recogResponseTime")
  private String recogResponseTime = null;

  /**
   * User name fields such as recogUserName, veriUserName and authRequestUserName store a name
   * only, with no user id beside it, unlike the create and update pairs.
   */
  @JsonProperty("recogUserName")
  private String recogUserName = null;

  /**
   * originFile and complianceStatus are Integer codes. taxInvoiceId is a separate Long id that no
   * code here links to invoiceId.
   */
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

  /**
   * authTaxPeriod, authBussiDate and the auth request and response times are unparsed Strings, so
   * their ordering cannot be compared as dates without parsing them first.
   */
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

  /**
   * redStatus, retreatStatus and matchStatus are Integer codes, with their times and numbers held
   * in the String fields beside them. No setter checks that a time is set only when its status is.
   */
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

  /**
   * chargeUpAmount is a String like the other amounts, and chargeUpNo, chargeUpPeriod and
   * chargeUpPerson are free text stored as given.
   */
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

  /**
   * The audit, saleConfirm and payment groups each start with an Integer status followed by String
   * numbers, names, periods, dates or times. paymentDate and paymentTime are two separate Strings
   * and are not kept in step.
   */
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

  /**
   * freezeStatus, loseStatus, blackStatus and hangStatus are independent Integer codes.
   * blackRemark and hangRemark hold text that is not tied to whether their status is set.
   */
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

  /**
   * authUse is an Integer here, while the customs and import models hold it as a String. Copying
   * between them needs a conversion that can fail on non-numeric text: Integer.valueOf("a") throws
   * NumberFormatException.
   */
  @JsonProperty("authUse")
  private Integer authUse = null;

  /**
   * turnOutStatus and turnOutType are Integer codes, turnOutAmount is a String amount, and
   * turnOutPeriod is a String period.
   */
  @JsonProperty("turnOutStatus")
  private Integer turnOutStatus = null;

  @JsonProperty("turnOutType")
  private Integer turnOutType = null;

  @JsonProperty("turnOutPeriod")
  private String turnOutPeriod = null;

  @JsonProperty("turnOutAmount")
  private String turnOutAmount = null;

  /**
   * signForStatus and signForTime follow the same pattern of an Integer status beside a String
   * time.
   */
  @JsonProperty("signForStatus")
  private Integer signForStatus = null;

  @JsonProperty("signForTime")
  private String signForTime = null;

  /**
   * businessTag, bizTag1 to bizTag3 and the ext fields are free String slots, and this class sets
   * no format rules for them.
   */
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

  /**
   * issueFlag is an Integer, while issueTaxNo and issueName are Strings stored as given.
   */
  @JsonProperty("issueFlag")
  private Integer issueFlag = null;

  @JsonProperty("issueTaxNo")
  private String issueTaxNo = null;

  @JsonProperty("issueName")
  private String issueName = null;

  /**
   * Address, phone and bank details are kept both as separate fields and as combined AddrTel and
   * BankNameAccount fields, on the purchaser side and the seller side alike. Nothing here builds
   * the combined text from the parts, so each field must be set on its own.
   */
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

  /**
   * cashierName, checkerName and invoicerName are independent Strings with no link to the user id
   * fields.
   */
  @JsonProperty("cashierName")
  private String cashierName = null;

  @JsonProperty("checkerName")
  private String checkerName = null;

  @JsonProperty("invoicerName")
  private String invoicerName = null;

  /**
   * The image and PDF URL fields are plain Strings, and no URL syntax is checked.
   */
  @JsonProperty("recogDeductionImageUrl")
  private String recogDeductionImageUrl = null;

  @JsonProperty("recogInvoiceImageUrl")
  private String recogInvoiceImageUrl = null;

  @JsonProperty("pdfUrl")
  private String pdfUrl = null;

  /**
   * veriRemark, authRemark, retreatRemark, sectionName and remark are separate free-text fields.
   */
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

  /**
   * validate is an Integer field, not a method, and its setter only stores the value without
   * checking anything.
   */
  @JsonProperty("validate")
  private Integer validate = null;

  /**
   * bdkReason is a String that MsImportAuthInvoiceObj also carries under the same JSON key.
   */
  @JsonProperty("bdkReason")
  private String bdkReason = null;

  /**
   * effectiveTaxAmount is a String here but a BigDecimal in the customs models. Moving a value
   * across needs new BigDecimal(text), which throws NumberFormatException on non-numeric text.
   */
  @JsonProperty("effectiveTaxAmount")
  private String effectiveTaxAmount = null;

  public Long getInvoiceId() {
    return invoiceId;
  }

  /**
   * Accepts null, which clears the id, and any later call replaces the earlier value.
   */
  public void setInvoiceId(Long invoiceId) {
    this.invoiceId = invoiceId;
  }

  public void setInvoiceType(String invoiceType) {
    this.invoiceType = invoiceType;
  }

  public void setInvoiceNo(String invoiceNo) {
    this.invoiceNo = invoiceNo;
  }

  public void setInvoiceCode(String invoiceCode) {
    this.invoiceCode = invoiceCode;
  }

  public void setStatus(Integer status) {
    this.status = status;
  }

  public void setCreateTime(String createTime) {
    this.createTime = createTime;
  }

  public void setUpdateTime(String updateTime) {
    this.updateTime = updateTime;
  }

  public void setCreateUserId(Long createUserId) {
    this.createUserId = createUserId;
  }

  public void setCreateUserName(String createUserName) {
    this.createUserName = createUserName;
  }

  public void setUpdateUserId(Long updateUserId) {
    this.updateUserId = updateUserId;
  }

  public void setUpdateUserName(String updateUserName) {
    this.updateUserName = updateUserName;
  }

  public void setBussinessId(Long bussinessId) {
    this.bussinessId = bussinessId;
  }

  public void setBussinessNo(String bussinessNo) {
    this.bussinessNo = bussinessNo;
  }

  public void setPurchaserName(String purchaserName) {
    this.purchaserName = purchaserName;
  }

  public void setPurchaserTaxNo(String purchaserTaxNo) {
    this.purchaserTaxNo = purchaserTaxNo;
  }

  public void setPurchaserGroupId(Long purchaserGroupId) {
    this.purchaserGroupId = purchaserGroupId;
  }

  public void setPurchaserOrgId(Long purchaserOrgId) {
    this.purchaserOrgId = purchaserOrgId;
  }

  public void setPurchaserExternalCode(String purchaserExternalCode) {
    this.purchaserExternalCode = purchaserExternalCode;
  }

  public void setSellerName(String sellerName) {
    this.sellerName = sellerName;
  }

  public void setSellerTaxNo(String sellerTaxNo) {
    this.sellerTaxNo = sellerTaxNo;
  }

  public void setSellerOrgId(Long sellerOrgId) {
    this.sellerOrgId = sellerOrgId;
  }

  public void setSellerExternalCode(String sellerExternalCode) {
    this.sellerExternalCode = sellerExternalCode;
  }

  public void setSellerInvoiceId(Long sellerInvoiceId) {
    this.sellerInvoiceId = sellerInvoiceId;
  }

  public void setSellerViewImageFlag(Integer sellerViewImageFlag) {
    this.sellerViewImageFlag = sellerViewImageFlag;
  }

  public void setInvoiceColor(Integer invoiceColor) {
    this.invoiceColor = invoiceColor;
  }

  public void setSellerSyncStatus(Integer sellerSyncStatus) {
    this.sellerSyncStatus = sellerSyncStatus;
  }

  public void setTaxRate(String taxRate) {
    this.taxRate = taxRate;
  }

  /**
   * Returns the raw String. A caller doing arithmetic must parse it and handle null when the key
   * was absent.
   */
  public String getAmountWithoutTax() {
    return amountWithoutTax;
  }

  /**
   * Stores the text as given without trimming or validation, so 100 and 100.00 are kept as
   * different Strings even though they are numerically equal.
   */
  public void setAmountWithoutTax(String amountWithoutTax) {
    this.amountWithoutTax = amountWithoutTax;
  }

  public String getTaxAmount() {
    return taxAmount;
  }

  public void setTaxAmount(String taxAmount) {
    this.taxAmount = taxAmount;
  }

  /**
   * Returns the stored text, not a total computed from the other two amounts.
   */
  public String getAmountWithTax() {
    return amountWithTax;
  }

  public void setAmountWithTax(String amountWithTax) {
    this.amountWithTax = amountWithTax;
  }

  public void setPaperDrewDate(String paperDrewDate) {
    this.paperDrewDate = paperDrewDate;
  }

  public void setMachineCode(String machineCode) {
    this.machineCode = machineCode;
  }

  public void setCheckCode(String checkCode) {
    this.checkCode = checkCode;
  }

  public void setCipherText(String cipherText) {
    this.cipherText = cipherText;
  }

  public void setInvoiceOrig(Integer invoiceOrig) {
    this.invoiceOrig = invoiceOrig;
  }

  public void setSpecialInvoiceFlag(Integer specialInvoiceFlag) {
    this.specialInvoiceFlag = specialInvoiceFlag;
  }

  public void setTitleOkFlag(Integer titleOkFlag) {
    this.titleOkFlag = titleOkFlag;
  }

  public void setSaleListFlag(Integer saleListFlag) {
    this.saleListFlag = saleListFlag;
  }

  public void setDataOkFlag(Integer dataOkFlag) {
    this.dataOkFlag = dataOkFlag;
  }

  public void setRecogStatus(Integer recogStatus) {
    this.recogStatus = recogStatus;
  }

  public void setRecogInvoiceId(Long recogInvoiceId) {
    this.recogInvoiceId = recogInvoiceId;
  }

  public void setRecogResponseTime(String recogResponseTime) {
    this.recogResponseTime = recogResponseTime;
  }

  public void setRecogUserName(String recogUserName) {
    this.recogUserName = recogUserName;
  }

  public void setOriginFile(Integer originFile) {
    this.originFile = originFile;
  }

  public void setComplianceStatus(Integer complianceStatus) {
    this.complianceStatus = complianceStatus;
  }

  public void setTaxInvoiceId(Long taxInvoiceId) {
    this.taxInvoiceId = taxInvoiceId;
  }

  public void setAuthSyncStatus(Integer authSyncStatus) {
    this.authSyncStatus = authSyncStatus;
  }

  public void setAuthSyncTime(String authSyncTime) {
    this.authSyncTime = authSyncTime;
  }

  public void setVeriInvoiceId(Long veriInvoiceId) {
    this.veriInvoiceId = veriInvoiceId;
  }

  public void setVeriStatus(Integer veriStatus) {
    this.veriStatus = veriStatus;
  }

  public void setVeriRequestTime(String veriRequestTime) {
    this.veriRequestTime = veriRequestTime;
  }

  public void setVeriResponseTime(String veriResponseTime) {
    this.veriResponseTime = veriResponseTime;
  }

  public void setVeriUserName(String veriUserName) {
    this.veriUserName = veriUserName;
  }

  public void setAuthStatus(Integer authStatus) {
    this.authStatus = authStatus;
  }

  public void setAuthSatisfyStatus(Integer authSatisfyStatus) {
    this.authSatisfyStatus = authSatisfyStatus;
  }

  public void setAuthStyle(Integer authStyle) {
    this.authStyle = authStyle;
  }

  public void setAuthBussiDate(String authBussiDate) {
    this.authBussiDate = authBussiDate;
  }

  public void setAuthTaxPeriod(String authTaxPeriod) {
    this.authTaxPeriod = authTaxPeriod;
  }

  public void setAuthRequestTime(String authRequestTime) {
    this.authRequestTime = authRequestTime;
  }

  public void setAuthResponseTime(String authResponseTime) {
    this.authResponseTime = authResponseTime;
  }

  public void setAuthRequestUserName(String authRequestUserName) {
    this.authRequestUserName = authRequestUserName;
  }

  public void setRedStatus(Integer redStatus) {
    this.redStatus = redStatus;
  }

  public void setRedTime(String redTime) {
    this.redTime = redTime;
  }

  public void setRedNotificationNo(String redNotificationNo) {
    this.redNotificationNo = redNotificationNo;
  }

  public void setRetreatStatus(Integer retreatStatus) {
    this.retreatStatus = retreatStatus;
  }

  public void setMatchStatus(Integer matchStatus) {
    this.matchStatus = matchStatus;
  }

  public void setMatchTime(String matchTime) {
    this.matchTime = matchTime;
  }

  public void setChargeUpStatus(Integer chargeUpStatus) {
    this.chargeUpStatus = chargeUpStatus;
  }

  public void setChargeUpNo(String chargeUpNo) {
    this.chargeUpNo = chargeUpNo;
  }

  public void setChargeUpAmount(String chargeUpAmount) {
    this.chargeUpAmount = chargeUpAmount;
  }

  public void setChargeUpPeriod(String chargeUpPeriod) {
    this.chargeUpPeriod = chargeUpPeriod;
  }

  public void setChargeUpPerson(String chargeUpPerson) {
    this.chargeUpPerson = chargeUpPerson;
  }

  public void setReportNo(String reportNo) {
    this.reportNo = reportNo;
  }

  public void setAuditStatus(Integer auditStatus) {
    this.auditStatus = auditStatus;
  }

  public void setAuditName(String auditName) {
    this.auditName = auditName;
  }

  public void setAuditTime(String auditTime) {
    this.auditTime = auditTime;
  }

  public void setSaleConfirmStatus(Integer saleConfirmStatus) {
    this.saleConfirmStatus = saleConfirmStatus;
  }

  public void setSaleConfirmNo(String saleConfirmNo) {
    this.saleConfirmNo = saleConfirmNo;
  }

  public void setSaleConfirmPeriod(String saleConfirmPeriod) {
    this.saleConfirmPeriod = saleConfirmPeriod;
  }

  public void setPaymentStatus(Integer paymentStatus) {
    this.paymentStatus = paymentStatus;
  }

  public void setPaymentNo(String paymentNo) {
    this.paymentNo = paymentNo;
  }

  public void setPaymentDate(String paymentDate) {
    this.paymentDate = paymentDate;
  }

  public void setPaymentTime(String paymentTime) {
    this.paymentTime = paymentTime;
  }

  public void setPaymentUserName(String paymentUserName) {
    this.paymentUserName = paymentUserName;
  }

  public void setFreezeStatus(Integer freezeStatus) {
    this.freezeStatus = freezeStatus;
  }

  public void setLoseStatus(Integer loseStatus) {
    this.loseStatus = loseStatus;
  }

  public void setBlackStatus(Integer blackStatus) {
    this.blackStatus = blackStatus;
  }

  public void setBlackRemark(String blackRemark) {
    this.blackRemark = blackRemark;
  }

  public void setHangStatus(Integer hangStatus) {
    this.hangStatus = hangStatus;
  }

  public void setHangRemark(String hangRemark) {
    this.hangRemark = hangRemark;
  }

  public void setTaxReformFlag(Integer taxReformFlag) {
    this.taxReformFlag = taxReformFlag;
  }

  public void setCheckTime(String checkTime) {
    this.checkTime = checkTime;
  }

  public void setAuthUse(Integer authUse) {
    this.authUse = authUse;
  }

  public void setTurnOutStatus(Integer turnOutStatus) {
    this.turnOutStatus = turnOutStatus;
  }

  public void setTurnOutType(Integer turnOutType) {
    this.turnOutType = turnOutType;
  }

  public void setTurnOutPeriod(String turnOutPeriod) {
    this.turnOutPeriod = turnOutPeriod;
  }

  public void setTurnOutAmount(String turnOutAmount) {
    this.turnOutAmount = turnOutAmount;
  }

  public void setSignForStatus(Integer signForStatus) {
    this.signForStatus = signForStatus;
  }

  public void setSignForTime(String signForTime) {
    this.signForTime = signForTime;
  }

  public void setBusinessTag(String businessTag) {
    this.businessTag = businessTag;
  }

  public void setBizTag1(String bizTag1) {
    this.bizTag1 = bizTag1;
  }

  public void setBizTag2(String bizTag2) {
    this.bizTag2 = bizTag2;
  }

  public void setBizTag3(String bizTag3) {
    this.bizTag3 = bizTag3;
  }

  public void setExt21(String ext21) {
    this.ext21 = ext21;
  }

  public void setExt22(String ext22) {
    this.ext22 = ext22;
  }

  public void setExt2(String ext2) {
    this.ext2 = ext2;
  }

  public void setIssueFlag(Integer issueFlag) {
    this.issueFlag = issueFlag;
  }

  public void setIssueTaxNo(String issueTaxNo) {
    this.issueTaxNo = issueTaxNo;
  }

  public void setIssueName(String issueName) {
    this.issueName = issueName;
  }

  public void setPurchaserAddress(String purchaserAddress) {
    this.purchaserAddress = purchaserAddress;
  }

  public void setPurchaserTel(String purchaserTel) {
    this.purchaserTel = purchaserTel;
  }

  public void setPurchaserAddrTel(String purchaserAddrTel) {
    this.purchaserAddrTel = purchaserAddrTel;
  }

  public void setPurchaserBankName(String purchaserBankName) {
    this.purchaserBankName = purchaserBankName;
  }

  public void setPurchaserBankAccount(String purchaserBankAccount) {
    this.purchaserBankAccount = purchaserBankAccount;
  }

  public void setPurchaserBankNameAccount(String purchaserBankNameAccount) {
    this.purchaserBankNameAccount = purchaserBankNameAccount;
  }

  public void setSellerAddress(String sellerAddress) {
    this.sellerAddress = sellerAddress;
  }

  public void setSellerTel(String sellerTel) {
    this.sellerTel = sellerTel;
  }

  public void setSellerAddrTel(String sellerAddrTel) {
    this.sellerAddrTel = sellerAddrTel;
  }

  public void setSellerBankName(String sellerBankName) {
    this.sellerBankName = sellerBankName;
  }

  public void setSellerBankAccount(String sellerBankAccount) {
    this.sellerBankAccount = sellerBankAccount;
  }

  public void setSellerBankNameAccount(String sellerBankNameAccount) {
    this.sellerBankNameAccount = sellerBankNameAccount;
  }

  public void setCashierName(String cashierName) {
    this.cashierName = cashierName;
  }

  public void setCheckerName(String checkerName) {
    this.checkerName = checkerName;
  }

  public void setInvoicerName(String invoicerName) {
    this.invoicerName = invoicerName;
  }

  public void setRecogDeductionImageUrl(String recogDeductionImageUrl) {
    this.recogDeductionImageUrl = recogDeductionImageUrl;
  }

  public void setRecogInvoiceImageUrl(String recogInvoiceImageUrl) {
    this.recogInvoiceImageUrl = recogInvoiceImageUrl;
  }

  public void setPdfUrl(String pdfUrl) {
    this.pdfUrl = pdfUrl;
  }

  public void setVeriRemark(String veriRemark) {
    this.veriRemark = veriRemark;
  }

  public void setAuthRemark(String authRemark) {
    this.authRemark = authRemark;
  }

  public void setRetreatRemark(String retreatRemark) {
    this.retreatRemark = retreatRemark;
  }

  public void setSectionName(String sectionName) {
    this.sectionName = sectionName;
  }

  public void setRemark(String remark) {
    this.remark = remark;
  }

  public void setValidate(Integer validate) {
    this.validate = validate;
  }

  public void setBdkReason(String bdkReason) {
    this.bdkReason = bdkReason;
  }

  /**
   * Returns the String as stored; null means it was never set or was set to null.
   */
  public String getEffectiveTaxAmount() {
    return effectiveTaxAmount;
  }

  /**
   * Like the other amount setters, this only assigns the value and does not check it against
   * taxAmount.
   */
  public void setEffectiveTaxAmount(String effectiveTaxAmount) {
    this.effectiveTaxAmount = effectiveTaxAmount;
  }
}
