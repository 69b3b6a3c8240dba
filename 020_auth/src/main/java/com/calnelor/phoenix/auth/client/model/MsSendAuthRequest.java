package com.calnelor.phoenix.auth.client.model;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

/**
 * 发送勾选信息查询
 */
public class MsSendAuthRequest {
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

  @JsonProperty("isCheckFreeze")
  private Integer isCheckFreeze = null;

  @JsonProperty("invoiceIds")
  private List<Long> invoiceIds = null;

  @JsonProperty("companyList")
  private List<MsSendAuthStatisticRequestObj> companyList = null;

  public MsSendAuthRequest sysUserId(Long sysUserId) {
    this.sysUserId = sysUserId;
    return this;
  }

  public Long getSysUserId() {
    return sysUserId;
  }

  public void setSysUserId(Long sysUserId) {
    this.sysUserId = sysUserId;
  }

  public MsSendAuthRequest sysUserName(String sysUserName) {
    this.sysUserName = sysUserName;
    return this;
  }

  public String getSysUserName() {
    return sysUserName;
  }

  public void setSysUserName(String sysUserName) {
    this.sysUserName = sysUserName;
  }

  public MsSendAuthRequest purchaserGroupId(Long purchaserGroupId) {
    this.purchaserGroupId = purchaserGroupId;
    return this;
  }

  public Long getPurchaserGroupId() {
    return purchaserGroupId;
  }

  public void setPurchaserGroupId(Long purchaserGroupId) {
    this.purchaserGroupId = purchaserGroupId;
  }

  public MsSendAuthRequest orgIdList(List<Long> orgIdList) {
    this.orgIdList = orgIdList;
    return this;
  }

  public List<Long> getOrgIdList() {
    return orgIdList;
  }

  public void setOrgIdList(List<Long> orgIdList) {
    this.orgIdList = orgIdList;
  }

  public MsSendAuthRequest authTabStatus(Integer authTabStatus) {
    this.authTabStatus = authTabStatus;
    return this;
  }

  public Integer getAuthTabStatus() {
    return authTabStatus;
  }

  public void setAuthTabStatus(Integer authTabStatus) {
    this.authTabStatus = authTabStatus;
  }

  public MsSendAuthRequest authUse(Integer authUse) {
    this.authUse = authUse;
    return this;
  }

  public Integer getAuthUse() {
    return authUse;
  }

  public void setAuthUse(Integer authUse) {
    this.authUse = authUse;
  }

  public MsSendAuthRequest isCheckFreeze(Integer isCheckFreeze) {
    this.isCheckFreeze = isCheckFreeze;
    return this;
  }

  public Integer getIsCheckFreeze() {
    return isCheckFreeze;
  }

  public void setIsCheckFreeze(Integer isCheckFreeze) {
    this.isCheckFreeze = isCheckFreeze;
  }

  public MsSendAuthRequest invoiceIds(List<Long> invoiceIds) {
    this.invoiceIds = invoiceIds;
    return this;
  }

  public List<Long> getInvoiceIds() {
    return invoiceIds;
  }

  public void setInvoiceIds(List<Long> invoiceIds) {
    this.invoiceIds = invoiceIds;
  }

  public MsSendAuthRequest companyList(List<MsSendAuthStatisticRequestObj> companyList) {
    this.companyList = companyList;
    return this;
  }

  public List<MsSendAuthStatisticRequestObj> getCompanyList() {
    return companyList;
  }

  public void setCompanyList(List<MsSendAuthStatisticRequestObj> companyList) {
    this.companyList = companyList;
  }

  @Override
  public String toString() {
    return "MsSendAuthRequest{sysUserId=" + sysUserId + ", sysUserName=" + sysUserName + ", purchaserGroupId=" + purchaserGroupId + ", orgIdList=" + orgIdList + ", authTabStatus=" + authTabStatus + ", authUse=" + authUse + ", isCheckFreeze=" + isCheckFreeze + ", invoiceIds=" + invoiceIds + ", companyList=" + companyList + "}";
  }
}
