/*
 * Groups one tenant-wide statistics entry with the per-company entries, all of type
 * MsAuthStatisticDetail. The setters do not link or sum them, so the tenant figures stay whatever
 * the caller sets.
 */
package com.calnelor.phoenix.auth.client.model;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

/**
 * 勾选统计详情
 */
public class MsAuthStatisticInfo {
  @JsonProperty("tenantInfo")
  private MsAuthStatisticDetail tenantInfo = null;

  @JsonProperty("companyInfo")
  private List<MsAuthStatisticDetail> companyInfo = null;

  public void setTenantInfo(MsAuthStatisticDetail tenantInfo) {
    this.tenantInfo = tenantInfo;
  }

  public void setCompanyInfo(List<MsAuthStatisticDetail> companyInfo) {
    this.companyInfo = companyInfo;
  }
}
