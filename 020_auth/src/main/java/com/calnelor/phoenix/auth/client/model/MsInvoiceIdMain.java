package com.calnelor.phoenix.auth.client.model;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

/**
 * 批量选择结果
 */
public class MsInvoiceIdMain {
  @JsonProperty("invoiceId")
  private List<Long> invoiceId = null;

  @JsonProperty("taxAmount")
  private String taxAmount = null;

  @JsonProperty("amountWithoutTax")
  private String amountWithoutTax = null;

  @JsonProperty("amountWithTax")
  private String amountWithTax = null;

  @JsonProperty("effectiveTaxAmount")
  private String effectiveTaxAmount = null;

  public MsInvoiceIdMain invoiceId(List<Long> invoiceId) {
    this.invoiceId = invoiceId;
    return this;
  }

  public List<Long> getInvoiceId() {
    return invoiceId;
  }

  public void setInvoiceId(List<Long> invoiceId) {
    this.invoiceId = invoiceId;
  }

  public MsInvoiceIdMain taxAmount(String taxAmount) {
    this.taxAmount = taxAmount;
    return this;
  }

  public String getTaxAmount() {
    return taxAmount;
  }

  public void setTaxAmount(String taxAmount) {
    this.taxAmount = taxAmount;
  }

  public MsInvoiceIdMain amountWithoutTax(String amountWithoutTax) {
    this.amountWithoutTax = amountWithoutTax;
    return this;
  }

  public String getAmountWithoutTax() {
    return amountWithoutTax;
  }

  public void setAmountWithoutTax(String amountWithoutTax) {
    this.amountWithoutTax = amountWithoutTax;
  }

  public MsInvoiceIdMain amountWithTax(String amountWithTax) {
    this.amountWithTax = amountWithTax;
    return this;
  }

  public String getAmountWithTax() {
    return amountWithTax;
  }

  public void setAmountWithTax(String amountWithTax) {
    this.amountWithTax = amountWithTax;
  }

  public MsInvoiceIdMain effectiveTaxAmount(String effectiveTaxAmount) {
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
    return "MsInvoiceIdMain{invoiceId=" + invoiceId + ", taxAmount=" + taxAmount + ", amountWithoutTax=" + amountWithoutTax + ", amountWithTax=" + amountWithTax + ", effectiveTaxAmount=" + effectiveTaxAmount + "}";
  }
}
