/*
 * Carries an inbound JSON request holding the acting user, a group id, an authUse code and a list
 * of per-tax-number batches of customs payment forms. Only getters exist, so Jackson fills the
 * values through the annotated private fields.
 */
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

  /**
   * authUse is a String here but an Integer in the export and invoice models, so copying a value
   * between them needs a conversion.
   */
  @JsonProperty("authUse")
  private String authUse = null;

  @JsonProperty("deductionRequests")
  private List<MsCustomsDeductionRequestObj> deductionRequests = null;

  public Long getSysUserId() {
    return sysUserId;
  }

  public String getSysUserName() {
    return sysUserName;
  }

  public Long getGroupId() {
    return groupId;
  }

  public String getAuthUse() {
    return authUse;
  }

  public List<MsCustomsDeductionRequestObj> getDeductionRequests() {
    return deductionRequests;
  }

  @Override
  public String toString() {
    // Fields print in declaration order, so a request with only sysUserId set to 7 prints as
    // MsCustomsDeductionRequest{sysUserId=7, sysUserName=null, ...}.
    return "MsCustomsDeductionRequest{sysUserId=" + sysUserId + ", sysUserName=" + sysUserName + ", groupId=" + groupId + ", authUse=" + authUse + ", deductionRequests=" + deductionRequests + "}";
  }
}
