package com.calnelor.phoenix.auth.client.model;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

/**
 * 转出请求
 */
public class MsTurnOutInvoiceRequest {
  @JsonProperty("sysUserId")
  private Long sysUserId = null;

  @JsonProperty("sysUserName")
  private String sysUserName = null;

  @JsonProperty("orgIdList")
  private List<Long> orgIdList = null;

  @JsonProperty("invoiceIds")
  private List<Long> invoiceIds = null;

  @JsonProperty("turnOutType")
  private Integer turnOutType = null;

  @JsonProperty("turnOutPeriod")
  private String turnOutPeriod = null;

  @JsonProperty("turnOutAmount")
  private String turnOutAmount = null;

  @JsonProperty("turnOutRemark")
  private String turnOutRemark = null;

  public MsTurnOutInvoiceRequest sysUserId(Long sysUserId) {
    this.sysUserId = sysUserId;
    return this;
  }

  public Long getSysUserId() {
    return sysUserId;
  }

  public void setSysUserId(Long sysUserId) {
    this.sysUserId = sysUserId;
  }

  public MsTurnOutInvoiceRequest sysUserName(String sysUserName) {
    this.sysUserName = sysUserName;
    return this;
  }

  public String getSysUserName() {
    return sysUserName;
  }

  public void setSysUserName(String sysUserName) {
    this.sysUserName = sysUserName;
  }

  public MsTurnOutInvoiceRequest orgIdList(List<Long> orgIdList) {
    this.orgIdList = orgIdList;
    return this;
  }

  public List<Long> getOrgIdList() {
    return orgIdList;
  }

  public void setOrgIdList(List<Long> orgIdList) {
    this.orgIdList = orgIdList;
  }

  public MsTurnOutInvoiceRequest invoiceIds(List<Long> invoiceIds) {
    this.invoiceIds = invoiceIds;
    return this;
  }

  public List<Long> getInvoiceIds() {
    return invoiceIds;
  }

  public void setInvoiceIds(List<Long> invoiceIds) {
    this.invoiceIds = invoiceIds;
  }

  public MsTurnOutInvoiceRequest turnOutType(Integer turnOutType) {
    this.turnOutType = turnOutType;
    return this;
  }

  public Integer getTurnOutType() {
    return turnOutType;
  }

  public void setTurnOutType(Integer turnOutType) {
    this.turnOutType = turnOutType;
  }

  public MsTurnOutInvoiceRequest turnOutPeriod(String turnOutPeriod) {
    this.turnOutPeriod = turnOutPeriod;
    return this;
  }

  public String getTurnOutPeriod() {
    return turnOutPeriod;
  }

  public void setTurnOutPeriod(String turnOutPeriod) {
    this.turnOutPeriod = turnOutPeriod;
  }

  public MsTurnOutInvoiceRequest turnOutAmount(String turnOutAmount) {
    this.turnOutAmount = turnOutAmount;
    return this;
  }

  public String getTurnOutAmount() {
    return turnOutAmount;
  }

  public void setTurnOutAmount(String turnOutAmount) {
    this.turnOutAmount = turnOutAmount;
  }

  public MsTurnOutInvoiceRequest turnOutRemark(String turnOutRemark) {
    this.turnOutRemark = turnOutRemark;
    return this;
  }

  public String getTurnOutRemark() {
    return turnOutRemark;
  }

  public void setTurnOutRemark(String turnOutRemark) {
    this.turnOutRemark = turnOutRemark;
  }

  @Override
  public String toString() {
    return "MsTurnOutInvoiceRequest{sysUserId=" + sysUserId + ", sysUserName=" + sysUserName + ", orgIdList=" + orgIdList + ", invoiceIds=" + invoiceIds + ", turnOutType=" + turnOutType + ", turnOutPeriod=" + turnOutPeriod + ", turnOutAmount=" + turnOutAmount + ", turnOutRemark=" + turnOutRemark + "}";
  }
}
