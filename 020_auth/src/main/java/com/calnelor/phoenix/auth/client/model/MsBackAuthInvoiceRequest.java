/*
 * Holds the filters and paging of a drawback invoice query. Jackson fills the annotated fields,
 * and code reads them only through getters. Any filter whose key is missing stays null.
 */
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

  /**
   * checkTimeStart and checkTimeEnd bound a range as strings. Nothing here checks their format or
   * that the start comes before the end.
   */
  @JsonProperty("checkTimeStart")
  private String checkTimeStart = null;

  @JsonProperty("checkTimeEnd")
  private String checkTimeEnd = null;

  /**
   * The paging values are passed on as received, with no defaults or range checks here.
   */
  @JsonProperty("pageIndex")
  private Integer pageIndex = null;

  @JsonProperty("pageSize")
  private Integer pageSize = null;

  /**
   * orders and orderSort are separate lists; this class does not require them to have the same
   * length.
   */
  @JsonProperty("orders")
  private List<String> orders = null;

  @JsonProperty("orderSort")
  private List<String> orderSort = null;

  public Long getPurchaserGroupId() {
    return purchaserGroupId;
  }

  public List<Long> getOrgIdList() {
    return orgIdList;
  }

  public String getPurchaserTaxNo() {
    return purchaserTaxNo;
  }

  public String getTaxPeriod() {
    return taxPeriod;
  }

  public Integer getAuthStatus() {
    return authStatus;
  }

  public String getInvoiceCode() {
    return invoiceCode;
  }

  public String getInvoiceNo() {
    return invoiceNo;
  }

  public String getCheckTimeStart() {
    return checkTimeStart;
  }

  public String getCheckTimeEnd() {
    return checkTimeEnd;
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
