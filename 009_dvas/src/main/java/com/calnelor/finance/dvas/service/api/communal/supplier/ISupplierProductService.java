/*
 * Declares the supplier-side product queries for one company id: the list of products it may apply
 * for, and asset statistics for its products narrowed by a product type string.
 */
package com.calnelor.finance.dvas.service.api.communal.supplier;

import com.calnelor.finance.dvas.dto.communal.supplier.SupplierProductResponse;
import com.calnelor.finance.dvas.dto.communal.supplier.SupplierProductStatisticsResponse;

import java.util.List;

public interface ISupplierProductService {

    /**
     * 获取供应商可申请的产品列表
     * @param companyId
     * @return
     */
    List<SupplierProductResponse> querySupplierProductList(long companyId);

    /**
     * 获取供应商产品资产统计信息
     * @return
     */
    SupplierProductStatisticsResponse querySupplierProductStatistics(long companyId, String productType);

}
