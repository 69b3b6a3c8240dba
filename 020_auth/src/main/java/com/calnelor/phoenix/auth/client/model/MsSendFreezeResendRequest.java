/*
 * Freeze-resend request for one group and company, read from JSON into the annotated fields.
 * configContent arrives as a plain string, and the getters return it unparsed.
 */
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

  public Long getGroupId() {
    return groupId;
  }

  public Long getCompanyId() {
    return companyId;
  }

  public String getConfigContent() {
    return configContent;
  }
}
