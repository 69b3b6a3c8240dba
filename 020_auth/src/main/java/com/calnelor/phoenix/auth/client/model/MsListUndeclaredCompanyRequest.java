/*
 * Carries a query for undeclared companies: the requesting user's id and name, plus a list of
 * MsUndeclaredCompanyRequestObj entries. Jackson fills each field from its JSON key and leaves it
 * null when the key is absent.
 */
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

  public Long getSysUserId() {
    return sysUserId;
  }

  public String getSysUserName() {
    return sysUserName;
  }

  public List<MsUndeclaredCompanyRequestObj> getCompanyList() {
    return companyList;
  }
}
