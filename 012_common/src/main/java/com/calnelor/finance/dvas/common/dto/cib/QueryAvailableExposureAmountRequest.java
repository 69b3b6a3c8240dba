/*
 * Paged request for available exposure amounts across a supplier list; @Data supplies accessors,
 * and paging values stay strings.
 */
package com.calnelor.finance.dvas.common.dto.cib;

import lombok.Data;

import java.util.List;

@Data
public class QueryAvailableExposureAmountRequest {
    private String serialNo;
    private String productType;
    private String startPage;
    private String pageSize;
    private List<SupplierQueryInfoDTO> supplierQueryInfoList;
}
