package com.calnelor.phoenix.auth.client.model;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * 公司
 */
public class MsCompanyMain {
  @JsonProperty("companyId")
  private Long companyId = null;

  @JsonProperty("companyName")
  private String companyName = null;

  @JsonProperty("companyTaxNo")
  private String companyTaxNo = null;

  @JsonProperty("taxPeriod")
  private String taxPeriod = null;

  @JsonProperty("authLimitAmount")
  private String authLimitAmount = null;

  public MsCompanyMain companyId(Long companyId) {
    this.companyId = companyId;
    return this;
  }

  public Long getCompanyId() {
    return companyId;
  }

  public void setCompanyId(Long companyId) {
    this.companyId = companyId;
  }

  public MsCompanyMain companyName(String companyName) {
    this.companyName = companyName;
    return this;
  }

  public String getCompanyName() {
    return companyName;
  }

  public void setCompanyName(String companyName) {
    this.companyName = companyName;
  }

  public MsCompanyMain companyTaxNo(String companyTaxNo) {
    this.companyTaxNo = companyTaxNo;
    return this;
  }

  public String getCompanyTaxNo() {
    return companyTaxNo;
  }

  public void setCompanyTaxNo(String companyTaxNo) {
    this.companyTaxNo = companyTaxNo;
  }

  public MsCompanyMain taxPeriod(String taxPeriod) {
    this.taxPeriod = taxPeriod;
    return this;
  }

  public String getTaxPeriod() {
    return taxPeriod;
  }

  public void setTaxPeriod(String taxPeriod) {
    this.taxPeriod = taxPeriod;
  }

  public MsCompanyMain authLimitAmount(String authLimitAmount) {
    this.authLimitAmount = authLimitAmount;
    return this;
  }

  public String getAuthLimitAmount() {
    return authLimitAmount;
  }

  public void setAuthLimitAmount(String authLimitAmount) {
    this.authLimitAmount = authLimitAmount;
  }

  @Override
  public String toString() {
    return "MsCompanyMain{companyId=" + companyId + ", companyName=" + companyName + ", companyTaxNo=" + companyTaxNo + ", taxPeriod=" + taxPeriod + ", authLimitAmount=" + authLimitAmount + "}";
  }
}
