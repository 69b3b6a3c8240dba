/*
 * Turn-out request for a list of invoices, read from JSON into the annotated fields. It is exposed
 * by getters only, so callers can read it but not change it.
 */
package com.calnelor.phoenix.auth.client.model;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

/**
 * 转出请求
 */
public class MsTurnOutInvoiceRequest {
  @JsonProperty("sysUserId")
  private Long sysUserId = null;

  @JsonProperty("sysUserName")
  private String sysUserName = null;

  @JsonProperty("orgIdList")
  private List<Long> orgIdList = null;

  @JsonProperty("invoiceIds")
  private List<Long> invoiceIds = null;

  /**
   * An Integer, so an absent key leaves it null rather than 0.
   */
  @JsonProperty("turnOutType")
  private Integer turnOutType = null;

  /**
   * The period and the amount below are kept as text exactly as received. Nothing here parses them
   * or checks their range, so that falls to whoever reads them.
   */
  @JsonProperty("turnOutPeriod")
  private String turnOutPeriod = null;

  @JsonProperty("turnOutAmount")
  private String turnOutAmount = null;

  @JsonProperty("turnOutRemark")
  private String turnOutRemark = null;

  public Long getSysUserId() {
    return sysUserId;
  }

  public String getSysUserName() {
    return sysUserName;
  }

  public List<Long> getOrgIdList() {
    return orgIdList;
  }

  public List<Long> getInvoiceIds() {
    return invoiceIds;
  }

  public Integer getTurnOutType() {
    return turnOutType;
  }

  public String getTurnOutPeriod() {
    return turnOutPeriod;
  }

  public String getTurnOutAmount() {
    return turnOutAmount;
  }

  public String getTurnOutRemark() {
    return turnOutRemark;
  }
}
