/*
 * Request body for sending checked invoices. Jackson fills it from the JSON keys named in each
 * @JsonProperty. With getters only and no setters, every value comes from deserialization, and
 * callers can read it but not change it. Every field starts null, so a missing key stays null and
 * readers must test for it. The Integer flags also let an absent key differ from 0.
 */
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

  /**
   * Each entry carries one company's tax number, period, switch flag and its own invoice ids,
   * apart from the top-level invoiceIds list.
   */
  @JsonProperty("companyList")
  private List<MsSendAuthStatisticRequestObj> companyList = null;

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

  public Integer getIsCheckFreeze() {
    return isCheckFreeze;
  }

  public List<Long> getInvoiceIds() {
    return invoiceIds;
  }

  public List<MsSendAuthStatisticRequestObj> getCompanyList() {
    return companyList;
  }
}
