/*
 * Carries an inbound submission holding the acting user, a list of tax bill numbers and a single
 * BigDecimal effective tax amount for the whole list. Only getters exist, so Jackson fills the
 * fields through their annotations.
 */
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

  /**
   * Despite the singular name, taxBillNo holds a list. An absent key leaves it null, not empty.
   */
  @JsonProperty("taxBillNo")
  private List<String> taxBillNo = null;

  @JsonProperty("effectiveTaxAmount")
  private BigDecimal effectiveTaxAmount = null;

  public Long getSysUserId() {
    return sysUserId;
  }

  public String getSysUserName() {
    return sysUserName;
  }

  public List<String> getTaxBillNo() {
    return taxBillNo;
  }

  public BigDecimal getEffectiveTaxAmount() {
    return effectiveTaxAmount;
  }

  @Override
  public String toString() {
    return "MsCustomsPaymentFormSubmit{sysUserId=" + sysUserId + ", sysUserName=" + sysUserName + ", taxBillNo=" + taxBillNo + ", effectiveTaxAmount=" + effectiveTaxAmount + "}";
  }
}
