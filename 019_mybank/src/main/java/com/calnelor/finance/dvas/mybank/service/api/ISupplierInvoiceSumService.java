package com.calnelor.finance.dvas.mybank.service.api;

/**
 * 供应商下销项发票汇总接口
 */
public interface ISupplierInvoiceSumService {
}
