/*
 * Contract for strategies that build a product's amount overview for a user, each selected by the
 * code returned from getCode.
 */
package com.calnelor.finance.dvas.service.api;

import com.calnelor.finance.dvas.dto.ProductAmountInfoDTO;
import com.calnelor.finance.dvas.entity.Product;

public interface IBusinessOverviewService {

    ProductAmountInfoDTO getBusinessOverview(Product product, Long userId);

    String getCode();
}
