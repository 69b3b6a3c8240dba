/*
 * Carries an inbound import request holding the acting user, a group id, a list of org ids and an
 * ossKey string. Only getters exist, and Jackson fills the annotated fields.
 */
package com.calnelor.phoenix.auth.client.model;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

/**
 * 导入勾选请求
 */
public class MsImportAuthRequest {
  @JsonProperty("sysUserId")
  private Long sysUserId = null;

  @JsonProperty("sysUserName")
  private String sysUserName = null;

  @JsonProperty("groupId")
  private Long groupId = null;

  /**
   * An absent orgIds key leaves the list null rather than empty.
   */
  @JsonProperty("orgIds")
  private List<Long> orgIds = null;

  @JsonProperty("ossKey")
  private String ossKey = null;

  public Long getSysUserId() {
    return sysUserId;
  }

  public String getSysUserName() {
    return sysUserName;
  }

  public Long getGroupId() {
    return groupId;
  }

  public List<Long> getOrgIds() {
    return orgIds;
  }

  public String getOssKey() {
    return ossKey;
  }
}
