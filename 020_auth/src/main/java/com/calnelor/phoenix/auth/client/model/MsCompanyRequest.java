/*
 * Holds a company list query: the acting user, the purchaser group, a list of company ids and a
 * name filter. Jackson fills the annotated fields, and callers read them through getters. Any key
 * that is missing leaves its field null.
 */
package com.calnelor.phoenix.auth.client.model;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

/**
 * 公司列表查询
 */
public class MsCompanyRequest {
  @JsonProperty("sysUserId")
  private Long sysUserId = null;

  @JsonProperty("sysUserName")
  private String sysUserName = null;

  @JsonProperty("purchaserGroupId")
  private Long purchaserGroupId = null;

  @JsonProperty("companyIds")
  private List<Long> companyIds = null;

  @JsonProperty("companyName")
  private String companyName = null;

  public Long getSysUserId() {
    return sysUserId;
  }

  public String getSysUserName() {
    return sysUserName;
  }

  public Long getPurchaserGroupId() {
    return purchaserGroupId;
  }

  public List<Long> getCompanyIds() {
    return companyIds;
  }

  public String getCompanyName() {
    return companyName;
  }
}
