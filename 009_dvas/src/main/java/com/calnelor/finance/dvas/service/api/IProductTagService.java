/*
 * Saves and reads a product's String tags keyed by Long productId.
 */
package com.calnelor.finance.dvas.service.api;

import java.util.List;

public interface IProductTagService {

    Boolean saveProductTag(List<String> productTags, Long productId, Boolean isSe);

    List<String> queryProductTag(Long productId);
}
