package com.calnelor.phoenix.auth.client.model;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.math.BigDecimal;
import java.util.List;

/**
 * 缴款书提交
 */
public class MsCustomsPaymentFormSubmit {
  @JsonProperty("sysUserId")
  private Long sysUserId = null;

  @JsonProperty("sysUserName")
  private String sysUserName = null;

  @JsonProperty("taxBillNo")
  private List<String> taxBillNo = null;

  @JsonProperty("effectiveTaxAmount")
  private BigDecimal effectiveTaxAmount = null;

  public MsCustomsPaymentFormSubmit sysUserId(Long sysUserId) {
    this.sysUserId = sysUserId;
    return this;
  }

  public Long getSysUserId() {
    return sysUserId;
  }

  public void setSysUserId(Long sysUserId) {
    this.sysUserId = sysUserId;
  }

  public MsCustomsPaymentFormSubmit sysUserName(String sysUserName) {
    this.sysUserName = sysUserName;
    return this;
  }

  public String getSysUserName() {
    return sysUserName;
  }

  public void setSysUserName(String sysUserName) {
    this.sysUserName = sysUserName;
  }

  public MsCustomsPaymentFormSubmit taxBillNo(List<String> taxBillNo) {
    this.taxBillNo = taxBillNo;
    return this;
  }

  public List<String> getTaxBillNo() {
    return taxBillNo;
  }

  public void setTaxBillNo(List<String> taxBillNo) {
    this.taxBillNo = taxBillNo;
  }

  public MsCustomsPaymentFormSubmit effectiveTaxAmount(BigDecimal effectiveTaxAmount) {
    this.effectiveTaxAmount = effectiveTaxAmount;
    return this;
  }

  public BigDecimal getEffectiveTaxAmount() {
    return effectiveTaxAmount;
  }

  public void setEffectiveTaxAmount(BigDecimal effectiveTaxAmount) {
    this.effectiveTaxAmount = effectiveTaxAmount;
  }

  @Override
  public String toString() {
    return "MsCustomsPaymentFormSubmit{sysUserId=" + sysUserId + ", sysUserName=" + sysUserName + ", taxBillNo=" + taxBillNo + ", effectiveTaxAmount=" + effectiveTaxAmount + "}";
  }
}
