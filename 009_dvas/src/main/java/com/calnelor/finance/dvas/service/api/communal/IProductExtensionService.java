/*
 * Declares one lookup that returns a poster string for a product code.
 */
package com.calnelor.finance.dvas.service.api.communal;

public interface IProductExtensionService {
    String getPoster(String productCode);
}
