/*
 * One company in a send request: tax number, tax period, switch flag and that company's invoice
 * ids. It is read from JSON into the annotated fields and exposed by getters only, so an absent
 * key stays null.
 */
package com.calnelor.phoenix.auth.client.model;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

/**
 * 确认发送的公司
 */
public class MsSendAuthStatisticRequestObj {
  @JsonProperty("companyTaxNo")
  private String companyTaxNo = null;

  @JsonProperty("taxPeriod")
  private String taxPeriod = null;

  @JsonProperty("switchFlag")
  private Boolean switchFlag = null;

  @JsonProperty("invoiceIds")
  private List<Long> invoiceIds = null;

  public String getCompanyTaxNo() {
    return companyTaxNo;
  }

  public String getTaxPeriod() {
    return taxPeriod;
  }

  public Boolean getSwitchFlag() {
    return switchFlag;
  }

  public List<Long> getInvoiceIds() {
    return invoiceIds;
  }
}
