/*
 * Holds one row of a drawback confirmation listing. Rows are filled through the setters and
 * written out by Jackson from the annotated private fields, because the class has no getters.
 * Every field starts as null, so a row serialises with null for anything not set.
 */
package com.calnelor.phoenix.auth.client.model;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * 退税勾选确认记录
 */
public class MsAuthDrawBackDetail {
  @JsonProperty("id")
  private Long id = null;

  @JsonProperty("purchaserTaxNo")
  private String purchaserTaxNo = null;

  @JsonProperty("purchaserName")
  private String purchaserName = null;

  /**
   * Kept as plain text; nothing here parses it or checks its format.
   */
  @JsonProperty("taxPeriod")
  private String taxPeriod = null;

  @JsonProperty("confirmStatus")
  private Integer confirmStatus = null;

  @JsonProperty("updateTime")
  private String updateTime = null;

  /**
   * The three amounts are carried as strings, so the decimal text a setter receives is written out
   * unchanged. Nothing here rounds them or checks that amountWithoutTax plus taxAmount equals
   * amountWithTax.
   */
  @JsonProperty("amountWithoutTax")
  private String amountWithoutTax = null;

  @JsonProperty("taxAmount")
  private String taxAmount = null;

  @JsonProperty("amountWithTax")
  private String amountWithTax = null;

  @JsonProperty("unConfirmedNum")
  private Integer unConfirmedNum = null;

  public void setId(Long id) {
    this.id = id;
  }

  public void setPurchaserTaxNo(String purchaserTaxNo) {
    this.purchaserTaxNo = purchaserTaxNo;
  }

  public void setPurchaserName(String purchaserName) {
    this.purchaserName = purchaserName;
  }

  public void setTaxPeriod(String taxPeriod) {
    this.taxPeriod = taxPeriod;
  }

  public void setConfirmStatus(Integer confirmStatus) {
    this.confirmStatus = confirmStatus;
  }

  public void setUpdateTime(String updateTime) {
    this.updateTime = updateTime;
  }

  public void setAmountWithoutTax(String amountWithoutTax) {
    this.amountWithoutTax = amountWithoutTax;
  }

  public void setTaxAmount(String taxAmount) {
    this.taxAmount = taxAmount;
  }

  public void setAmountWithTax(String amountWithTax) {
    this.amountWithTax = amountWithTax;
  }

  public void setUnConfirmedNum(Integer unConfirmedNum) {
    this.unConfirmedNum = unConfirmedNum;
  }
}
