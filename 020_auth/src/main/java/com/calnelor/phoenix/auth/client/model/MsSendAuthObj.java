package com.calnelor.phoenix.auth.client.model;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

/**
 * 发送勾选信息
 */
public class MsSendAuthObj {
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

  public MsSendAuthObj checkInvoiceNum(Integer checkInvoiceNum) {
    this.checkInvoiceNum = checkInvoiceNum;
    return this;
  }

  public Integer getCheckInvoiceNum() {
    return checkInvoiceNum;
  }

  public void setCheckInvoiceNum(Integer checkInvoiceNum) {
    this.checkInvoiceNum = checkInvoiceNum;
  }

  public MsSendAuthObj authInvoiceNum(Integer authInvoiceNum) {
    this.authInvoiceNum = authInvoiceNum;
    return this;
  }

  public Integer getAuthInvoiceNum() {
    return authInvoiceNum;
  }

  public void setAuthInvoiceNum(Integer authInvoiceNum) {
    this.authInvoiceNum = authInvoiceNum;
  }

  public MsSendAuthObj noauthInvoiceNum(Integer noauthInvoiceNum) {
    this.noauthInvoiceNum = noauthInvoiceNum;
    return this;
  }

  public Integer getNoauthInvoiceNum() {
    return noauthInvoiceNum;
  }

  public void setNoauthInvoiceNum(Integer noauthInvoiceNum) {
    this.noauthInvoiceNum = noauthInvoiceNum;
  }

  public MsSendAuthObj freezeInvoiceNum(Integer freezeInvoiceNum) {
    this.freezeInvoiceNum = freezeInvoiceNum;
    return this;
  }

  public Integer getFreezeInvoiceNum() {
    return freezeInvoiceNum;
  }

  public void setFreezeInvoiceNum(Integer freezeInvoiceNum) {
    this.freezeInvoiceNum = freezeInvoiceNum;
  }

  public MsSendAuthObj authTaxAmount(String authTaxAmount) {
    this.authTaxAmount = authTaxAmount;
    return this;
  }

  public String getAuthTaxAmount() {
    return authTaxAmount;
  }

  public void setAuthTaxAmount(String authTaxAmount) {
    this.authTaxAmount = authTaxAmount;
  }

  public MsSendAuthObj authEffectiveTaxAmount(String authEffectiveTaxAmount) {
    this.authEffectiveTaxAmount = authEffectiveTaxAmount;
    return this;
  }

  public String getAuthEffectiveTaxAmount() {
    return authEffectiveTaxAmount;
  }

  public void setAuthEffectiveTaxAmount(String authEffectiveTaxAmount) {
    this.authEffectiveTaxAmount = authEffectiveTaxAmount;
  }

  public MsSendAuthObj companyList(List<MsSendAuthCompanyObj> companyList) {
    this.companyList = companyList;
    return this;
  }

  public List<MsSendAuthCompanyObj> getCompanyList() {
    return companyList;
  }

  public void setCompanyList(List<MsSendAuthCompanyObj> companyList) {
    this.companyList = companyList;
  }

  @Override
  public String toString() {
    return "MsSendAuthObj{checkInvoiceNum=" + checkInvoiceNum + ", authInvoiceNum=" + authInvoiceNum + ", noauthInvoiceNum=" + noauthInvoiceNum + ", freezeInvoiceNum=" + freezeInvoiceNum + ", authTaxAmount=" + authTaxAmount + ", authEffectiveTaxAmount=" + authEffectiveTaxAmount + ", companyList=" + companyList + "}";
  }
}
