/*
 * Statistics jump request from one user in one group and tenant. It is read from JSON, exposed by
 * getters only, and every key left out stays null.
 */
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

  /**
   * Companies arrive as whole MsCompanyMain objects, while orgIds holds only Long ids.
   */
  @JsonProperty("companyList")
  private List<MsCompanyMain> companyList = null;

  public Long getSysUserId() {
    return sysUserId;
  }

  public Long getGroupId() {
    return groupId;
  }

  public String getTenantCode() {
    return tenantCode;
  }

  public List<Long> getOrgIds() {
    return orgIds;
  }

  public List<MsCompanyMain> getCompanyList() {
    return companyList;
  }
}
