/*
 * Row bean for the product whitelist CSV, where OpenCSV matches annotated fields to header columns
 * by their Chinese header names.
 */
package com.calnelor.finance.dvas.model.csv;

import com.opencsv.bean.CsvBindByName;

import java.io.Serializable;

import lombok.Data;

@Data
public class ProductWhiteListCsv implements Serializable {

  private static final long serialVersionUID = -927886394160317182L;

  /**
   * Not annotated, so it is never read from the file and stays null until code sets it, as do the
   * tenant record id and product code.
   */
  private Long companyRecordId;

  @CsvBindByName(column = "公司名称")
  private String companyName;

  private Long tenantRecordId;
  @CsvBindByName(column = "租户名称")
  private String tenantName;

  @CsvBindByName(column = "产品名称")
  private String productName;

  @CsvBindByName(column = "税号")
  private String taxNum;

  private String productCode;

  @CsvBindByName(column = "失败原因")
  private String failCause;
}
