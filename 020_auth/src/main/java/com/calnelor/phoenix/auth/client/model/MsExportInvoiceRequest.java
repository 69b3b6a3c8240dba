/*
 * Carries an inbound invoice export request. It holds the acting user, purchaser group and group
 * ids, a list of org ids, integer tab-status and authUse codes, a detail flag, explicit invoice
 * ids, sort settings and filter groups. Every field has a getter and none has a setter, so Jackson
 * fills them through the annotated fields.
 */
package com.calnelor.phoenix.auth.client.model;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

/**
 * 发票导出请求
 */
public class MsExportInvoiceRequest {
  @JsonProperty("sysUserId")
  private Long sysUserId = null;

  @JsonProperty("sysUserName")
  private String sysUserName = null;

  @JsonProperty("purchaserGroupId")
  private Long purchaserGroupId = null;

  @JsonProperty("groupId")
  private Long groupId = null;

  @JsonProperty("orgIdList")
  private List<Long> orgIdList = null;

  @JsonProperty("authTabStatus")
  private Integer authTabStatus = null;

  /**
   * authUse is an Integer here, while the customs models hold it as a String.
   */
  @JsonProperty("authUse")
  private Integer authUse = null;

  @JsonProperty("withDetailFlag")
  private Integer withDetailFlag = null;

  @JsonProperty("invoiceIds")
  private List<Long> invoiceIds = null;

  /**
   * orders and orderSort are independent lists. The class neither pairs them nor checks that their
   * sizes agree.
   */
  @JsonProperty("orders")
  private List<String> orders = null;

  @JsonProperty("orderSort")
  private List<String> orderSort = null;

  /**
   * paramGroups holds MsInvoiceParamGroup entries. Like every list here, it stays null rather than
   * empty when its key is absent.
   */
  @JsonProperty("paramGroups")
  private List<MsInvoiceParamGroup> paramGroups = null;

  public Long getSysUserId() {
    return sysUserId;
  }

  public String getSysUserName() {
    return sysUserName;
  }

  public Long getPurchaserGroupId() {
    return purchaserGroupId;
  }

  public Long getGroupId() {
    return groupId;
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

  public Integer getWithDetailFlag() {
    return withDetailFlag;
  }

  public List<Long> getInvoiceIds() {
    return invoiceIds;
  }

  public List<String> getOrders() {
    return orders;
  }

  public List<String> getOrderSort() {
    return orderSort;
  }

  public List<MsInvoiceParamGroup> getParamGroups() {
    return paramGroups;
  }
}
