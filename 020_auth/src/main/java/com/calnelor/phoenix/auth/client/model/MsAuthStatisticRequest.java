package com.calnelor.phoenix.auth.client.model;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

/**
 * 勾选统计查询
 */
public class MsAuthStatisticRequest {
  @JsonProperty("sysUserId")
  private Long sysUserId = null;

  @JsonProperty("sysUserName")
  private String sysUserName = null;

  @JsonProperty("purchaserGroupId")
  private Long purchaserGroupId = null;

  @JsonProperty("orgIdList")
  private List<Long> orgIdList = null;

  @JsonProperty("statisticType")
  private Integer statisticType = null;

  @JsonProperty("companyTaxNo")
  private String companyTaxNo = null;

  @JsonProperty("yearTime")
  private String yearTime = null;

  @JsonProperty("taxPeriod")
  private String taxPeriod = null;

  @JsonProperty("taxReformFlag")
  private Integer taxReformFlag = null;

  @JsonProperty("orderNo")
  private Integer orderNo = null;

  public MsAuthStatisticRequest sysUserId(Long sysUserId) {
    this.sysUserId = sysUserId;
    return this;
  }

  public Long getSysUserId() {
    return sysUserId;
  }

  public void setSysUserId(Long sysUserId) {
    this.sysUserId = sysUserId;
  }

  public MsAuthStatisticRequest sysUserName(String sysUserName) {
    this.sysUserName = sysUserName;
    return this;
  }

  public String getSysUserName() {
    return sysUserName;
  }

  public void setSysUserName(String sysUserName) {
    this.sysUserName = sysUserName;
  }

  public MsAuthStatisticRequest purchaserGroupId(Long purchaserGroupId) {
    this.purchaserGroupId = purchaserGroupId;
    return this;
  }

  public Long getPurchaserGroupId() {
    return purchaserGroupId;
  }

  public void setPurchaserGroupId(Long purchaserGroupId) {
    this.purchaserGroupId = purchaserGroupId;
  }

  public MsAuthStatisticRequest orgIdList(List<Long> orgIdList) {
    this.orgIdList = orgIdList;
    return this;
  }

  public List<Long> getOrgIdList() {
    return orgIdList;
  }

  public void setOrgIdList(List<Long> orgIdList) {
    this.orgIdList = orgIdList;
  }

  public MsAuthStatisticRequest statisticType(Integer statisticType) {
    this.statisticType = statisticType;
    return this;
  }

  public Integer getStatisticType() {
    return statisticType;
  }

  public void setStatisticType(Integer statisticType) {
    this.statisticType = statisticType;
  }

  public MsAuthStatisticRequest companyTaxNo(String companyTaxNo) {
    this.companyTaxNo = companyTaxNo;
    return this;
  }

  public String getCompanyTaxNo() {
    return companyTaxNo;
  }

  public void setCompanyTaxNo(String companyTaxNo) {
    this.companyTaxNo = companyTaxNo;
  }

  public MsAuthStatisticRequest yearTime(String yearTime) {
    this.yearTime = yearTime;
    return this;
  }

  public String getYearTime() {
    return yearTime;
  }

  public void setYearTime(String yearTime) {
    this.yearTime = yearTime;
  }

  public MsAuthStatisticRequest taxPeriod(String taxPeriod) {
    this.taxPeriod = taxPeriod;
    return this;
  }

  public String getTaxPeriod() {
    return taxPeriod;
  }

  public void setTaxPeriod(String taxPeriod) {
    this.taxPeriod = taxPeriod;
  }

  public MsAuthStatisticRequest taxReformFlag(Integer taxReformFlag) {
    this.taxReformFlag = taxReformFlag;
    return this;
  }

  public Integer getTaxReformFlag() {
    return taxReformFlag;
  }

  public void setTaxReformFlag(Integer taxReformFlag) {
    this.taxReformFlag = taxReformFlag;
  }

  public MsAuthStatisticRequest orderNo(Integer orderNo) {
    this.orderNo = orderNo;
    return this;
  }

  public Integer getOrderNo() {
    return orderNo;
  }

  public void setOrderNo(Integer orderNo) {
    this.orderNo = orderNo;
  }

  @Override
  public String toString() {
    return "MsAuthStatisticRequest{sysUserId=" + sysUserId + ", sysUserName=" + sysUserName + ", purchaserGroupId=" + purchaserGroupId + ", orgIdList=" + orgIdList + ", statisticType=" + statisticType + ", companyTaxNo=" + companyTaxNo + ", yearTime=" + yearTime + ", taxPeriod=" + taxPeriod + ", taxReformFlag=" + taxReformFlag + ", orderNo=" + orderNo + "}";
  }
}
