package com.calnelor.phoenix.auth.client.model;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

/**
 * 未申报公司
 */
public class MsListUndeclaredCompanyResponseObj {
  @JsonProperty("declaredDate")
  private String declaredDate = null;

  @JsonProperty("undeclaredDate")
  private String undeclaredDate = null;

  @JsonProperty("companyList")
  private List<MsUndeclaredCompanyObj> companyList = null;

  public MsListUndeclaredCompanyResponseObj declaredDate(String declaredDate) {
    this.declaredDate = declaredDate;
    return this;
  }

  public String getDeclaredDate() {
    return declaredDate;
  }

  public void setDeclaredDate(String declaredDate) {
    this.declaredDate = declaredDate;
  }

  public MsListUndeclaredCompanyResponseObj undeclaredDate(String undeclaredDate) {
    this.undeclaredDate = undeclaredDate;
    return this;
  }

  public String getUndeclaredDate() {
    return undeclaredDate;
  }

  public void setUndeclaredDate(String undeclaredDate) {
    this.undeclaredDate = undeclaredDate;
  }

  public MsListUndeclaredCompanyResponseObj companyList(List<MsUndeclaredCompanyObj> companyList) {
    this.companyList = companyList;
    return this;
  }

  public List<MsUndeclaredCompanyObj> getCompanyList() {
    return companyList;
  }

  public void setCompanyList(List<MsUndeclaredCompanyObj> companyList) {
    this.companyList = companyList;
  }

  @Override
  public String toString() {
    return "MsListUndeclaredCompanyResponseObj{declaredDate=" + declaredDate + ", undeclaredDate=" + undeclaredDate + ", companyList=" + companyList + "}";
  }
}
