/*
 * One undeclared company in a reply. The service builds it through setters, and it is written as
 * JSON under the annotated names. There are no getters, so code cannot read the values back once
 * set.
 */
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

  /**
   * An Integer, unlike the Boolean switchFlag, so it can carry more than two states, plus null.
   */
  @JsonProperty("showFlag")
  private Integer showFlag = null;

  /**
   * Both dates are plain strings, written out as given; nothing here formats or checks them.
   */
  @JsonProperty("declaredDate")
  private String declaredDate = null;

  @JsonProperty("undeclaredDate")
  private String undeclaredDate = null;

  public void setCompanyTaxNo(String companyTaxNo) {
    this.companyTaxNo = companyTaxNo;
  }

  public void setCompanyName(String companyName) {
    this.companyName = companyName;
  }

  public void setSwitchFlag(Boolean switchFlag) {
    this.switchFlag = switchFlag;
  }

  public void setShowFlag(Integer showFlag) {
    this.showFlag = showFlag;
  }

  public void setDeclaredDate(String declaredDate) {
    this.declaredDate = declaredDate;
  }

  public void setUndeclaredDate(String undeclaredDate) {
    this.undeclaredDate = undeclaredDate;
  }
}
