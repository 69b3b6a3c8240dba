/*
 * Result of a tax-plate online status query: totals of all, online and offline plates, plus the
 * per-company list. The service sets each one through setters, and they are written as JSON under
 * the annotated names. Nothing here keeps the counts consistent with each other or with the list,
 * so the caller must set them together, e.g. countAll 5 with countOnline 3 and countOffline 2.
 */
package com.calnelor.phoenix.auth.client.model;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

/**
 * 税盘在线状态
 */
public class MsTaxPlateInfo {
  @JsonProperty("countAll")
  private Integer countAll = null;

  @JsonProperty("countOnline")
  private Integer countOnline = null;

  @JsonProperty("countOffline")
  private Integer countOffline = null;

  @JsonProperty("companyList")
  private List<MsTaxPlateCompanyMain> companyList = null;

  public void setCountAll(Integer countAll) {
    this.countAll = countAll;
  }

  public void setCountOnline(Integer countOnline) {
    this.countOnline = countOnline;
  }

  public void setCountOffline(Integer countOffline) {
    this.countOffline = countOffline;
  }

  public void setCompanyList(List<MsTaxPlateCompanyMain> companyList) {
    this.companyList = companyList;
  }
}
