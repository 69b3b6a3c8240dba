/*
 * Carries a batch selection submission that identifies invoices by number and code rather than by
 * id, along with the user, tenant and organisation ids. Jackson fills the annotated fields, and
 * callers read them through getters; there are no setters.
 */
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

  public Long getSysUserId() {
    return sysUserId;
  }

  public String getSysUserName() {
    return sysUserName;
  }

  public Long getTenantId() {
    return tenantId;
  }

  public List<Long> getOrgIds() {
    return orgIds;
  }

  public List<MsBatchAuthRequestInvoices> getInvoices() {
    return invoices;
  }
}
