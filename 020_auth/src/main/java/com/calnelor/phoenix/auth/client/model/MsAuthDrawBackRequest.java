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

  @JsonProperty("pageIndex")
  private Integer pageIndex = null;

  @JsonProperty("pageSize")
  private Integer pageSize = null;

  @JsonProperty("orders")
  private List<String> orders = null;

  @JsonProperty("orderSort")
  private List<String> orderSort = null;

  public MsAuthDrawBackRequest sysUserId(Long sysUserId) {
    this.sysUserId = sysUserId;
    return this;
  }

  public Long getSysUserId() {
    return sysUserId;
  }

  public void setSysUserId(Long sysUserId) {
    this.sysUserId = sysUserId;
  }

  public MsAuthDrawBackRequest sysUserName(String sysUserName) {
    this.sysUserName = sysUserName;
    return this;
  }

  public String getSysUserName() {
    return sysUserName;
  }

  public void setSysUserName(String sysUserName) {
    this.sysUserName = sysUserName;
  }

  public MsAuthDrawBackRequest purchaserGroupId(Long purchaserGroupId) {
    this.purchaserGroupId = purchaserGroupId;
    return this;
  }

  public Long getPurchaserGroupId() {
    return purchaserGroupId;
  }

  public void setPurchaserGroupId(Long purchaserGroupId) {
    this.purchaserGroupId = purchaserGroupId;
  }

  public MsAuthDrawBackRequest orgIdList(List<Long> orgIdList) {
    this.orgIdList = orgIdList;
    return this;
  }

  public List<Long> getOrgIdList() {
    return orgIdList;
  }

  public void setOrgIdList(List<Long> orgIdList) {
    this.orgIdList = orgIdList;
  }

  public MsAuthDrawBackRequest type(Integer type) {
    this.type = type;
    return this;
  }

  public Integer getType() {
    return type;
  }

  public void setType(Integer type) {
    this.type = type;
  }

  public MsAuthDrawBackRequest pageIndex(Integer pageIndex) {
    this.pageIndex = pageIndex;
    return this;
  }

  public Integer getPageIndex() {
    return pageIndex;
  }

  public void setPageIndex(Integer pageIndex) {
    this.pageIndex = pageIndex;
  }

  public MsAuthDrawBackRequest pageSize(Integer pageSize) {
    this.pageSize = pageSize;
    return this;
  }

  public Integer getPageSize() {
    return pageSize;
  }

  public void setPageSize(Integer pageSize) {
    this.pageSize = pageSize;
  }

  public MsAuthDrawBackRequest orders(List<String> orders) {
    this.orders = orders;
    return this;
  }

  public List<String> getOrders() {
    return orders;
  }

  public void setOrders(List<String> orders) {
    this.orders = orders;
  }

  public MsAuthDrawBackRequest orderSort(List<String> orderSort) {
    this.orderSort = orderSort;
    return this;
  }

  public List<String> getOrderSort() {
    return orderSort;
  }

  public void setOrderSort(List<String> orderSort) {
    this.orderSort = orderSort;
  }

  @Override
  public String toString() {
    return "MsAuthDrawBackRequest{sysUserId=" + sysUserId + ", sysUserName=" + sysUserName + ", purchaserGroupId=" + purchaserGroupId + ", orgIdList=" + orgIdList + ", type=" + type + ", pageIndex=" + pageIndex + ", pageSize=" + pageSize + ", orders=" + orders + ", orderSort=" + orderSort + "}";
  }
}
