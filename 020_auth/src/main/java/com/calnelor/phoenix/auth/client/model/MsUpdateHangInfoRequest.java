package com.calnelor.phoenix.auth.client.model;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

/**
 * 暂存信息更新
 */
public class MsUpdateHangInfoRequest {
  @JsonProperty("sysUserId")
  private Long sysUserId = null;

  @JsonProperty("sysUserName")
  private String sysUserName = null;

  @JsonProperty("groupId")
  private Long groupId = null;

  @JsonProperty("orgIdList")
  private List<Long> orgIdList = null;

  @JsonProperty("invoiceIds")
  private List<Long> invoiceIds = null;

  @JsonProperty("hangRemark")
  private String hangRemark = null;

  public MsUpdateHangInfoRequest sysUserId(Long sysUserId) {
    this.sysUserId = sysUserId;
    return this;
  }

  public Long getSysUserId() {
    return sysUserId;
  }

  public void setSysUserId(Long sysUserId) {
    this.sysUserId = sysUserId;
  }

  public MsUpdateHangInfoRequest sysUserName(String sysUserName) {
    this.sysUserName = sysUserName;
    return this;
  }

  public String getSysUserName() {
    return sysUserName;
  }

  public void setSysUserName(String sysUserName) {
    this.sysUserName = sysUserName;
  }

  public MsUpdateHangInfoRequest groupId(Long groupId) {
    this.groupId = groupId;
    return this;
  }

  public Long getGroupId() {
    return groupId;
  }

  public void setGroupId(Long groupId) {
    this.groupId = groupId;
  }

  public MsUpdateHangInfoRequest orgIdList(List<Long> orgIdList) {
    this.orgIdList = orgIdList;
    return this;
  }

  public List<Long> getOrgIdList() {
    return orgIdList;
  }

  public void setOrgIdList(List<Long> orgIdList) {
    this.orgIdList = orgIdList;
  }

  public MsUpdateHangInfoRequest invoiceIds(List<Long> invoiceIds) {
    this.invoiceIds = invoiceIds;
    return this;
  }

  public List<Long> getInvoiceIds() {
    return invoiceIds;
  }

  public void setInvoiceIds(List<Long> invoiceIds) {
    this.invoiceIds = invoiceIds;
  }

  public MsUpdateHangInfoRequest hangRemark(String hangRemark) {
    this.hangRemark = hangRemark;
    return this;
  }

  public String getHangRemark() {
    return hangRemark;
  }

  public void setHangRemark(String hangRemark) {
    this.hangRemark = hangRemark;
  }

  @Override
  public String toString() {
    return "MsUpdateHangInfoRequest{sysUserId=" + sysUserId + ", sysUserName=" + sysUserName + ", groupId=" + groupId + ", orgIdList=" + orgIdList + ", invoiceIds=" + invoiceIds + ", hangRemark=" + hangRemark + "}";
  }
}
