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

  @JsonProperty("orgIds")
  private List<Long> orgIds = null;

  @JsonProperty("ossKey")
  private String ossKey = null;

  public MsImportAuthRequest sysUserId(Long sysUserId) {
    this.sysUserId = sysUserId;
    return this;
  }

  public Long getSysUserId() {
    return sysUserId;
  }

  public void setSysUserId(Long sysUserId) {
    this.sysUserId = sysUserId;
  }

  public MsImportAuthRequest sysUserName(String sysUserName) {
    this.sysUserName = sysUserName;
    return this;
  }

  public String getSysUserName() {
    return sysUserName;
  }

  public void setSysUserName(String sysUserName) {
    this.sysUserName = sysUserName;
  }

  public MsImportAuthRequest groupId(Long groupId) {
    this.groupId = groupId;
    return this;
  }

  public Long getGroupId() {
    return groupId;
  }

  public void setGroupId(Long groupId) {
    this.groupId = groupId;
  }

  public MsImportAuthRequest orgIds(List<Long> orgIds) {
    this.orgIds = orgIds;
    return this;
  }

  public List<Long> getOrgIds() {
    return orgIds;
  }

  public void setOrgIds(List<Long> orgIds) {
    this.orgIds = orgIds;
  }

  public MsImportAuthRequest ossKey(String ossKey) {
    this.ossKey = ossKey;
    return this;
  }

  public String getOssKey() {
    return ossKey;
  }

  public void setOssKey(String ossKey) {
    this.ossKey = ossKey;
  }

  @Override
  public String toString() {
    return "MsImportAuthRequest{sysUserId=" + sysUserId + ", sysUserName=" + sysUserName + ", groupId=" + groupId + ", orgIds=" + orgIds + ", ossKey=" + ossKey + "}";
  }
}
