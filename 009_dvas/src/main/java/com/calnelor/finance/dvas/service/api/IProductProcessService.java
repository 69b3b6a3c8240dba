/*
 * Saves and queries lists of ProductProcessModel keyed by a Long productId, with a Boolean isSe
 * flag on save.
 */
package com.calnelor.finance.dvas.service.api;

import com.calnelor.finance.dvas.model.ProductProcessModel;

import java.util.List;

public interface IProductProcessService {

    Boolean saveProductProcess(List<ProductProcessModel> productProcessModels,Long productId,Boolean isSe);

    List<ProductProcessModel> queryProductProcess(Long productId);
}
