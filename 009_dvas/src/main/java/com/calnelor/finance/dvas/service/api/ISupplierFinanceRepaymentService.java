/*
 * Declares one lookup that lists repayment details for a single apply number.
 */
package com.calnelor.finance.dvas.service.api;

import com.calnelor.finance.dvas.dto.staples.SupplierFinanceRepaymentRespDto;

import java.util.List;

public interface ISupplierFinanceRepaymentService {
    List<SupplierFinanceRepaymentRespDto> queryRepaymentDetailList(String applyNo);
}
