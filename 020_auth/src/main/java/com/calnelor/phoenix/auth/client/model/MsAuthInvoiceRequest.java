/*
 * Holds the filters, paging, requested fields and sort order for the selectable-invoice list
 * query. Jackson fills every field through its annotation, and callers read the values back
 * through getters. Only pageIndex and pageSize also have setters, so they are the only values code
 * can change after the request is parsed. sysUserId and sysUserName have no getters, so they are
 * received but not exposed.
 */
package com.calnelor.phoenix.auth.client.model;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

/**
 * 勾选发票列表查询
 */
public class MsAuthInvoiceRequest {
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

  @JsonProperty("pageIndex")
  private Integer pageIndex = null;

  @JsonProperty("pageSize")
  private Integer pageSize = null;

  /**
   * The names of the fields requested. This is null when the key is missing, which is different
   * from an empty list sent as [].
   */
  @JsonProperty("fields")
  private List<String> fields = null;

  @JsonProperty("orders")
  private List<String> orders = null;

  @JsonProperty("orderSort")
  private List<String> orderSort = null;

  @JsonProperty("paramGroups")
  private List<MsInvoiceParamGroup> paramGroups = null;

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

  public Integer getPageIndex() {
    return pageIndex;
  }

  public void setPageIndex(Integer pageIndex) {
    this.pageIndex = pageIndex;
  }

  public Integer getPageSize() {
    return pageSize;
  }

  public void setPageSize(Integer pageSize) {
    this.pageSize = pageSize;
  }

  public List<String> getFields() {
    return fields;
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
