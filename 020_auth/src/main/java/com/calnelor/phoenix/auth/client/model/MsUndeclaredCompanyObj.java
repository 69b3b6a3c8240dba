package com.calnelor.phoenix.auth.client.model;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * 未申报公司
 */
public class MsUndeclaredCompanyObj {
  @JsonProperty("companyTaxNo")
  private String companyTaxNo = null;

  @JsonProperty("companyName")
  private String companyName = null;

  @JsonProperty("switchFlag")
  private Boolean switchFlag = null;

  @JsonProperty("showFlag")
  private Integer showFlag = null;

  @JsonProperty("declaredDate")
  private String declaredDate = null;

  @JsonProperty("undeclaredDate")
  private String undeclaredDate = null;

  public MsUndeclaredCompanyObj companyTaxNo(String companyTaxNo) {
    this.companyTaxNo = companyTaxNo;
    return this;
  }

  public String getCompanyTaxNo() {
    return companyTaxNo;
  }

  public void setCompanyTaxNo(String companyTaxNo) {
    this.companyTaxNo = companyTaxNo;
  }

  public MsUndeclaredCompanyObj companyName(String companyName) {
    this.companyName = companyName;
    return this;
  }

  public String getCompanyName() {
    return companyName;
  }

  public void setCompanyName(String companyName) {
    this.companyName = companyName;
  }

  public MsUndeclaredCompanyObj switchFlag(Boolean switchFlag) {
    this.switchFlag = switchFlag;
    return this;
  }

  public Boolean getSwitchFlag() {
    return switchFlag;
  }

  public void setSwitchFlag(Boolean switchFlag) {
    this.switchFlag = switchFlag;
  }

  public MsUndeclaredCompanyObj showFlag(Integer showFlag) {
    this.showFlag = showFlag;
    return this;
  }

  public Integer getShowFlag() {
    return showFlag;
  }

  public void setShowFlag(Integer showFlag) {
    this.showFlag = showFlag;
  }

  public MsUndeclaredCompanyObj declaredDate(String declaredDate) {
    this.declaredDate = declaredDate;
    return this;
  }

  public String getDeclaredDate() {
    return declaredDate;
  }

  public void setDeclaredDate(String declaredDate) {
    this.declaredDate = declaredDate;
  }

  public MsUndeclaredCompanyObj undeclaredDate(String undeclaredDate) {
    this.undeclaredDate = undeclaredDate;
    return this;
  }

  public String getUndeclaredDate() {
    return undeclaredDate;
  }

  public void setUndeclaredDate(String undeclaredDate) {
    this.undeclaredDate = undeclaredDate;
  }

  @Override
  public String toString() {
    return "MsUndeclaredCompanyObj{companyTaxNo=" + companyTaxNo + ", companyName=" + companyName + ", switchFlag=" + switchFlag + ", showFlag=" + showFlag + ", declaredDate=" + declaredDate + ", undeclaredDate=" + undeclaredDate + "}";
  }
}
