/*
 * Row bean that binds five text fields to CSV columns by position, in order from company name at
 * index 0 to the failure cause at index 4.
 */
package com.calnelor.finance.dvas.model.csv;

import com.opencsv.bean.CsvBindByPosition;

import java.io.Serializable;

import lombok.Data;

@Data
public class ProductWhiteExportCsv implements Serializable {
  private static final long serialVersionUID = -3869001300646846933L;

  @CsvBindByPosition(position = 0)
  private String companyName;

  @CsvBindByPosition(position = 1)
  private String tenantName;

  @CsvBindByPosition(position = 2)
  private String productName;

  @CsvBindByPosition(position = 3)
  private String taxNum;

  /**
   * The last column, holding why the row failed.
   */
  @CsvBindByPosition(position = 4)
  private String failCause;
}
