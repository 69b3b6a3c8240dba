/*
 * Declares an update of refund info from a list of repayment results for one loan, and a
 * BigDecimal interest total over a list of ids.
 */
package com.calnelor.finance.dvas.service.api;

import com.calnelor.finance.dvas.api.creditease.repaymentresult.RepaymentResult;
import com.calnelor.finance.dvas.model.LoanModel;

import java.math.BigDecimal;
import java.util.List;

public interface IRefundInfoService {

    Boolean updateRedundInfo(List<RepaymentResult> loans, LoanModel loanModel);

    BigDecimal queryInterestTotal(List<Long> ids);
}
