package com.calnelor.phoenix.auth.client.model;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

/**
 * 未申报公司查询
 */
public class MsListUndeclaredCompanyRequest {
  @JsonProperty("sysUserId")
  private Long sysUserId = null;

  @JsonProperty("sysUserName")
  private String sysUserName = null;

  @JsonProperty("companyList")
  private List<MsUndeclaredCompanyRequestObj> companyList = null;

  public MsListUndeclaredCompanyRequest sysUserId(Long sysUserId) {
    this.sysUserId = sysUserId;
    return this;
  }

  public Long getSysUserId() {
    return sysUserId;
  }

  public void setSysUserId(Long sysUserId) {
    this.sysUserId = sysUserId;
  }

  public MsListUndeclaredCompanyRequest sysUserName(String sysUserName) {
    this.sysUserName = sysUserName;
    return this;
  }

  public String getSysUserName() {
    return sysUserName;
  }

  public void setSysUserName(String sysUserName) {
    this.sysUserName = sysUserName;
  }

  public MsListUndeclaredCompanyRequest companyList(List<MsUndeclaredCompanyRequestObj> companyList) {
    this.companyList = companyList;
    return this;
  }

  public List<MsUndeclaredCompanyRequestObj> getCompanyList() {
    return companyList;
  }

  public void setCompanyList(List<MsUndeclaredCompanyRequestObj> companyList) {
    this.companyList = companyList;
  }

  @Override
  public String toString() {
    return "MsListUndeclaredCompanyRequest{sysUserId=" + sysUserId + ", sysUserName=" + sysUserName + ", companyList=" + companyList + "}";
  }
}
