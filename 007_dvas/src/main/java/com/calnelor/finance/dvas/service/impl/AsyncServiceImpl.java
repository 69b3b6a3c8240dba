/*
 * Runs two slow outbound calls off the caller's thread: each public method is marked @Async, so
 * Spring's proxy hands the work to an executor and returns to the caller at once. Both delegates
 * are injected @Lazy, so this bean can be created before the loan and interactive services exist.
 */
package com.calnelor.finance.dvas.service.impl;

import com.calnelor.finance.dvas.api.creditease.repaymentresult.RepaymentResultInfoRequest;
import com.calnelor.finance.dvas.dto.PreCreditInfoDto;
import com.calnelor.finance.dvas.service.api.IAsyncService;
import com.calnelor.finance.dvas.service.api.ILoanService;
import com.calnelor.finance.dvas.service.api.IYxInteractiveService;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Lazy;
import org.springframework.scheduling.annotation.Async;
import org.springframework.stereotype.Service;

/**
 * 在线程池中执行的贷前发票推送与宜信还款结果查询
 */
@Service
public class AsyncServiceImpl implements IAsyncService {
    private static final Logger log = LoggerFactory.getLogger(AsyncServiceImpl.class);

    @Lazy
    @Autowired
    private ILoanService loanService;

    @Lazy
    @Autowired
    private IYxInteractiveService yxInteractiveService;

    @Async
    @Override
    public void notifyPushInvoiceDataAsync(PreCreditInfoDto dto) {
        // Nothing is returned to the caller, so the delegate's outcome and any exception it throws
        // stay on the worker thread.
        loanService.notifyPushInvoiceDataAsync(dto);
    }

    /**
     * @param repaymentNo 合同编号
     */
    @Async
    @Override
    public void queryRepaymentResult(String repaymentNo) {
        RepaymentResultInfoRequest request = new RepaymentResultInfoRequest();
        // The value passed as repaymentNo is sent as the contract number. The boolean outcome is
        // only logged, because the void async method has no way to hand it back.
        request.setContractNo(repaymentNo);
        Boolean result = yxInteractiveService.queryRepaymentResult(request);
        log.info("[异步查询宜信还款结果完成] contractNo:{}, result:{}", repaymentNo, result);
    }
}
