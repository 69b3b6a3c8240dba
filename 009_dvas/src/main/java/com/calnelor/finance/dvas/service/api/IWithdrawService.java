/*
 * Declares the withdrawal operations: listing transaction records, reading a loan's current
 * amount, and two apply calls that each report a Boolean outcome.
 */
package com.calnelor.finance.dvas.service.api;

import com.calnelor.finance.dvas.dto.ApplyWithdrawDto;
import com.calnelor.finance.dvas.dto.TransactionRecordDto;

import java.math.BigDecimal;
import java.util.List;

public interface IWithdrawService {

    /**
     * The date bounds are passed as strings, so the implementation decides their format.
     */
    public List<TransactionRecordDto> getWithdrawLogList(String transType,Long companyId,String startDate,String endDate);
    
    public BigDecimal queryCurrentAmountByLoanId(Long loanId);
    
    public Boolean applyWithdraw(ApplyWithdrawDto request);

    public Boolean applyWithdrawAuthCode(ApplyWithdrawDto request);
}
