/*
 * Carries a selection submission: the acting user, the organisation ids and the invoices to
 * select. Each invoice is a MsAuthInvoiceModel with its own tax period. Jackson fills the fields,
 * and code reads them only through getters.
 */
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

  public Long getSysUserId() {
    return sysUserId;
  }

  public String getSysUserName() {
    return sysUserName;
  }

  public List<Long> getOrgIds() {
    return orgIds;
  }

  public List<MsAuthInvoiceModel> getInvoices() {
    return invoices;
  }
}
