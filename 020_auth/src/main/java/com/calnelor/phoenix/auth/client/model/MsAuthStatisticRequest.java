/*
 * Holds the parameters of a selection statistics query. Jackson fills the annotated fields, and
 * code reads them only through getters, as there are no setters. Any key that is missing leaves
 * its field null.
 */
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

  /**
   * statisticType, taxReformFlag and orderNo are integer codes whose meanings are not defined in
   * this class.
   */
  @JsonProperty("statisticType")
  private Integer statisticType = null;

  @JsonProperty("companyTaxNo")
  private String companyTaxNo = null;

  /**
   * yearTime and taxPeriod are plain strings; nothing here checks their format or that the period
   * falls within the year.
   */
  @JsonProperty("yearTime")
  private String yearTime = null;

  @JsonProperty("taxPeriod")
  private String taxPeriod = null;

  @JsonProperty("taxReformFlag")
  private Integer taxReformFlag = null;

  @JsonProperty("orderNo")
  private Integer orderNo = null;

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

  public Integer getStatisticType() {
    return statisticType;
  }

  public String getCompanyTaxNo() {
    return companyTaxNo;
  }

  public String getYearTime() {
    return yearTime;
  }

  public String getTaxPeriod() {
    return taxPeriod;
  }

  public Integer getTaxReformFlag() {
    return taxReformFlag;
  }

  public Integer getOrderNo() {
    return orderNo;
  }
}
