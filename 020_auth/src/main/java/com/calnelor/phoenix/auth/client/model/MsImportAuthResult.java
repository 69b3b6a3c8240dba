package com.calnelor.phoenix.auth.client.model;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.math.BigDecimal;
import java.util.List;

/**
 * 导入勾选结果
 */
public class MsImportAuthResult {
  @JsonProperty("totalCount")
  private Integer totalCount = null;

  @JsonProperty("allowCount")
  private Integer allowCount = null;

  @JsonProperty("checkCount")
  private Integer checkCount = null;

  @JsonProperty("checkInvoices")
  private List<MsImportAuthInvoiceObj> checkInvoices = null;

  @JsonProperty("checkTotalAmount")
  private BigDecimal checkTotalAmount = null;

  @JsonProperty("checkTotalTaxAmount")
  private BigDecimal checkTotalTaxAmount = null;

  @JsonProperty("checkTotalEffectiveTaxAmount")
  private BigDecimal checkTotalEffectiveTaxAmount = null;

  @JsonProperty("cancelCount")
  private Integer cancelCount = null;

  @JsonProperty("cancelInvoices")
  private List<MsImportAuthInvoiceObj> cancelInvoices = null;

  @JsonProperty("cancelTotalAmount")
  private BigDecimal cancelTotalAmount = null;

  @JsonProperty("cancelTotalTaxAmount")
  private BigDecimal cancelTotalTaxAmount = null;

  @JsonProperty("notAllowCount")
  private Integer notAllowCount = null;

  @JsonProperty("notAllowInvoices")
  private List<MsImportAuthInvoiceObj> notAllowInvoices = null;

  public MsImportAuthResult totalCount(Integer totalCount) {
    this.totalCount = totalCount;
    return this;
  }

  public Integer getTotalCount() {
    return totalCount;
  }

  public void setTotalCount(Integer totalCount) {
    this.totalCount = totalCount;
  }

  public MsImportAuthResult allowCount(Integer allowCount) {
    this.allowCount = allowCount;
    return this;
  }

  public Integer getAllowCount() {
    return allowCount;
  }

  public void setAllowCount(Integer allowCount) {
    this.allowCount = allowCount;
  }

  public MsImportAuthResult checkCount(Integer checkCount) {
    this.checkCount = checkCount;
    return this;
  }

  public Integer getCheckCount() {
    return checkCount;
  }

  public void setCheckCount(Integer checkCount) {
    this.checkCount = checkCount;
  }

  public MsImportAuthResult checkInvoices(List<MsImportAuthInvoiceObj> checkInvoices) {
    this.checkInvoices = checkInvoices;
    return this;
  }

  public List<MsImportAuthInvoiceObj> getCheckInvoices() {
    return checkInvoices;
  }

  public void setCheckInvoices(List<MsImportAuthInvoiceObj> checkInvoices) {
    this.checkInvoices = checkInvoices;
  }

  public MsImportAuthResult checkTotalAmount(BigDecimal checkTotalAmount) {
    this.checkTotalAmount = checkTotalAmount;
    return this;
  }

  public BigDecimal getCheckTotalAmount() {
    return checkTotalAmount;
  }

  public void setCheckTotalAmount(BigDecimal checkTotalAmount) {
    this.checkTotalAmount = checkTotalAmount;
  }

  public MsImportAuthResult checkTotalTaxAmount(BigDecimal checkTotalTaxAmount) {
    this.checkTotalTaxAmount = checkTotalTaxAmount;
    return this;
  }

  public BigDecimal getCheckTotalTaxAmount() {
    return checkTotalTaxAmount;
  }

  public void setCheckTotalTaxAmount(BigDecimal checkTotalTaxAmount) {
    this.checkTotalTaxAmount = checkTotalTaxAmount;
  }

  public MsImportAuthResult checkTotalEffectiveTaxAmount(BigDecimal checkTotalEffectiveTaxAmount) {
    this.checkTotalEffectiveTaxAmount = checkTotalEffectiveTaxAmount;
    return this;
  }

  public BigDecimal getCheckTotalEffectiveTaxAmount() {
    return checkTotalEffectiveTaxAmount;
  }

  public void setCheckTotalEffectiveTaxAmount(BigDecimal checkTotalEffectiveTaxAmount) {
    this.checkTotalEffectiveTaxAmount = checkTotalEffectiveTaxAmount;
  }

  public MsImportAuthResult cancelCount(Integer cancelCount) {
    this.cancelCount = cancelCount;
    return this;
  }

  public Integer getCancelCount() {
    return cancelCount;
  }

  public void setCancelCount(Integer cancelCount) {
    this.cancelCount = cancelCount;
  }

  public MsImportAuthResult cancelInvoices(List<MsImportAuthInvoiceObj> cancelInvoices) {
    this.cancelInvoices = cancelInvoices;
    return this;
  }

  public List<MsImportAuthInvoiceObj> getCancelInvoices() {
    return cancelInvoices;
  }

  public void setCancelInvoices(List<MsImportAuthInvoiceObj> cancelInvoices) {
    this.cancelInvoices = cancelInvoices;
  }

  public MsImportAuthResult cancelTotalAmount(BigDecimal cancelTotalAmount) {
    this.cancelTotalAmount = cancelTotalAmount;
    return this;
  }

  public BigDecimal getCancelTotalAmount() {
    return cancelTotalAmount;
  }

  public void setCancelTotalAmount(BigDecimal cancelTotalAmount) {
    this.cancelTotalAmount = cancelTotalAmount;
  }

  public MsImportAuthResult cancelTotalTaxAmount(BigDecimal cancelTotalTaxAmount) {
    this.cancelTotalTaxAmount = cancelTotalTaxAmount;
    return this;
  }

  public BigDecimal getCancelTotalTaxAmount() {
    return cancelTotalTaxAmount;
  }

  public void setCancelTotalTaxAmount(BigDecimal cancelTotalTaxAmount) {
    this.cancelTotalTaxAmount = cancelTotalTaxAmount;
  }

  public MsImportAuthResult notAllowCount(Integer notAllowCount) {
    this.notAllowCount = notAllowCount;
    return this;
  }

  public Integer getNotAllowCount() {
    return notAllowCount;
  }

  public void setNotAllowCount(Integer notAllowCount) {
    this.notAllowCount = notAllowCount;
  }

  public MsImportAuthResult notAllowInvoices(List<MsImportAuthInvoiceObj> notAllowInvoices) {
    this.notAllowInvoices = notAllowInvoices;
    return this;
  }

  public List<MsImportAuthInvoiceObj> getNotAllowInvoices() {
    return notAllowInvoices;
  }

  public void setNotAllowInvoices(List<MsImportAuthInvoiceObj> notAllowInvoices) {
    this.notAllowInvoices = notAllowInvoices;
  }

  @Override
  public String toString() {
    return "MsImportAuthResult{totalCount=" + totalCount + ", allowCount=" + allowCount + ", checkCount=" + checkCount + ", checkInvoices=" + checkInvoices + ", checkTotalAmount=" + checkTotalAmount + ", checkTotalTaxAmount=" + checkTotalTaxAmount + ", checkTotalEffectiveTaxAmount=" + checkTotalEffectiveTaxAmount + ", cancelCount=" + cancelCount + ", cancelInvoices=" + cancelInvoices + ", cancelTotalAmount=" + cancelTotalAmount + ", cancelTotalTaxAmount=" + cancelTotalTaxAmount + ", notAllowCount=" + notAllowCount + ", notAllowInvoices=" + notAllowInvoices + "}";
  }
}
