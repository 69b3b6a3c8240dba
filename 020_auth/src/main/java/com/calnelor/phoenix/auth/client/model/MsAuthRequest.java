package com.calnelor.phoenix.auth.client.model;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

/**
 * 勾选请求
 */
public class MsAuthRequest {
  @JsonProperty("sysUserId")
  private Long sysUserId = null;

  @JsonProperty("sysUserName")
  private String sysUserName = null;

  @JsonProperty("orgIds")
  private List<Long> orgIds = null;

  @JsonProperty("invoices")
  private List<MsAuthInvoiceModel> invoices = null;

  public MsAuthRequest sysUserId(Long sysUserId) {
    this.sysUserId = sysUserId;
    return this;
  }

  public Long getSysUserId() {
    return sysUserId;
  }

  public void setSysUserId(Long sysUserId) {
    this.sysUserId = sysUserId;
  }

  public MsAuthRequest sysUserName(String sysUserName) {
    this.sysUserName = sysUserName;
    return this;
  }

  public String getSysUserName() {
    return sysUserName;
  }

  public void setSysUserName(String sysUserName) {
    this.sysUserName = sysUserName;
  }

  public MsAuthRequest orgIds(List<Long> orgIds) {
    this.orgIds = orgIds;
    return this;
  }

  public List<Long> getOrgIds() {
    return orgIds;
  }

  public void setOrgIds(List<Long> orgIds) {
    this.orgIds = orgIds;
  }

  public MsAuthRequest invoices(List<MsAuthInvoiceModel> invoices) {
    this.invoices = invoices;
    return this;
  }

  public List<MsAuthInvoiceModel> getInvoices() {
    return invoices;
  }

  public void setInvoices(List<MsAuthInvoiceModel> invoices) {
    this.invoices = invoices;
  }

  @Override
  public String toString() {
    return "MsAuthRequest{sysUserId=" + sysUserId + ", sysUserName=" + sysUserName + ", orgIds=" + orgIds + ", invoices=" + invoices + "}";
  }
}
