package com.calnelor.phoenix.auth.client.model;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

/**
 * 批量勾选请求
 */
public class MsBatchAuthRequest {
  @JsonProperty("sysUserId")
  private Long sysUserId = null;

  @JsonProperty("sysUserName")
  private String sysUserName = null;

  @JsonProperty("tenantId")
  private Long tenantId = null;

  @JsonProperty("orgIds")
  private List<Long> orgIds = null;

  @JsonProperty("invoices")
  private List<MsBatchAuthRequestInvoices> invoices = null;

  public MsBatchAuthRequest sysUserId(Long sysUserId) {
    this.sysUserId = sysUserId;
    return this;
  }

  public Long getSysUserId() {
    return sysUserId;
  }

  public void setSysUserId(Long sysUserId) {
    this.sysUserId = sysUserId;
  }

  public MsBatchAuthRequest sysUserName(String sysUserName) {
    this.sysUserName = sysUserName;
    return this;
  }

  public String getSysUserName() {
    return sysUserName;
  }

  public void setSysUserName(String sysUserName) {
    this.sysUserName = sysUserName;
  }

  public MsBatchAuthRequest tenantId(Long tenantId) {
    this.tenantId = tenantId;
    return this;
  }

  public Long getTenantId() {
    return tenantId;
  }

  public void setTenantId(Long tenantId) {
    this.tenantId = tenantId;
  }

  public MsBatchAuthRequest orgIds(List<Long> orgIds) {
    this.orgIds = orgIds;
    return this;
  }

  public List<Long> getOrgIds() {
    return orgIds;
  }

  public void setOrgIds(List<Long> orgIds) {
    this.orgIds = orgIds;
  }

  public MsBatchAuthRequest invoices(List<MsBatchAuthRequestInvoices> invoices) {
    this.invoices = invoices;
    return this;
  }

  public List<MsBatchAuthRequestInvoices> getInvoices() {
    return invoices;
  }

  public void setInvoices(List<MsBatchAuthRequestInvoices> invoices) {
    this.invoices = invoices;
  }

  @Override
  public String toString() {
    return "MsBatchAuthRequest{sysUserId=" + sysUserId + ", sysUserName=" + sysUserName + ", tenantId=" + tenantId + ", orgIds=" + orgIds + ", invoices=" + invoices + "}";
  }
}
