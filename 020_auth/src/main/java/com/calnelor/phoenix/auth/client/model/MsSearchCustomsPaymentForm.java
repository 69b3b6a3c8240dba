/*
 * Carries a search form for payment documents: a tab status plus two string lists, isCheck and
 * taxBillNo. Jackson binds each field to its annotated JSON key.
 */
package com.calnelor.phoenix.auth.client.model;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

/**
 * 缴款书查询
 */
public class MsSearchCustomsPaymentForm {
  @JsonProperty("authTabStatus")
  private Integer authTabStatus = null;

  @JsonProperty("isCheck")
  private List<String> isCheck = null;

  @JsonProperty("taxBillNo")
  private List<String> taxBillNo = null;

  public Integer getAuthTabStatus() {
    return authTabStatus;
  }

  public void setAuthTabStatus(Integer authTabStatus) {
    this.authTabStatus = authTabStatus;
  }

  public List<String> getIsCheck() {
    return isCheck;
  }

  public List<String> getTaxBillNo() {
    return taxBillNo;
  }

  public void setTaxBillNo(List<String> taxBillNo) {
    this.taxBillNo = taxBillNo;
  }

  /**
   * String concatenation prints a null field as the word null, e.g.
   * MsSearchCustomsPaymentForm{authTabStatus=1, isCheck=null, taxBillNo=null}.
   */
  @Override
  public String toString() {
    return "MsSearchCustomsPaymentForm{authTabStatus=" + authTabStatus + ", isCheck=" + isCheck + ", taxBillNo=" + taxBillNo + "}";
  }
}
