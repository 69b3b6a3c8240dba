/*
 * Declares two BigDecimal totals, for refunded loan amounts and overdue amounts, each taken over a
 * list of ids.
 */
package com.calnelor.finance.dvas.service.api;

import java.math.BigDecimal;
import java.util.List;

public interface IRefundPlanService {
    BigDecimal queryHadRefundLoanTotal(List<Long> ids);

    BigDecimal queryOverdueTotal(List<Long> ids);

}
