/*
 * Declares the loan-application service contract. Request DTOs or raw ids go in, and results come
 * back as Boolean flags, typed response DTOs, an Integer or a loose Object. Several methods share
 * an input type, so one request object can feed more than one call.
 * LoanApplyActivateInfoRequestDTO drives three lookups that each return
 * LoanApplyFunderActivateInfoResponseDTO. QueryLoanFunderInfoRequestDTO drives two account lookups
 * with different result types.
 */
package com.calnelor.finance.dvas.service.api;

import com.calnelor.finance.dvas.dto.LoanApplyAccountInfoResponseDTO;
import com.calnelor.finance.dvas.dto.LoanApplyActivateInfoRequestDTO;
import com.calnelor.finance.dvas.dto.LoanApplyFunderActivateInfoResponseDTO;
import com.calnelor.finance.dvas.dto.LoanApplyRegainActivateInfoRequestDTO;
import com.calnelor.finance.dvas.dto.LoanApplyRequestBaseDTO;
import com.calnelor.finance.dvas.dto.LoanApplySendSMSForRequestDTO;
import com.calnelor.finance.dvas.dto.LoanApplySendSMSForResponseDTO;
import com.calnelor.finance.dvas.dto.LoanApplyStepDto;
import com.calnelor.finance.dvas.dto.LoanApplyUpdateEAccountDTO;
import com.calnelor.finance.dvas.dto.LoanFunderInfoResponseDTO;
import com.calnelor.finance.dvas.dto.QueryLoanApplyAccountStatusRequestDTO;
import com.calnelor.finance.dvas.dto.QueryLoanApplyAccountStatusResponseDTO;
import com.calnelor.finance.dvas.dto.QueryLoanFunderInfoRequestDTO;
import com.calnelor.finance.dvas.dto.SendLoanApplyContractRequestDTO;
import com.calnelor.finance.dvas.dto.SendLoanApplyInfoRequestDTO;

import java.util.Map;

public interface ILoanApplyService {

    /**
     * The Boolean wrapper return type allows null as well as true and false, so callers that unbox
     * it to boolean should guard against null.
     */
    Boolean updateEAcctNo(LoanApplyUpdateEAccountDTO loanRequest);

    Boolean sendLoanApplyAccountInfo(final SendLoanApplyInfoRequestDTO request);

    QueryLoanApplyAccountStatusResponseDTO queryLoanApplyAccountStatus(final QueryLoanApplyAccountStatusRequestDTO request);

    Boolean isLoanApplyAccountOpen(LoanApplyRequestBaseDTO request);

    Boolean sendLoanApplyContract(final SendLoanApplyContractRequestDTO request);

    /**
     * Takes the same SendLoanApplyContractRequestDTO as sendLoanApplyContract, so one request
     * object can be passed to both the send call and this query.
     */
    Boolean queryLoanApplyContract(final SendLoanApplyContractRequestDTO request);

    LoanFunderInfoResponseDTO getFunderAccountInfo(QueryLoanFunderInfoRequestDTO reqDto);

    LoanApplyAccountInfoResponseDTO getLoanApplyAccountInfo(QueryLoanFunderInfoRequestDTO reqDto);

    LoanApplyFunderActivateInfoResponseDTO getActivateApplyInfo(LoanApplyActivateInfoRequestDTO reqDto);

    LoanApplyFunderActivateInfoResponseDTO getnNewDateActivate(LoanApplyActivateInfoRequestDTO reqDto);

    LoanApplyFunderActivateInfoResponseDTO queryActivateApplyInfo(LoanApplyActivateInfoRequestDTO reqDto);

    /**
     * Returns the same LoanApplyFunderActivateInfoResponseDTO as the DTO-based activate lookups,
     * but is keyed only by a Long loanRecordId.
     */
    LoanApplyFunderActivateInfoResponseDTO queryActivateApplyInfoByLoanRecordId(Long loanRecordId);

    LoanApplyFunderActivateInfoResponseDTO regainActivateApplyInfo(LoanApplyRegainActivateInfoRequestDTO reqDto);

    /**
     * Returns void, so the outcome is visible only through exceptions or later state; images maps
     * String keys to String values, and type is a free String.
     */
    void uploadImageFile(Long companyId , Map<String, String> images, String type);

    LoanApplySendSMSForResponseDTO sendSMSForLoanApply(LoanApplySendSMSForRequestDTO reqDto);

    /**
     * All three arguments are Long, so a swapped pricingId, companyId or userId still compiles;
     * keep this order.
     */
    LoanApplyStepDto getLoanApplyStep(Long pricingId,Long companyId,Long userId);

    Boolean applyLoanContract(Long companyId, String companyName);

    /**
     * Declared to return Object, so the compiler checks nothing about the result's shape and
     * callers must cast or inspect it at runtime.
     */
    Object queryLoanApplyStatus(Long pricingId, Long companyId);

    /**
     * Keyed by pricingId alone, unlike queryLoanApplyStatus, which also needs companyId.
     */
    Integer selectLoanApplyAccountStatus(Long pricingId);

    /**
     * 匹配贷款流程
     * @param companyId
     */
    Integer matchLoanApplyRecord(Long companyId);
}
