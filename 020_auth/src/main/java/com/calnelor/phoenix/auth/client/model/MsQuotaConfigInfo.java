package com.calnelor.phoenix.auth.client.model;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

/**
 * 额度配置
 */
public class MsQuotaConfigInfo {
  @JsonProperty("quotaConfigStatus")
  private Integer quotaConfigStatus = null;

  @JsonProperty("quotaStatus")
  private Integer quotaStatus = null;

  @JsonProperty("totalQuota")
  private String totalQuota = null;

  @JsonProperty("usedQuota")
  private String usedQuota = null;

  @JsonProperty("usableQuota")
  private String usableQuota = null;

  @JsonProperty("invoiceList")
  private List<MsSendAuthInvoiceObj> invoiceList = null;

  public MsQuotaConfigInfo quotaConfigStatus(Integer quotaConfigStatus) {
    this.quotaConfigStatus = quotaConfigStatus;
    return this;
  }

  public Integer getQuotaConfigStatus() {
    return quotaConfigStatus;
  }

  public void setQuotaConfigStatus(Integer quotaConfigStatus) {
    this.quotaConfigStatus = quotaConfigStatus;
  }

  public MsQuotaConfigInfo quotaStatus(Integer quotaStatus) {
    this.quotaStatus = quotaStatus;
    return this;
  }

  public Integer getQuotaStatus() {
    return quotaStatus;
  }

  public void setQuotaStatus(Integer quotaStatus) {
    this.quotaStatus = quotaStatus;
  }

  public MsQuotaConfigInfo totalQuota(String totalQuota) {
    this.totalQuota = totalQuota;
    return this;
  }

  public String getTotalQuota() {
    return totalQuota;
  }

  public void setTotalQuota(String totalQuota) {
    this.totalQuota = totalQuota;
  }

  public MsQuotaConfigInfo usedQuota(String usedQuota) {
    this.usedQuota = usedQuota;
    return this;
  }

  public String getUsedQuota() {
    return usedQuota;
  }

  public void setUsedQuota(String usedQuota) {
    this.usedQuota = usedQuota;
  }

  public MsQuotaConfigInfo usableQuota(String usableQuota) {
    this.usableQuota = usableQuota;
    return this;
  }

  public String getUsableQuota() {
    return usableQuota;
  }

  public void setUsableQuota(String usableQuota) {
    this.usableQuota = usableQuota;
  }

  public MsQuotaConfigInfo invoiceList(List<MsSendAuthInvoiceObj> invoiceList) {
    this.invoiceList = invoiceList;
    return this;
  }

  public List<MsSendAuthInvoiceObj> getInvoiceList() {
    return invoiceList;
  }

  public void setInvoiceList(List<MsSendAuthInvoiceObj> invoiceList) {
    this.invoiceList = invoiceList;
  }

  @Override
  public String toString() {
    return "MsQuotaConfigInfo{quotaConfigStatus=" + quotaConfigStatus + ", quotaStatus=" + quotaStatus + ", totalQuota=" + totalQuota + ", usedQuota=" + usedQuota + ", usableQuota=" + usableQuota + ", invoiceList=" + invoiceList + "}";
  }
}
