package com.calnelor.phoenix.auth.client.model;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

/**
 * 申请统计跳转
 */
public class MsStatisticalJumpRequest {
  @JsonProperty("sysUserId")
  private Long sysUserId = null;

  @JsonProperty("groupId")
  private Long groupId = null;

  @JsonProperty("tenantCode")
  private String tenantCode = null;

  @JsonProperty("orgIds")
  private List<Long> orgIds = null;

  @JsonProperty("companyList")
  private List<MsCompanyMain> companyList = null;

  public MsStatisticalJumpRequest sysUserId(Long sysUserId) {
    this.sysUserId = sysUserId;
    return this;
  }

  public Long getSysUserId() {
    return sysUserId;
  }

  public void setSysUserId(Long sysUserId) {
    this.sysUserId = sysUserId;
  }

  public MsStatisticalJumpRequest groupId(Long groupId) {
    this.groupId = groupId;
    return this;
  }

  public Long getGroupId() {
    return groupId;
  }

  public void setGroupId(Long groupId) {
    this.groupId = groupId;
  }

  public MsStatisticalJumpRequest tenantCode(String tenantCode) {
    this.tenantCode = tenantCode;
    return this;
  }

  public String getTenantCode() {
    return tenantCode;
  }

  public void setTenantCode(String tenantCode) {
    this.tenantCode = tenantCode;
  }

  public MsStatisticalJumpRequest orgIds(List<Long> orgIds) {
    this.orgIds = orgIds;
    return this;
  }

  public List<Long> getOrgIds() {
    return orgIds;
  }

  public void setOrgIds(List<Long> orgIds) {
    this.orgIds = orgIds;
  }

  public MsStatisticalJumpRequest companyList(List<MsCompanyMain> companyList) {
    this.companyList = companyList;
    return this;
  }

  public List<MsCompanyMain> getCompanyList() {
    return companyList;
  }

  public void setCompanyList(List<MsCompanyMain> companyList) {
    this.companyList = companyList;
  }

  @Override
  public String toString() {
    return "MsStatisticalJumpRequest{sysUserId=" + sysUserId + ", groupId=" + groupId + ", tenantCode=" + tenantCode + ", orgIds=" + orgIds + ", companyList=" + companyList + "}";
  }
}
