/*
 * Summarises a send-for-selection run across companies. It holds checked, auth, noauth and freeze
 * invoice counts, the auth tax and effective tax amounts, and a list of MsSendAuthCompanyObj, each
 * of which carries the same counts for one company. Values are set through void setters, and
 * Jackson writes them under the annotated keys.
 */
package com.calnelor.phoenix.auth.client.model;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

/**
 * 发送勾选信息
 */
public class MsSendAuthObj {
  /**
   * These totals are set separately from companyList. Nothing here sums the per-company counts, so
   * the caller sets both and keeps them in agreement.
   */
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

  @JsonProperty("companyList")
  private List<MsSendAuthCompanyObj> companyList = null;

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

  public void setCompanyList(List<MsSendAuthCompanyObj> companyList) {
    this.companyList = companyList;
  }
}
