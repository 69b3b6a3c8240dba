/*
 * Carries a confirmation to send invoices for selection. It holds the acting user's id and name, a
 * purchaser group id, organisation ids, the tab status and use code, the chosen invoices, and
 * statistic parameter objects. Jackson fills the fields from their JSON keys. Any absent key
 * leaves its field null, and unboxing a null authTabStatus or authUse throws NullPointerException.
 */
package com.calnelor.phoenix.auth.client.model;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

/**
 * 确认发送勾选
 */
public class MsSendAuthConfirmRequest {
  @JsonProperty("sysUserId")
  private Long sysUserId = null;

  @JsonProperty("sysUserName")
  private String sysUserName = null;

  @JsonProperty("purchaserGroupId")
  private Long purchaserGroupId = null;

  @JsonProperty("orgIdList")
  private List<Long> orgIdList = null;

  @JsonProperty("authTabStatus")
  private Integer authTabStatus = null;

  @JsonProperty("authUse")
  private Integer authUse = null;

  @JsonProperty("invoiceList")
  private List<MsSendAuthInvoiceObj> invoiceList = null;

  @JsonProperty("paramRequests")
  private List<MsSendAuthStatisticRequestObj> paramRequests = null;

  public Long getSysUserId() {
    return sysUserId;
  }

  public String getSysUserName() {
    return sysUserName;
  }

  public Long getPurchaserGroupId() {
    return purchaserGroupId;
  }

  public List<Long> getOrgIdList() {
    return orgIdList;
  }

  public Integer getAuthTabStatus() {
    return authTabStatus;
  }

  public Integer getAuthUse() {
    return authUse;
  }

  public List<MsSendAuthInvoiceObj> getInvoiceList() {
    return invoiceList;
  }

  public List<MsSendAuthStatisticRequestObj> getParamRequests() {
    return paramRequests;
  }
}
