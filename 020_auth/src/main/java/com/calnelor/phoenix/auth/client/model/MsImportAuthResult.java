/*
 * Summarizes an import. It holds a total count, an allow count, and three outcome groups named
 * check, cancel and notAllow, each with its own count and invoice list, plus BigDecimal totals.
 * Every field has only a setter, so the code building the reply writes the values and they are
 * read back only through JSON.
 */
package com.calnelor.phoenix.auth.client.model;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.math.BigDecimal;
import java.util.List;

/**
 * 导入勾选结果
 */
public class MsImportAuthResult {
  /**
   * totalCount and allowCount are stored as given. The class does not check them against the group
   * counts added together.
   */
  @JsonProperty("totalCount")
  private Integer totalCount = null;

  @JsonProperty("allowCount")
  private Integer allowCount = null;

  /**
   * checkCount is separate from checkInvoices, so a caller that changes the list must also set the
   * count to keep the two in step.
   */
  @JsonProperty("checkCount")
  private Integer checkCount = null;

  @JsonProperty("checkInvoices")
  private List<MsImportAuthInvoiceObj> checkInvoices = null;

  @JsonProperty("checkTotalAmount")
  private BigDecimal checkTotalAmount = null;

  @JsonProperty("checkTotalTaxAmount")
  private BigDecimal checkTotalTaxAmount = null;

  /**
   * Only the check group carries an effective tax total. The cancel group has amount and tax
   * totals only, and the notAllow group has no totals at all.
   */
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

  /**
   * Fields start null and no defaults are applied, so any count or list left unset is written as
   * JSON null under Jackson's default inclusion.
   */
  @JsonProperty("notAllowCount")
  private Integer notAllowCount = null;

  @JsonProperty("notAllowInvoices")
  private List<MsImportAuthInvoiceObj> notAllowInvoices = null;

  public void setTotalCount(Integer totalCount) {
    this.totalCount = totalCount;
  }

  public void setAllowCount(Integer allowCount) {
    this.allowCount = allowCount;
  }

  public void setCheckCount(Integer checkCount) {
    this.checkCount = checkCount;
  }

  public void setCheckInvoices(List<MsImportAuthInvoiceObj> checkInvoices) {
    this.checkInvoices = checkInvoices;
  }

  public void setCheckTotalAmount(BigDecimal checkTotalAmount) {
    this.checkTotalAmount = checkTotalAmount;
  }

  public void setCheckTotalTaxAmount(BigDecimal checkTotalTaxAmount) {
    this.checkTotalTaxAmount = checkTotalTaxAmount;
  }

  public void setCheckTotalEffectiveTaxAmount(BigDecimal checkTotalEffectiveTaxAmount) {
    this.checkTotalEffectiveTaxAmount = checkTotalEffectiveTaxAmount;
  }

  public void setCancelCount(Integer cancelCount) {
    this.cancelCount = cancelCount;
  }

  public void setCancelInvoices(List<MsImportAuthInvoiceObj> cancelInvoices) {
    this.cancelInvoices = cancelInvoices;
  }

  public void setCancelTotalAmount(BigDecimal cancelTotalAmount) {
    this.cancelTotalAmount = cancelTotalAmount;
  }

  public void setCancelTotalTaxAmount(BigDecimal cancelTotalTaxAmount) {
    this.cancelTotalTaxAmount = cancelTotalTaxAmount;
  }

  public void setNotAllowCount(Integer notAllowCount) {
    this.notAllowCount = notAllowCount;
  }

  public void setNotAllowInvoices(List<MsImportAuthInvoiceObj> notAllowInvoices) {
    this.notAllowInvoices = notAllowInvoices;
  }
}
