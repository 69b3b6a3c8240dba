package com.calnelor.phoenix.auth.client.model;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

/**
 * 发送勾选公司
 */
public class MsSendAuthCompanyObj {
  @JsonProperty("purcahserTaxNo")
  private String purcahserTaxNo = null;

  @JsonProperty("purchaserName")
  private String purchaserName = null;

  @JsonProperty("taxPeriod")
  private String taxPeriod = null;

  @JsonProperty("switchFlag")
  private Boolean switchFlag = null;

  @JsonProperty("onlineStatus")
  private Integer onlineStatus = null;

  @JsonProperty("blockStatus")
  private Integer blockStatus = null;

  @JsonProperty("quotaConfigInfo")
  private MsQuotaConfigInfo quotaConfigInfo = null;

  @JsonProperty("checkInvoiceNum")
  private Integer checkInvoiceNum = null;

  @JsonProperty("authInvoiceNum")
  private Integer authInvoiceNum = null;

  @JsonProperty("noauthInvoiceNum")
  private Integer noauthInvoiceNum = null;

  @JsonProperty("freezeInvoiceNum")
  private Integer freezeInvoiceNum = null;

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

  public MsSendAuthCompanyObj purcahserTaxNo(String purcahserTaxNo) {
    this.purcahserTaxNo = purcahserTaxNo;
    return this;
  }

  public String getPurcahserTaxNo() {
    return purcahserTaxNo;
  }

  public void setPurcahserTaxNo(String purcahserTaxNo) {
    this.purcahserTaxNo = purcahserTaxNo;
  }

  public MsSendAuthCompanyObj purchaserName(String purchaserName) {
    this.purchaserName = purchaserName;
    return this;
  }

  public String getPurchaserName() {
    return purchaserName;
  }

  public void setPurchaserName(String purchaserName) {
    this.purchaserName = purchaserName;
  }

  public MsSendAuthCompanyObj taxPeriod(String taxPeriod) {
    this.taxPeriod = taxPeriod;
    return this;
  }

  public String getTaxPeriod() {
    return taxPeriod;
  }

  public void setTaxPeriod(String taxPeriod) {
    this.taxPeriod = taxPeriod;
  }

  public MsSendAuthCompanyObj switchFlag(Boolean switchFlag) {
    this.switchFlag = switchFlag;
    return this;
  }

  public Boolean getSwitchFlag() {
    return switchFlag;
  }

  public void setSwitchFlag(Boolean switchFlag) {
    this.switchFlag = switchFlag;
  }

  public MsSendAuthCompanyObj onlineStatus(Integer onlineStatus) {
    this.onlineStatus = onlineStatus;
    return this;
  }

  public Integer getOnlineStatus() {
    return onlineStatus;
  }

  public void setOnlineStatus(Integer onlineStatus) {
    this.onlineStatus = onlineStatus;
  }

  public MsSendAuthCompanyObj blockStatus(Integer blockStatus) {
    this.blockStatus = blockStatus;
    return this;
  }

  public Integer getBlockStatus() {
    return blockStatus;
  }

  public void setBlockStatus(Integer blockStatus) {
    this.blockStatus = blockStatus;
  }

  public MsSendAuthCompanyObj quotaConfigInfo(MsQuotaConfigInfo quotaConfigInfo) {
    this.quotaConfigInfo = quotaConfigInfo;
    return this;
  }

  public MsQuotaConfigInfo getQuotaConfigInfo() {
    return quotaConfigInfo;
  }

  public void setQuotaConfigInfo(MsQuotaConfigInfo quotaConfigInfo) {
    this.quotaConfigInfo = quotaConfigInfo;
  }

  public MsSendAuthCompanyObj checkInvoiceNum(Integer checkInvoiceNum) {
    this.checkInvoiceNum = checkInvoiceNum;
    return this;
  }

  public Integer getCheckInvoiceNum() {
    return checkInvoiceNum;
  }

  public void setCheckInvoiceNum(Integer checkInvoiceNum) {
    this.checkInvoiceNum = checkInvoiceNum;
  }

  public MsSendAuthCompanyObj authInvoiceNum(Integer authInvoiceNum) {
    this.authInvoiceNum = authInvoiceNum;
    return this;
  }

  public Integer getAuthInvoiceNum() {
    return authInvoiceNum;
  }

