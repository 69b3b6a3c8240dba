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

  public MsAuthStatisticInfo tenantInfo(MsAuthStatisticDetail tenantInfo) {
    this.tenantInfo = tenantInfo;
    return this;
  }

  public MsAuthStatisticDetail getTenantInfo() {
    return tenantInfo;
  }

  public void setTenantInfo(MsAuthStatisticDetail tenantInfo) {
    this.tenantInfo = tenantInfo;
  }

  public MsAuthStatisticInfo companyInfo(List<MsAuthStatisticDetail> companyInfo) {
    this.companyInfo = companyInfo;
    return this;
  }

  public List<MsAuthStatisticDetail> getCompanyInfo() {
    return companyInfo;
  }

  public void setCompanyInfo(List<MsAuthStatisticDetail> companyInfo) {
    this.companyInfo = companyInfo;
  }

  @Override
  public String toString() {
    return "MsAuthStatisticInfo{tenantInfo=" + tenantInfo + ", companyInfo=" + companyInfo + "}";
  }
}
