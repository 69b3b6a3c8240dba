package com.calnelor.phoenix.auth.client.model;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.math.BigDecimal;
import java.util.List;

/**
 * 按税号分组的缴款书
 */
public class MsCustomsDeductionRequestObj {
  @JsonProperty("companyTaxNo")
  private String companyTaxNo = null;

  @JsonProperty("companyName")
  private String companyName = null;

  @JsonProperty("taxPeriod")
  private String taxPeriod = null;

  @JsonProperty("checkCount")
  private Integer checkCount = null;

  @JsonProperty("sendCount")
  private Integer sendCount = null;

  @JsonProperty("unsendableCount")
  private Integer unsendableCount = null;

  @JsonProperty("taxAmount")
  private BigDecimal taxAmount = null;

  @JsonProperty("effectiveTaxAmount")
  private BigDecimal effectiveTaxAmount = null;

  @JsonProperty("onlineStatus")
  private Integer onlineStatus = null;

  @JsonProperty("blockStatus")
  private Integer blockStatus = null;

  @JsonProperty("customsList")
  private List<MsCustomsPaymentForm> customsList = null;

  @JsonProperty("unsendableList")
  private List<MsCustomsPaymentForm> unsendableList = null;

  public MsCustomsDeductionRequestObj companyTaxNo(String companyTaxNo) {
    this.companyTaxNo = companyTaxNo;
    return this;
  }

  public String getCompanyTaxNo() {
    return companyTaxNo;
  }

  public void setCompanyTaxNo(String companyTaxNo) {
    this.companyTaxNo = companyTaxNo;
  }

  public MsCustomsDeductionRequestObj companyName(String companyName) {
    this.companyName = companyName;
    return this;
  }

  public String getCompanyName() {
    return companyName;
  }

  public void setCompanyName(String companyName) {
    this.companyName = companyName;
  }

  public MsCustomsDeductionRequestObj taxPeriod(String taxPeriod) {
    this.taxPeriod = taxPeriod;
    return this;
  }

  public String getTaxPeriod() {
    return taxPeriod;
  }

  public void setTaxPeriod(String taxPeriod) {
    this.taxPeriod = taxPeriod;
  }

  public MsCustomsDeductionRequestObj checkCount(Integer checkCount) {
    this.checkCount = checkCount;
    return this;
  }

  public Integer getCheckCount() {
    return checkCount;
  }

  public void setCheckCount(Integer checkCount) {
    this.checkCount = checkCount;
  }

  public MsCustomsDeductionRequestObj sendCount(Integer sendCount) {
    this.sendCount = sendCount;
    return this;
  }

  public Integer getSendCount() {
    return sendCount;
  }

  public void setSendCount(Integer sendCount) {
    this.sendCount = sendCount;
  }

  public MsCustomsDeductionRequestObj unsendableCount(Integer unsendableCount) {
    this.unsendableCount = unsendableCount;
    return this;
  }

  public Integer getUnsendableCount() {
    return unsendableCount;
  }

  public void setUnsendableCount(Integer unsendableCount) {
    this.unsendableCount = unsendableCount;
  }

  public MsCustomsDeductionRequestObj taxAmount(BigDecimal taxAmount) {
    this.taxAmount = taxAmount;
    return this;
  }

  public BigDecimal getTaxAmount() {
    return taxAmount;
  }

  public void setTaxAmount(BigDecimal taxAmount) {
    this.taxAmount = taxAmount;
  }

  public MsCustomsDeductionRequestObj effectiveTaxAmount(BigDecimal effectiveTaxAmount) {
    this.effectiveTaxAmount = effectiveTaxAmount;
    return this;
  }

  public BigDecimal getEffectiveTaxAmount() {
    return effectiveTaxAmount;
  }

  public void setEffectiveTaxAmount(BigDecimal effectiveTaxAmount) {
    this.effectiveTaxAmount = effectiveTaxAmount;
  }

  public MsCustomsDeductionRequestObj onlineStatus(Integer onlineStatus) {
    this.onlineStatus = onlineStatus;
    return this;
  }

  public Integer getOnlineStatus() {
    return onlineStatus;
  }

  public void setOnlineStatus(Integer onlineStatus) {
    this.onlineStatus = onlineStatus;
  }

  public MsCustomsDeductionRequestObj blockStatus(Integer blockStatus) {
    this.blockStatus = blockStatus;
    return this;
  }

  public Integer getBlockStatus() {
    return blockStatus;
  }

  public void setBlockStatus(Integer blockStatus) {
    this.blockStatus = blockStatus;
  }

  public MsCustomsDeductionRequestObj customsList(List<MsCustomsPaymentForm> customsList) {
    this.customsList = customsList;
    return this;
  }

  public List<MsCustomsPaymentForm> getCustomsList() {
    return customsList;
  }

  public void setCustomsList(List<MsCustomsPaymentForm> customsList) {
    this.customsList = customsList;
  }

  public MsCustomsDeductionRequestObj unsendableList(List<MsCustomsPaymentForm> unsendableList) {
    this.unsendableList = unsendableList;
    return this;
  }

  public List<MsCustomsPaymentForm> getUnsendableList() {
    return unsendableList;
  }

  public void setUnsendableList(List<MsCustomsPaymentForm> unsendableList) {
    this.unsendableList = unsendableList;
  }

  @Override
  public String toString() {
    return "MsCustomsDeductionRequestObj{companyTaxNo=" + companyTaxNo + ", companyName=" + companyName + ", taxPeriod=" + taxPeriod + ", checkCount=" + checkCount + ", sendCount=" + sendCount + ", unsendableCount=" + unsendableCount + ", taxAmount=" + taxAmount + ", effectiveTaxAmount=" + effectiveTaxAmount + ", onlineStatus=" + onlineStatus + ", blockStatus=" + blockStatus + ", customsList=" + customsList + ", unsendableList=" + unsendableList + "}";
  }
}