  public void setAuthInvoiceNum(Integer authInvoiceNum) {
    this.authInvoiceNum = authInvoiceNum;
  }

  public MsSendAuthCompanyObj noauthInvoiceNum(Integer noauthInvoiceNum) {
    this.noauthInvoiceNum = noauthInvoiceNum;
    return this;
  }

  public Integer getNoauthInvoiceNum() {
    return noauthInvoiceNum;
  }

  public void setNoauthInvoiceNum(Integer noauthInvoiceNum) {
    this.noauthInvoiceNum = noauthInvoiceNum;
  }

  public MsSendAuthCompanyObj freezeInvoiceNum(Integer freezeInvoiceNum) {
    this.freezeInvoiceNum = freezeInvoiceNum;
    return this;
  }

  public Integer getFreezeInvoiceNum() {
    return freezeInvoiceNum;
  }

  public void setFreezeInvoiceNum(Integer freezeInvoiceNum) {
    this.freezeInvoiceNum = freezeInvoiceNum;
  }

  public MsSendAuthCompanyObj authTaxAmount(String authTaxAmount) {
    this.authTaxAmount = authTaxAmount;
    return this;
  }

  public String getAuthTaxAmount() {
    return authTaxAmount;
  }

  public void setAuthTaxAmount(String authTaxAmount) {
    this.authTaxAmount = authTaxAmount;
  }

  public MsSendAuthCompanyObj authEffectiveTaxAmount(String authEffectiveTaxAmount) {
    this.authEffectiveTaxAmount = authEffectiveTaxAmount;
    return this;
  }

  public String getAuthEffectiveTaxAmount() {
    return authEffectiveTaxAmount;
  }

  public void setAuthEffectiveTaxAmount(String authEffectiveTaxAmount) {
    this.authEffectiveTaxAmount = authEffectiveTaxAmount;
  }

  public MsSendAuthCompanyObj authInvoiceList(List<MsSendAuthInvoiceObj> authInvoiceList) {
    this.authInvoiceList = authInvoiceList;
    return this;
  }

  public List<MsSendAuthInvoiceObj> getAuthInvoiceList() {
    return authInvoiceList;
  }

  public void setAuthInvoiceList(List<MsSendAuthInvoiceObj> authInvoiceList) {
    this.authInvoiceList = authInvoiceList;
  }

  public MsSendAuthCompanyObj noauthInvoiceList(List<MsSendAuthInvoiceObj> noauthInvoiceList) {
    this.noauthInvoiceList = noauthInvoiceList;
    return this;
  }

  public List<MsSendAuthInvoiceObj> getNoauthInvoiceList() {
    return noauthInvoiceList;
  }

  public void setNoauthInvoiceList(List<MsSendAuthInvoiceObj> noauthInvoiceList) {
    this.noauthInvoiceList = noauthInvoiceList;
  }

  public MsSendAuthCompanyObj freezeInvoiceList(List<MsSendAuthInvoiceObj> freezeInvoiceList) {
    this.freezeInvoiceList = freezeInvoiceList;
    return this;
  }

  public List<MsSendAuthInvoiceObj> getFreezeInvoiceList() {
    return freezeInvoiceList;
  }

  public void setFreezeInvoiceList(List<MsSendAuthInvoiceObj> freezeInvoiceList) {
    this.freezeInvoiceList = freezeInvoiceList;
  }

  @Override
  public String toString() {
    return "MsSendAuthCompanyObj{purcahserTaxNo=" + purcahserTaxNo + ", purchaserName=" + purchaserName + ", taxPeriod=" + taxPeriod + ", switchFlag=" + switchFlag + ", onlineStatus=" + onlineStatus + ", blockStatus=" + blockStatus + ", quotaConfigInfo=" + quotaConfigInfo + ", checkInvoiceNum=" + checkInvoiceNum + ", authInvoiceNum=" + authInvoiceNum + ", noauthInvoiceNum=" + noauthInvoiceNum + ", freezeInvoiceNum=" + freezeInvoiceNum + ", authTaxAmount=" + authTaxAmount + ", authEffectiveTaxAmount=" + authEffectiveTaxAmount + ", authInvoiceList=" + authInvoiceList + ", noauthInvoiceList=" + noauthInvoiceList + ", freezeInvoiceList=" + freezeInvoiceList + "}";
  }
}
