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

  public MsTaxPlateInfo countAll(Integer countAll) {
    this.countAll = countAll;
    return this;
  }

  public Integer getCountAll() {
    return countAll;
  }

  public void setCountAll(Integer countAll) {
    this.countAll = countAll;
  }

  public MsTaxPlateInfo countOnline(Integer countOnline) {
    this.countOnline = countOnline;
    return this;
  }

  public Integer getCountOnline() {
    return countOnline;
  }

  public void setCountOnline(Integer countOnline) {
    this.countOnline = countOnline;
  }

  public MsTaxPlateInfo countOffline(Integer countOffline) {
    this.countOffline = countOffline;
    return this;
  }

  public Integer getCountOffline() {
    return countOffline;
  }

  public void setCountOffline(Integer countOffline) {
    this.countOffline = countOffline;
  }

  public MsTaxPlateInfo companyList(List<MsTaxPlateCompanyMain> companyList) {
    this.companyList = companyList;
    return this;
  }

  public List<MsTaxPlateCompanyMain> getCompanyList() {
    return companyList;
  }

  public void setCompanyList(List<MsTaxPlateCompanyMain> companyList) {
    this.companyList = companyList;
  }

  @Override
  public String toString() {
    return "MsTaxPlateInfo{countAll=" + countAll + ", countOnline=" + countOnline + ", countOffline=" + countOffline + ", companyList=" + companyList + "}";
  }
}
