/*
 * Describes one invoice in a drawback selection listing. It is filled through setters and
 * serialised by Jackson from the annotated fields, as the class has no getters. Every field starts
 * as null, so any value not set is written as null.
 */
package com.calnelor.phoenix.auth.client.model;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * 退税勾选发票
 */
public class MsBackAuthInvoice {
  @JsonProperty("invoiceId")
  private Long invoiceId = null;

  /**
   * invoiceNo and invoiceCode are kept as strings, which preserves any leading zeros that a
   * numeric type would drop.
   */
  @JsonProperty("invoiceNo")
  private String invoiceNo = null;

  @JsonProperty("invoiceCode")
  private String invoiceCode = null;

  /**
   * paperDrewDate, checkTime and authTaxPeriod are plain text; the setters accept any format
   * without checking it.
   */
  @JsonProperty("paperDrewDate")
  private String paperDrewDate = null;

  @JsonProperty("invoiceType")
  private String invoiceType = null;

  /**
   * The amounts are strings, so the decimal text set here is written out unchanged. Nothing here
   * rounds them or checks that the three agree.
   */
  @JsonProperty("amountWithoutTax")
  private String amountWithoutTax = null;

  @JsonProperty("taxAmount")
  private String taxAmount = null;

  @JsonProperty("amountWithTax")
  private String amountWithTax = null;

  @JsonProperty("sellerName")
  private String sellerName = null;

  @JsonProperty("checkTime")
  private String checkTime = null;

  @JsonProperty("authTaxPeriod")
  private String authTaxPeriod = null;

  @JsonProperty("purchaserTaxNo")
  private String purchaserTaxNo = null;

  /**
   * An integer code whose values are not defined in this class.
   */
  @JsonProperty("status")
  private Integer status = null;

  public void setInvoiceId(Long invoiceId) {
    this.invoiceId = invoiceId;
  }

  public void setInvoiceNo(String invoiceNo) {
    this.invoiceNo = invoiceNo;
  }

  public void setInvoiceCode(String invoiceCode) {
    this.invoiceCode = invoiceCode;
  }

  public void setPaperDrewDate(String paperDrewDate) {
    this.paperDrewDate = paperDrewDate;
  }

  public void setInvoiceType(String invoiceType) {
    this.invoiceType = invoiceType;
  }

  public void setAmountWithoutTax(String amountWithoutTax) {
    this.amountWithoutTax = amountWithoutTax;
  }

  public void setTaxAmount(String taxAmount) {
    this.taxAmount = taxAmount;
  }

  public void setAmountWithTax(String amountWithTax) {
    this.amountWithTax = amountWithTax;
  }

  public void setSellerName(String sellerName) {
    this.sellerName = sellerName;
  }

  public void setCheckTime(String checkTime) {
    this.checkTime = checkTime;
  }

  public void setAuthTaxPeriod(String authTaxPeriod) {
    this.authTaxPeriod = authTaxPeriod;
  }

  public void setPurchaserTaxNo(String purchaserTaxNo) {
    this.purchaserTaxNo = purchaserTaxNo;
  }

  public void setStatus(Integer status) {
    this.status = status;
  }
}
