/*
 * Describes a quota setting: two integer statuses, the total, used and usable quota, and a list of
 * MsSendAuthInvoiceObj. Values are set through void setters, and Jackson writes each one under its
 * annotated key.
 */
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

  /**
   * The quota amounts are strings, so this class does no arithmetic or rounding, and it does not
   * derive usableQuota from totalQuota minus usedQuota.
   */
  @JsonProperty("totalQuota")
  private String totalQuota = null;

  @JsonProperty("usedQuota")
  private String usedQuota = null;

  @JsonProperty("usableQuota")
  private String usableQuota = null;

  @JsonProperty("invoiceList")
  private List<MsSendAuthInvoiceObj> invoiceList = null;

  public void setQuotaConfigStatus(Integer quotaConfigStatus) {
    this.quotaConfigStatus = quotaConfigStatus;
  }

  public void setQuotaStatus(Integer quotaStatus) {
    this.quotaStatus = quotaStatus;
  }

  public void setTotalQuota(String totalQuota) {
    this.totalQuota = totalQuota;
  }

  public void setUsedQuota(String usedQuota) {
    this.usedQuota = usedQuota;
  }

  public void setUsableQuota(String usableQuota) {
    this.usableQuota = usableQuota;
  }

  public void setInvoiceList(List<MsSendAuthInvoiceObj> invoiceList) {
    this.invoiceList = invoiceList;
  }
}
