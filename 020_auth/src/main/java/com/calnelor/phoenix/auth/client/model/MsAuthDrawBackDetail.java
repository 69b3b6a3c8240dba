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

  @JsonProperty("taxPeriod")
  private String taxPeriod = null;

  @JsonProperty("confirmStatus")
  private Integer confirmStatus = null;

  @JsonProperty("updateTime")
  private String updateTime = null;

  @JsonProperty("amountWithoutTax")
  private String amountWithoutTax = null;

  @JsonProperty("taxAmount")
  private String taxAmount = null;

  @JsonProperty("amountWithTax")
  private String amountWithTax = null;

  @JsonProperty("unConfirmedNum")
  private Integer unConfirmedNum = null;

  public MsAuthDrawBackDetail id(Long id) {
    this.id = id;
    return this;
  }

  public Long getId() {
    return id;
  }

  public void setId(Long id) {
    this.id = id;
  }

  public MsAuthDrawBackDetail purchaserTaxNo(String purchaserTaxNo) {
    this.purchaserTaxNo = purchaserTaxNo;
    return this;
  }

  public String getPurchaserTaxNo() {
    return purchaserTaxNo;
  }

  public void setPurchaserTaxNo(String purchaserTaxNo) {
    this.purchaserTaxNo = purchaserTaxNo;
  }

  public MsAuthDrawBackDetail purchaserName(String purchaserName) {
    this.purchaserName = purchaserName;
    return this;
  }

  public String getPurchaserName() {
    return purchaserName;
  }

  public void setPurchaserName(String purchaserName) {
    this.purchaserName = purchaserName;
  }

  public MsAuthDrawBackDetail taxPeriod(String taxPeriod) {
    this.taxPeriod = taxPeriod;
    return this;
  }

  public String getTaxPeriod() {
    return taxPeriod;
  }

  public void setTaxPeriod(String taxPeriod) {
    this.taxPeriod = taxPeriod;
  }

  public MsAuthDrawBackDetail confirmStatus(Integer confirmStatus) {
    this.confirmStatus = confirmStatus;
    return this;
  }

  public Integer getConfirmStatus() {
    return confirmStatus;
  }

  public void setConfirmStatus(Integer confirmStatus) {
    this.confirmStatus = confirmStatus;
  }

  public MsAuthDrawBackDetail updateTime(String updateTime) {
    this.updateTime = updateTime;
    return this;
  }

  public String getUpdateTime() {
    return updateTime;
  }

  public void setUpdateTime(String updateTime) {
    this.updateTime = updateTime;
  }

  public MsAuthDrawBackDetail amountWithoutTax(String amountWithoutTax) {
    this.amountWithoutTax = amountWithoutTax;
    return this;
  }

  public String getAmountWithoutTax() {
    return amountWithoutTax;
  }

  public void setAmountWithoutTax(String amountWithoutTax) {
    this.amountWithoutTax = amountWithoutTax;
  }

  public MsAuthDrawBackDetail taxAmount(String taxAmount) {
    this.taxAmount = taxAmount;
    return this;
  }

  public String getTaxAmount() {
    return taxAmount;
  }

  public void setTaxAmount(String taxAmount) {
    this.taxAmount = taxAmount;
  }

  public MsAuthDrawBackDetail amountWithTax(String amountWithTax) {
    this.amountWithTax = amountWithTax;
    return this;
  }

  public String getAmountWithTax() {
    return amountWithTax;
  }

  public void setAmountWithTax(String amountWithTax) {
    this.amountWithTax = amountWithTax;
  }

  public MsAuthDrawBackDetail unConfirmedNum(Integer unConfirmedNum) {
    this.unConfirmedNum = unConfirmedNum;
    return this;
  }

  public Integer getUnConfirmedNum() {
    return unConfirmedNum;
  }

  public void setUnConfirmedNum(Integer unConfirmedNum) {
    this.unConfirmedNum = unConfirmedNum;
  }

  @Override
  public String toString() {
    return "MsAuthDrawBackDetail{id=" + id + ", purchaserTaxNo=" + purchaserTaxNo + ", purchaserName=" + purchaserName + ", taxPeriod=" + taxPeriod + ", confirmStatus=" + confirmStatus + ", updateTime=" + updateTime + ", amountWithoutTax=" + amountWithoutTax + ", taxAmount=" + taxAmount + ", amountWithTax=" + amountWithTax + ", unConfirmedNum=" + unConfirmedNum + "}";
  }
}
