/*
 * Carries a drawback confirmation for the given user and purchaser group. Each company and tax
 * period to confirm is named by a MsBackAuthRequestObj in paramRequests. Jackson fills the fields,
 * and code reads them only through getters.
 */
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

  public Long getSysUserId() {
    return sysUserId;
  }

  public String getSysUserName() {
    return sysUserName;
  }

  public Long getPurchaserGroupId() {
    return purchaserGroupId;
  }

  public List<MsBackAuthRequestObj> getParamRequests() {
    return paramRequests;
  }
}
