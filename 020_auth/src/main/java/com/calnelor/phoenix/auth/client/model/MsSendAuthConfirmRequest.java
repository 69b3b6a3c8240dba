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

  public MsSendAuthConfirmRequest sysUserId(Long sysUserId) {
    this.sysUserId = sysUserId;
    return this;
  }

  public Long getSysUserId() {
    return sysUserId;
  }

  public void setSysUserId(Long sysUserId) {
    this.sysUserId = sysUserId;
  }

  public MsSendAuthConfirmRequest sysUserName(String sysUserName) {
    this.sysUserName = sysUserName;
    return this;
  }

  public String getSysUserName() {
    return sysUserName;
  }

  public void setSysUserName(String sysUserName) {
    this.sysUserName = sysUserName;
  }

  public MsSendAuthConfirmRequest purchaserGroupId(Long purchaserGroupId) {
    this.purchaserGroupId = purchaserGroupId;
    return this;
  }

  public Long getPurchaserGroupId() {
    return purchaserGroupId;
  }

  public void setPurchaserGroupId(Long purchaserGroupId) {
    this.purchaserGroupId = purchaserGroupId;
  }

  public MsSendAuthConfirmRequest orgIdList(List<Long> orgIdList) {
    this.orgIdList = orgIdList;
    return this;
  }

  public List<Long> getOrgIdList() {
    return orgIdList;
  }

  public void setOrgIdList(List<Long> orgIdList) {
    this.orgIdList = orgIdList;
  }

  public MsSendAuthConfirmRequest authTabStatus(Integer authTabStatus) {
    this.authTabStatus = authTabStatus;
    return this;
  }

  public Integer getAuthTabStatus() {
    return authTabStatus;
  }

  public void setAuthTabStatus(Integer authTabStatus) {
    this.authTabStatus = authTabStatus;
  }

  public MsSendAuthConfirmRequest authUse(Integer authUse) {
    this.authUse = authUse;
    return this;
  }

  public Integer getAuthUse() {
    return authUse;
  }

  public void setAuthUse(Integer authUse) {
    this.authUse = authUse;
  }

  public MsSendAuthConfirmRequest invoiceList(List<MsSendAuthInvoiceObj> invoiceList) {
    this.invoiceList = invoiceList;
    return this;
  }

  public List<MsSendAuthInvoiceObj> getInvoiceList() {
    return invoiceList;
  }

  public void setInvoiceList(List<MsSendAuthInvoiceObj> invoiceList) {
    this.invoiceList = invoiceList;
  }

  public MsSendAuthConfirmRequest paramRequests(List<MsSendAuthStatisticRequestObj> paramRequests) {
    this.paramRequests = paramRequests;
    return this;
  }

  public List<MsSendAuthStatisticRequestObj> getParamRequests() {
    return paramRequests;
  }

  public void setParamRequests(List<MsSendAuthStatisticRequestObj> paramRequests) {
    this.paramRequests = paramRequests;
  }

  @Override
  public String toString() {
    return "MsSendAuthConfirmRequest{sysUserId=" + sysUserId + ", sysUserName=" + sysUserName + ", purchaserGroupId=" + purchaserGroupId + ", orgIdList=" + orgIdList + ", authTabStatus=" + authTabStatus + ", authUse=" + authUse + ", invoiceList=" + invoiceList + ", paramRequests=" + paramRequests + "}";
  }
}
