/*
 * Account-application contract in two halves. The first half is keyed by a product record id and
 * company record id pair and covers the current step, submitting pre-approval and its follow-on
 * step, and reading pre-approval and formal credit results. The second half maps a request DTO to
 * a matching response DTO for notifications on pre-approval, formal credit limit, financing
 * application and repayment, plus a supplier-data fetch.
 */
package com.calnelor.finance.dvas.service.api;

import com.calnelor.finance.dvas.common.dto.cib.GetSupplierDataRequest;
import com.calnelor.finance.dvas.common.dto.cib.GetSupplierDataResponse;
import com.calnelor.finance.dvas.common.dto.cib.NotifyFinanceApplyRequest;
import com.calnelor.finance.dvas.common.dto.cib.NotifyFinanceApplyResponse;
import com.calnelor.finance.dvas.common.dto.cib.NotifyFormalCreditLimitRequest;
import com.calnelor.finance.dvas.common.dto.cib.NotifyFormalCreditLimitResponse;
import com.calnelor.finance.dvas.common.dto.cib.NotifyPreApprovalRequest;
import com.calnelor.finance.dvas.common.dto.cib.NotifyPreApprovalResponse;
import com.calnelor.finance.dvas.common.dto.cib.NotifyRepaymentRequest;
import com.calnelor.finance.dvas.common.dto.cib.NotifyRepaymentResponse;
import com.calnelor.finance.dvas.dto.SupplierFormalCreditDto;
import com.calnelor.finance.dvas.dto.SupplierPreCreditDto;
import com.calnelor.finance.dvas.dto.account.ProductAccountDto;

public interface IApplyAccountCibService {

  ProductAccountDto queryProductStep(Long productRecordId, Long companyRecordId);

  /**
   * This and the next method take the same id pair and return nothing, so the call itself reports
   * no result; state is read back through the query methods keyed by the same ids.
   */
  void applyPreApproval(Long productRecordId, Long companyRecordId);

  void applyPreApprovalNext(Long productRecordId, Long companyRecordId);

  SupplierPreCreditDto queryPreApproval(Long productRecordId, Long companyRecordId);

  SupplierFormalCreditDto queryFormalApproval(Long productRecordId, Long companyRecordId);

  /**
   * Each notify method takes its own request type and returns its own response type, so a new
   * notification kind needs a new request and response pair.
   */
  NotifyPreApprovalResponse notifyPreApproval(NotifyPreApprovalRequest notifyPreApprovalRequest);

  NotifyFormalCreditLimitResponse notifyFormalCreditLimit(
      NotifyFormalCreditLimitRequest notifyFormalCreditLimitRequest);

  GetSupplierDataResponse getSupplierData(GetSupplierDataRequest getSupplierDataRequest);

  NotifyFinanceApplyResponse notifyFinanceApply(NotifyFinanceApplyRequest notifyFinanceApplyRequest);

  NotifyRepaymentResponse notifyRepayment(NotifyRepaymentRequest notifyRepaymentRequest);
}
