/*
 * Describes one purchasing company in a send-for-selection summary. It holds the tax number, name
 * and tax period, a switch flag, online and block statuses, the quota configuration, invoice
 * counts and tax amounts, and three invoice lists split into auth, noauth and freeze. Each value
 * is set through a void setter and written to JSON under its annotated key. Only the auth list has
 * a getter.
 */
package com.calnelor.phoenix.auth.client.model;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

/**
 * 发送勾选公司
 */
public class MsSendAuthCompanyObj {
  /**
   * The wire key comes from the annotation, purcahserTaxNo, so renaming the field alone leaves the
   * JSON unchanged, while editing the annotation changes the key clients see.
   */
  @JsonProperty("purcahserTaxNo")
  private String purcahserTaxNo = null;

  @JsonProperty("purchaserName")
  private String purchaserName = null;

  @JsonProperty("taxPeriod")
  private String taxPeriod = null;

  /**
   * Declared as Boolean rather than boolean, so the flag has three states: true, false, or null
   * when never set.
   */
  @JsonProperty("switchFlag")
  private Boolean switchFlag = null;

  @JsonProperty("onlineStatus")
  private Integer onlineStatus = null;

  @JsonProperty("blockStatus")
  private Integer blockStatus = null;

  @JsonProperty("quotaConfigInfo")
  private MsQuotaConfigInfo quotaConfigInfo = null;

  /**
   * The four counts are separate Integers. Nothing here ties checkInvoiceNum to the other counts
   * or to the sizes of the three lists, so whoever sets them keeps them in step.
   */
  @JsonProperty("checkInvoiceNum")
  private Integer checkInvoiceNum = null;

  @JsonProperty("authInvoiceNum")
  private Integer authInvoiceNum = null;

  @JsonProperty("noauthInvoiceNum")
  private Integer noauthInvoiceNum = null;

  @JsonProperty("freezeInvoiceNum")
  private Integer freezeInvoiceNum = null;

  /**
   * Tax amounts are strings, so their format and precision are whatever the caller supplies.
   */
  @JsonProperty("authTaxAmount")
  private String authTaxAmount = null;

  @JsonProperty("authEffectiveTaxAmount")
  private String authEffectiveTaxAmount = null;

  @JsonProperty("authInvoiceList")
  private List<MsSendAuthInvoiceObj> authInvoiceList = null;

  @JsonProperty("noauthInvoiceList")
  private List<MsSendAuthInvoiceObj> noauthInvoiceList = null;

  @JsonProperty("freezeInvoiceList")
  private List<MsSendAuthInvoiceObj> freezeInvoiceList = null;

  public void setPurcahserTaxNo(String purcahserTaxNo) {
    this.purcahserTaxNo = purcahserTaxNo;
  }

  public void setPurchaserName(String purchaserName) {
    this.purchaserName = purchaserName;
  }

  public void setTaxPeriod(String taxPeriod) {
    this.taxPeriod = taxPeriod;
  }

  public void setSwitchFlag(Boolean switchFlag) {
    this.switchFlag = switchFlag;
  }

  public void setOnlineStatus(Integer onlineStatus) {
    this.onlineStatus = onlineStatus;
  }

  public void setBlockStatus(Integer blockStatus) {
    this.blockStatus = blockStatus;
  }

  public void setQuotaConfigInfo(MsQuotaConfigInfo quotaConfigInfo) {
    this.quotaConfigInfo = quotaConfigInfo;
  }

  public void setCheckInvoiceNum(Integer checkInvoiceNum) {
    this.checkInvoiceNum = checkInvoiceNum;
  }

  public void setAuthInvoiceNum(Integer authInvoiceNum) {
    this.authInvoiceNum = authInvoiceNum;
  }

  public void setNoauthInvoiceNum(Integer noauthInvoiceNum) {
    this.noauthInvoiceNum = noauthInvoiceNum;
  }

  public void setFreezeInvoiceNum(Integer freezeInvoiceNum) {
    this.freezeInvoiceNum = freezeInvoiceNum;
  }

  public void setAuthTaxAmount(String authTaxAmount) {
    this.authTaxAmount = authTaxAmount;
  }

  public void setAuthEffectiveTaxAmount(String authEffectiveTaxAmount) {
    this.authEffectiveTaxAmount = authEffectiveTaxAmount;
  }

  /**
   * Returns the stored list reference itself, so changes made through it also change this object.
   */
  public List<MsSendAuthInvoiceObj> getAuthInvoiceList() {
    return authInvoiceList;
  }

  public void setAuthInvoiceList(List<MsSendAuthInvoiceObj> authInvoiceList) {
    this.authInvoiceList = authInvoiceList;
  }

  public void setNoauthInvoiceList(List<MsSendAuthInvoiceObj> noauthInvoiceList) {
    this.noauthInvoiceList = noauthInvoiceList;
  }

  public void setFreezeInvoiceList(List<MsSendAuthInvoiceObj> freezeInvoiceList) {
    this.freezeInvoiceList = freezeInvoiceList;
  }
}
