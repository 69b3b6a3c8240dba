/*
 * Holds the elements of one invoice as Strings: the date, the amounts with and without tax, the
 * tax amount, the purchaser and seller tax numbers, machineCode, checkCode and cipherText. The
 * fields have setters only and are read back through JSON.
 */
package com.calnelor.phoenix.auth.client.model;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * 发票要素
 */
public class MsInvoiceElement {
  @JsonProperty("paperDrewDate")
  private String paperDrewDate = null;

  /**
   * The three amounts are Strings, so they keep whatever text the setter received. No parsing,
   * rounding or sign check happens here.
   */
  @JsonProperty("amountWithoutTax")
  private String amountWithoutTax = null;

  @JsonProperty("amountWithTax")
  private String amountWithTax = null;

  @JsonProperty("taxAmount")
  private String taxAmount = null;

  @JsonProperty("purchaserTaxNo")
  private String purchaserTaxNo = null;

  @JsonProperty("sellerTaxNo")
  private String sellerTaxNo = null;

  @JsonProperty("machineCode")
  private String machineCode = null;

  @JsonProperty("checkCode")
  private String checkCode = null;

  /**
   * cipherText is stored and written out exactly as given; this class does not decode it.
   */
  @JsonProperty("cipherText")
  private String cipherText = null;

  public void setPaperDrewDate(String paperDrewDate) {
    this.paperDrewDate = paperDrewDate;
  }

  public void setAmountWithoutTax(String amountWithoutTax) {
    this.amountWithoutTax = amountWithoutTax;
  }

  public void setAmountWithTax(String amountWithTax) {
    this.amountWithTax = amountWithTax;
  }

  public void setTaxAmount(String taxAmount) {
    this.taxAmount = taxAmount;
  }

  public void setPurchaserTaxNo(String purchaserTaxNo) {
    this.purchaserTaxNo = purchaserTaxNo;
  }

  public void setSellerTaxNo(String sellerTaxNo) {
    this.sellerTaxNo = sellerTaxNo;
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
}
