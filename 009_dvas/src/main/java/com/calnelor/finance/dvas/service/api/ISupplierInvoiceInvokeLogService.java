/*
 * Declares a service contract with no methods, so implementations need to provide nothing.
 */
package com.calnelor.finance.dvas.service.api;

public interface ISupplierInvoiceInvokeLogService {
}
