package com.calnelor.finance.dvas.service.api;

import com.calnelor.finance.dvas.exception.DvasServiceException;

/**
 * Both methods declare the checked DvasServiceException; year is a String and companyId a
 * primitive long, so it can never be null.
 */
public interface IFinancialReportService {

  /**
   * 同步利润表
   *
   * @param taxNum
   * @param year
   * @param companyId
   * @return
   */
  boolean synchronizedFinanceReport(String taxNum, String year, long companyId)
      throws DvasServiceException;

  /**
   * 同步税务报表
   *
   * @param taxNum
   * @param year
   * @param companyId
   * @return
   */
  boolean synchronizedTaxReport(String taxNum, String year, long companyId)
      throws DvasServiceException;
}
