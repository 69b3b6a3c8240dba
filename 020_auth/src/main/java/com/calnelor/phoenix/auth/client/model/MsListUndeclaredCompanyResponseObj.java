/*
 * Holds the body of an undeclared-company reply: a declared date and an undeclared date, kept as
 * plain strings with no parsing, and a list of MsUndeclaredCompanyObj. Values come in through void
 * setters, and Jackson writes them under the same keys.
 */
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

  public void setDeclaredDate(String declaredDate) {
    this.declaredDate = declaredDate;
  }

  public void setUndeclaredDate(String undeclaredDate) {
    this.undeclaredDate = undeclaredDate;
  }

  public void setCompanyList(List<MsUndeclaredCompanyObj> companyList) {
    this.companyList = companyList;
  }
}
