package com.calnelor.phoenix.auth.client.model;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

/**
 * 退税勾选确认请求
 */
public class MsBackAuthConfirmRequest {
  @JsonProperty("sysUserId")
  private Long sysUserId = null;

  @JsonProperty("sysUserName")
  private String sysUserName = null;

  @JsonProperty("purchaserGroupId")
  private Long purchaserGroupId = null;

  @JsonProperty("paramRequests")
  private List<MsBackAuthRequestObj> paramRequests = null;

  public MsBackAuthConfirmRequest sysUserId(Long sysUserId) {
    this.sysUserId = sysUserId;
    return this;
  }

  public Long getSysUserId() {
    return sysUserId;
  }

  public void setSysUserId(Long sysUserId) {
    this.sysUserId = sysUserId;
  }

  public MsBackAuthConfirmRequest sysUserName(String sysUserName) {
    this.sysUserName = sysUserName;
    return this;
  }

  public String getSysUserName() {
    return sysUserName;
  }

  public void setSysUserName(String sysUserName) {
    this.sysUserName = sysUserName;
  }

  public MsBackAuthConfirmRequest purchaserGroupId(Long purchaserGroupId) {
    this.purchaserGroupId = purchaserGroupId;
    return this;
  }

  public Long getPurchaserGroupId() {
    return purchaserGroupId;
  }

  public void setPurchaserGroupId(Long purchaserGroupId) {
    this.purchaserGroupId = purchaserGroupId;
  }

  public MsBackAuthConfirmRequest paramRequests(List<MsBackAuthRequestObj> paramRequests) {
    this.paramRequests = paramRequests;
    return this;
  }

  public List<MsBackAuthRequestObj> getParamRequests() {
    return paramRequests;
  }

  public void setParamRequests(List<MsBackAuthRequestObj> paramRequests) {
    this.paramRequests = paramRequests;
  }

  @Override
  public String toString() {
    return "MsBackAuthConfirmRequest{sysUserId=" + sysUserId + ", sysUserName=" + sysUserName + ", purchaserGroupId=" + purchaserGroupId + ", paramRequests=" + paramRequests + "}";
  }
}
