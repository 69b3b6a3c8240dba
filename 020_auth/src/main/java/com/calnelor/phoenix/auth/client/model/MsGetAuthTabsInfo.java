/*
 * Describes one tab entry with a name, an integer status and a total. Each field has a fluent
 * setter that returns this and a plain setter, so new
 * MsGetAuthTabsInfo().name("a").status(1).total(5) builds an entry in one expression.
 */
package com.calnelor.phoenix.auth.client.model;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * 页签
 */
public class MsGetAuthTabsInfo {
  @JsonProperty("name")
  private String name = null;

  @JsonProperty("status")
  private Integer status = null;

  @JsonProperty("total")
  private Integer total = null;

  public MsGetAuthTabsInfo name(String name) {
    this.name = name;
    return this;
  }

  /**
   * name has no getter, so once set it is visible only through JSON output or toString.
   */
  public void setName(String name) {
    this.name = name;
  }

  public MsGetAuthTabsInfo status(Integer status) {
    this.status = status;
    return this;
  }

  public Integer getStatus() {
    return status;
  }

  public void setStatus(Integer status) {
    this.status = status;
  }

  public MsGetAuthTabsInfo total(Integer total) {
    this.total = total;
    return this;
  }

  public Integer getTotal() {
    return total;
  }

  public void setTotal(Integer total) {
    this.total = total;
  }

  @Override
  public String toString() {
    return "MsGetAuthTabsInfo{name=" + name + ", status=" + status + ", total=" + total + "}";
  }
}
