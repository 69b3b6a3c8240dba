/*
 * Declares two void operations that return nothing to the caller: resending pre-credit invoice
 * data, and checking a repayment's result by its number.
 */
package com.calnelor.finance.dvas.service.api;

import com.calnelor.finance.dvas.dto.PreCreditInfoDto;

public interface IAsyncService {

    /**
     * 贷前申请异步重推发票池
     *
     * @param dto
     */
    void notifyPushInvoiceDataAsync(PreCreditInfoDto dto);

    /**
     * 查询还款结果
     *
     * @param repaymentNo
     */
    void queryRepaymentResult(String repaymentNo);
}
