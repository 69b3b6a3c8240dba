/*
 * Carries the query parameters for a paged drawback-period lookup. Jackson fills the private
 * fields from JSON through their annotations, and the rest of the code reads them back through
 * getters, since there are no setters. Any key missing from the JSON leaves its field null.
 */
package com.calnelor.phoenix.auth.client.model;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

/**
 * 退税征期查询对象
 */
public class MsAuthDrawBackRequest {
  @JsonProperty("sysUserId")
  private Long sysUserId = null;

  @JsonProperty("sysUserName")
  private String sysUserName = null;

  @JsonProperty("purchaserGroupId")
  private Long purchaserGroupId = null;

  @JsonProperty("orgIdList")
  private List<Long> orgIdList = null;

  @JsonProperty("type")
  private Integer type = null;

  /**
   * The paging values arrive as given; nothing here checks that they are positive or supplies
   * defaults.
   */
  @JsonProperty("pageIndex")
  private Integer pageIndex = null;

  @JsonProperty("pageSize")
  private Integer pageSize = null;

  @JsonProperty("orders")
  private List<String> orders = null;

  @JsonProperty("orderSort")
  private List<String> orderSort = null;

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

  public Integer getType() {
    return type;
  }

  public Integer getPageIndex() {
    return pageIndex;
  }

  public Integer getPageSize() {
    return pageSize;
  }

  public List<String> getOrders() {
    return orders;
  }

  public List<String> getOrderSort() {
    return orderSort;
  }
}
