/*
 * Describes one company. Its id, name and tax number have both getters and setters. Its tax period
 * and selection limit amount have setters only, so Jackson writes them out from the annotated
 * fields, but other code cannot read them back.
 */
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

  /**
   * Kept as a string, so the amount text is written out unchanged.
   */
  @JsonProperty("authLimitAmount")
  private String authLimitAmount = null;

  public Long getCompanyId() {
    return companyId;
  }

  public void setCompanyId(Long companyId) {
    this.companyId = companyId;
  }

  public String getCompanyName() {
    return companyName;
  }

  public void setCompanyName(String companyName) {
    this.companyName = companyName;
  }

  public String getCompanyTaxNo() {
    return companyTaxNo;
  }

  public void setCompanyTaxNo(String companyTaxNo) {
    this.companyTaxNo = companyTaxNo;
  }

  public void setTaxPeriod(String taxPeriod) {
    this.taxPeriod = taxPeriod;
  }

  public void setAuthLimitAmount(String authLimitAmount) {
    this.authLimitAmount = authLimitAmount;
  }
}
