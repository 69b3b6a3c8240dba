/*
 * Declares supplier financing queries that all take the same SupplierFinancingReqPageDto: a paged
 * list, tab amount totals, and an export that reports success as a Boolean.
 */
package com.calnelor.finance.dvas.service.api;

import com.baomidou.mybatisplus.core.metadata.IPage;
import com.calnelor.finance.dvas.dto.staples.SupplierFinanceApplyTabAmountDto;
import com.calnelor.finance.dvas.dto.staples.SupplierFinancingReqPageDto;
import com.calnelor.finance.dvas.dto.staples.SupplierFinancingRespDto;

public interface ISupplierFinanceApplyService {
    IPage<SupplierFinancingRespDto> queryFanancingPage(SupplierFinancingReqPageDto supplierFinancingReqPageDto);

    SupplierFinanceApplyTabAmountDto queryTabAmount(SupplierFinancingReqPageDto reqDto);

    Boolean exportFanancingList(SupplierFinancingReqPageDto reqDto);
}
