/*
 * Contract returning a supplier's sales-invoice details for a tax number and query key as a map.
 */
package com.calnelor.finance.dvas.mybank.service.api;

import java.util.Map;

/**
 * 供应商下销项发票明细接口
 */
public interface ISupplierInvoiceDetailService {

    Map<String, Object> getSupplierInvoiceDetailByTaxNum(String taxNum, final String queryKey);

}
