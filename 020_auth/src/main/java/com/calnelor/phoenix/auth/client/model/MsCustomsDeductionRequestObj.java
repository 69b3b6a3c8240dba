/*
 * Groups customs payment forms under one company tax number and tax period. Each group carries
 * counts, BigDecimal tax totals, two integer status codes and two lists of forms, and it sits
 * inside deduction requests and summary results. Counts, totals and lists are each set separately,
 * and nothing here derives one from another.
 */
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

  /**
   * checkCount, sendCount and unsendableCount are boxed Integers, so an unset count stays null
   * rather than 0 and must be null-checked before any arithmetic or unboxing.
   */
  @JsonProperty("checkCount")
  private Integer checkCount = null;

  @JsonProperty("sendCount")
  private Integer sendCount = null;

  @JsonProperty("unsendableCount")
  private Integer unsendableCount = null;

  /**
   * Amounts use BigDecimal, which keeps decimal fractions exact. Compare them with compareTo
   * rather than equals, because equals also compares scale: 1.0 and 1.00 are not equal under
   * equals but compare as 0.
   */
  @JsonProperty("taxAmount")
  private BigDecimal taxAmount = null;

  @JsonProperty("effectiveTaxAmount")
  private BigDecimal effectiveTaxAmount = null;

  @JsonProperty("onlineStatus")
  private Integer onlineStatus = null;

  @JsonProperty("blockStatus")
  private Integer blockStatus = null;

  /**
   * customsList and unsendableList both hold MsCustomsPaymentForm. unsendableList has a setter but
   * no getter, so Java code can only write it, and it is read back only through JSON output or
   * toString.
   */
  @JsonProperty("customsList")
  private List<MsCustomsPaymentForm> customsList = null;

  @JsonProperty("unsendableList")
  private List<MsCustomsPaymentForm> unsendableList = null;

  public String getCompanyTaxNo() {
    return companyTaxNo;
  }

  public void setCompanyTaxNo(String companyTaxNo) {
    this.companyTaxNo = companyTaxNo;
  }

  public void setCompanyName(String companyName) {
    this.companyName = companyName;
  }

  public String getTaxPeriod() {
    return taxPeriod;
  }

  public void setTaxPeriod(String taxPeriod) {
    this.taxPeriod = taxPeriod;
  }

  public void setCheckCount(Integer checkCount) {
    this.checkCount = checkCount;
  }

  public void setSendCount(Integer sendCount) {
    this.sendCount = sendCount;
  }

  public void setUnsendableCount(Integer unsendableCount) {
    this.unsendableCount = unsendableCount;
  }

  public void setTaxAmount(BigDecimal taxAmount) {
    this.taxAmount = taxAmount;
  }

  public void setEffectiveTaxAmount(BigDecimal effectiveTaxAmount) {
    this.effectiveTaxAmount = effectiveTaxAmount;
  }

  public void setOnlineStatus(Integer onlineStatus) {
    this.onlineStatus = onlineStatus;
  }

  public void setBlockStatus(Integer blockStatus) {
    this.blockStatus = blockStatus;
  }

  /**
   * Returns the stored list itself, so changes made through it show up in this object.
   */
  public List<MsCustomsPaymentForm> getCustomsList() {
    return customsList;
  }

  public void setCustomsList(List<MsCustomsPaymentForm> customsList) {
    this.customsList = customsList;
  }

  public void setUnsendableList(List<MsCustomsPaymentForm> unsendableList) {
    this.unsendableList = unsendableList;
  }

  @Override
  public String toString() {
    // Lists print through their own toString, so every nested form's full text appears inline, and
    // a long list yields a long string.
    return "MsCustomsDeductionRequestObj{companyTaxNo=" + companyTaxNo + ", companyName=" + companyName + ", taxPeriod=" + taxPeriod + ", checkCount=" + checkCount + ", sendCount=" + sendCount + ", unsendableCount=" + unsendableCount + ", taxAmount=" + taxAmount + ", effectiveTaxAmount=" + effectiveTaxAmount + ", onlineStatus=" + onlineStatus + ", blockStatus=" + blockStatus + ", customsList=" + customsList + ", unsendableList=" + unsendableList + "}";
  }
}
