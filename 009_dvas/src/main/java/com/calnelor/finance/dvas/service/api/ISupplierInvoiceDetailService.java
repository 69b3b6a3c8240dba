/*
 * Declares a lookup by staffId and taxNo whose result comes back as a string-keyed map.
 */
package com.calnelor.finance.dvas.service.api;

import java.util.Map;

public interface ISupplierInvoiceDetailService {
    
    public Map<String, Object> getSupplierInvoiceDetailByTaxNum(String staffId, String taxNo);
}
