package com.calnelor.phoenix.auth.client.model;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

/**
 * 退税勾选发票查询
 */
public class MsBackAuthInvoiceRequest {
  @JsonProperty("purchaserGroupId")
  private Long purchaserGroupId = null;

  @JsonProperty("orgIdList")
  private List<Long> orgIdList = null;

  @JsonProperty("purchaserTaxNo")
  private String purchaserTaxNo = null;

  @JsonProperty("taxPeriod")
  private String taxPeriod = null;

  @JsonProperty("authStatus")
  private Integer authStatus = null;

  @JsonProperty("invoiceCode")
  private String invoiceCode = null;

  @JsonProperty("invoiceNo")
  private String invoiceNo = null;

  @JsonProperty("checkTimeStart")
  private String checkTimeStart = null;

  @JsonProperty("checkTimeEnd")
  private String checkTimeEnd = null;

  @JsonProperty("pageIndex")
  private Integer pageIndex = null;

  @JsonProperty("pageSize")
  private Integer pageSize = null;

  @JsonProperty("orders")
  private List<String> orders = null;

  @JsonProperty("orderSort")
  private List<String> orderSort = null;

  public MsBackAuthInvoiceRequest purchaserGroupId(Long purchaserGroupId) {
    this.purchaserGroupId = purchaserGroupId;
    return this;
  }

  public Long getPurchaserGroupId() {
    return purchaserGroupId;
  }

  public void setPurchaserGroupId(Long purchaserGroupId) {
    this.purchaserGroupId = purchaserGroupId;
  }

  public MsBackAuthInvoiceRequest orgIdList(List<Long> orgIdList) {
    this.orgIdList = orgIdList;
    return this;
  }

  public List<Long> getOrgIdList() {
    return orgIdList;
  }

  public void setOrgIdList(List<Long> orgIdList) {
    this.orgIdList = orgIdList;
  }

  public MsBackAuthInvoiceRequest purchaserTaxNo(String purchaserTaxNo) {
    this.purchaserTaxNo = purchaserTaxNo;
    return this;
  }

  public String getPurchaserTaxNo() {
    return purchaserTaxNo;
  }

  public void setPurchaserTaxNo(String purchaserTaxNo) {
    this.purchaserTaxNo = purchaserTaxNo;
  }

  public MsBackAuthInvoiceRequest taxPeriod(String taxPeriod) {
    this.taxPeriod = taxPeriod;
    return this;
  }

  public String getTaxPeriod() {
    return taxPeriod;
  }

  public void setTaxPeriod(String taxPeriod) {
    this.taxPeriod = taxPeriod;
  }

  public MsBackAuthInvoiceRequest authStatus(Integer authStatus) {
    this.authStatus = authStatus;
    return this;
  }

  public Integer getAuthStatus() {
    return authStatus;
  }

  public void setAuthStatus(Integer authStatus) {
    this.authStatus = authStatus;
  }

  public MsBackAuthInvoiceRequest invoiceCode(String invoiceCode) {
    this.invoiceCode = invoiceCode;
    return this;
  }

  public String getInvoiceCode() {
    return invoiceCode;
  }

  public void setInvoiceCode(String invoiceCode) {
    this.invoiceCode = invoiceCode;
  }

  public MsBackAuthInvoiceRequest invoiceNo(String invoiceNo) {
    this.invoiceNo = invoiceNo;
    return this;
  }

  public String getInvoiceNo() {
    return invoiceNo;
  }

  public void setInvoiceNo(String invoiceNo) {
    this.invoiceNo = invoiceNo;
  }

  public MsBackAuthInvoiceRequest checkTimeStart(String checkTimeStart) {
    this.checkTimeStart = checkTimeStart;
    return this;
  }

  public String getCheckTimeStart() {
    return checkTimeStart;
  }

  public void setCheckTimeStart(String checkTimeStart) {
    this.checkTimeStart = checkTimeStart;
  }

  public MsBackAuthInvoiceRequest checkTimeEnd(String checkTimeEnd) {
    this.checkTimeEnd = checkTimeEnd;
    return this;
  }

  public String getCheckTimeEnd() {
    return checkTimeEnd;
  }

  public void setCheckTimeEnd(String checkTimeEnd) {
    this.checkTimeEnd = checkTimeEnd;
  }

  public MsBackAuthInvoiceRequest pageIndex(Integer pageIndex) {
    this.pageIndex = pageIndex;
    return this;
  }

  public Integer getPageIndex() {
    return pageIndex;
  }

  public void setPageIndex(Integer pageIndex) {
    this.pageIndex = pageIndex;
  }

  public MsBackAuthInvoiceRequest pageSize(Integer pageSize) {
    this.pageSize = pageSize;
    return this;
  }

  public Integer getPageSize() {
    return pageSize;
  }

  public void setPageSize(Integer pageSize) {
    this.pageSize = pageSize;
  }

  public MsBackAuthInvoiceRequest orders(List<String> orders) {
    this.orders = orders;
    return this;
  }

  public List<String> getOrders() {
    return orders;
  }

  public void setOrders(List<String> orders) {
    this.orders = orders;
  }

  public MsBackAuthInvoiceRequest orderSort(List<String> orderSort) {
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
    return "MsBackAuthInvoiceRequest{purchaserGroupId=" + purchaserGroupId + ", orgIdList=" + orgIdList + ", purchaserTaxNo=" + purchaserTaxNo + ", taxPeriod=" + taxPeriod + ", authStatus=" + authStatus + ", invoiceCode=" + invoiceCode + ", invoiceNo=" + invoiceNo + ", checkTimeStart=" + checkTimeStart + ", checkTimeEnd=" + checkTimeEnd + ", pageIndex=" + pageIndex + ", pageSize=" + pageSize + ", orders=" + orders + ", orderSort=" + orderSort + "}";
  }
}
