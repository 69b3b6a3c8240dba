package com.calnelor.phoenix.auth.client.model;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * 冻结重发请求
 */
public class MsSendFreezeResendRequest {
  @JsonProperty("groupId")
  private Long groupId = null;

  @JsonProperty("companyId")
  private Long companyId = null;

  @JsonProperty("configContent")
  private String configContent = null;

  public MsSendFreezeResendRequest groupId(Long groupId) {
    this.groupId = groupId;
    return this;
  }

  public Long getGroupId() {
    return groupId;
  }

  public void setGroupId(Long groupId) {
    this.groupId = groupId;
  }

  public MsSendFreezeResendRequest companyId(Long companyId) {
    this.companyId = companyId;
    return this;
  }

  public Long getCompanyId() {
    return companyId;
  }

  public void setCompanyId(Long companyId) {
    this.companyId = companyId;
  }

  public MsSendFreezeResendRequest configContent(String configContent) {
    this.configContent = configContent;
    return this;
  }

  public String getConfigContent() {
    return configContent;
  }

  public void setConfigContent(String configContent) {
    this.configContent = configContent;
  }

  @Override
  public String toString() {
    return "MsSendFreezeResendRequest{groupId=" + groupId + ", companyId=" + companyId + ", configContent=" + configContent + "}";
  }
}
