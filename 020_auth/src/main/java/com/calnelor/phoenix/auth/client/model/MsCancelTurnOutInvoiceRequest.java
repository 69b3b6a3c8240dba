/*
 * Lists the ids of the invoices whose transfer-out is to be cancelled, along with the acting user.
 * Jackson fills the fields, and callers read them through getters. A missing key leaves invoiceIds
 * null.
 */
package com.calnelor.phoenix.auth.client.model;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

/**
 * 取消转出请求
 */
public class MsCancelTurnOutInvoiceRequest {
  @JsonProperty("sysUserId")
  private Long sysUserId = null;

  @JsonProperty("sysUserName")
  private String sysUserName = null;

  @JsonProperty("invoiceIds")
  private List<Long> invoiceIds = null;

  public Long getSysUserId() {
    return sysUserId;
  }

  public String getSysUserName() {
    return sysUserName;
  }

  public List<Long> getInvoiceIds() {
    return invoiceIds;
  }
}
