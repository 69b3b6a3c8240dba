package com.calnelor.phoenix.auth.client.model;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

/**
 * 缴款书勾选请求
 */
public class MsCustomsDeductionRequest {
  @JsonProperty("sysUserId")
  private Long sysUserId = null;

  @JsonProperty("sysUserName")
  private String sysUserName = null;

  @JsonProperty("groupId")
  private Long groupId = null;

  @JsonProperty("authUse")
  private String authUse = null;

  @JsonProperty("deductionRequests")
  private List<MsCustomsDeductionRequestObj> deductionRequests = null;

  public MsCustomsDeductionRequest sysUserId(Long sysUserId) {
    this.sysUserId = sysUserId;
    return this;
  }

  public Long getSysUserId() {
    return sysUserId;
  }

  public void setSysUserId(Long sysUserId) {
    this.sysUserId = sysUserId;
  }

  public MsCustomsDeductionRequest sysUserName(String sysUserName) {
    this.sysUserName = sysUserName;
    return this;
  }

  public String getSysUserName() {
    return sysUserName;
  }

  public void setSysUserName(String sysUserName) {
    this.sysUserName = sysUserName;
  }

  public MsCustomsDeductionRequest groupId(Long groupId) {
    this.groupId = groupId;
    return this;
  }

  public Long getGroupId() {
    return groupId;
  }

  public void setGroupId(Long groupId) {
    this.groupId = groupId;
  }

  public MsCustomsDeductionRequest authUse(String authUse) {
    this.authUse = authUse;
    return this;
  }

  public String getAuthUse() {
    return authUse;
  }

  public void setAuthUse(String authUse) {
    this.authUse = authUse;
  }

  public MsCustomsDeductionRequest deductionRequests(List<MsCustomsDeductionRequestObj> deductionRequests) {
    this.deductionRequests = deductionRequests;
    return this;
  }

  public List<MsCustomsDeductionRequestObj> getDeductionRequests() {
    return deductionRequests;
  }

  public void setDeductionRequests(List<MsCustomsDeductionRequestObj> deductionRequests) {
    this.deductionRequests = deductionRequests;
  }

  @Override
  public String toString() {
    return "MsCustomsDeductionRequest{sysUserId=" + sysUserId + ", sysUserName=" + sysUserName + ", groupId=" + groupId + ", authUse=" + authUse + ", deductionRequests=" + deductionRequests + "}";
  }
}
