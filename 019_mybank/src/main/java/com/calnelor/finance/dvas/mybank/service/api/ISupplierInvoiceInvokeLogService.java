package com.calnelor.finance.dvas.mybank.service.api;

/**
 * 供应商下文件接收记录接口
 */
public interface ISupplierInvoiceInvokeLogService {

}
