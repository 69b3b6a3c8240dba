/*
 * Scheduled XXL-JOB handler that loads mortgages in the capital-audit-pass status and, for each
 * one, requests loan approval for its amount and then confirms signing for the same record. Each
 * record runs in its own try block, so one failure is logged and the rest still run. The job
 * reports SUCCESS unless the initial query throws.
 */
package com.calnelor.finance.dvas.task;

import cn.hutool.core.collection.CollUtil;

import com.calnelor.finance.dvas.entity.Mortgage;
import com.calnelor.finance.dvas.enums.MortgageStatusEnum;
import com.calnelor.finance.dvas.repository.MortgageMapper;
import com.calnelor.finance.dvas.service.api.ILoanAgreementService;
import com.calnelor.finance.dvas.service.api.IMortgageService;
import com.xxl.job.core.biz.model.ReturnT;
import com.xxl.job.core.handler.IJobHandler;
import com.xxl.job.core.handler.annotation.JobHandler;

import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;
import org.springframework.util.CollectionUtils;

/**
 * 资方审核通过后自动申请放款并确认签署
 */
@JobHandler("applyFinancingLoanJobHandler")
@Component
public class ApplyFinancingLoanJobHandler extends IJobHandler {

    private static final Logger log = LoggerFactory.getLogger(ApplyFinancingLoanJobHandler.class);

    @Autowired
    private MortgageMapper mortgageMapper;
    @Autowired
    private IMortgageService iMortgageService;
    @Autowired
    private ILoanAgreementService iLoanAgreementService;

    @Override
    public ReturnT<String> execute(String s) throws Exception {
        // The status code is passed as the query argument; the job parameter is not used.
        List<Mortgage> mortgageList = mortgageMapper.queryMortgageListByCapitalAuditingPass(MortgageStatusEnum.CAPITAL_AUDITING_PASS.getStatus());
        if (CollectionUtils.isEmpty(mortgageList)) {
            log.info("mortgageMapper.queryMortgageListByCapitalAuditingPass  result is null");
            return ReturnT.SUCCESS;
        }
        for (Mortgage mortgage : mortgageList) {
            // approveLoan runs first, and confirmSign runs only if it returns normally, so a
            // failed approval leaves that record unsigned for this run.
            try {
                iMortgageService.approveLoan(mortgage.getRecordId(), mortgage.getAmount());
                // confirmSign takes a list, so the single record id is wrapped as a one-element
                // string list. A null record id throws here and is caught below.
                iLoanAgreementService.confirmSign(CollUtil.newArrayList(mortgage.getRecordId().toString()));
            } catch (Exception ex) {
                log.error("自动申请放款-执行异常,mortgage:{},ex:{}", mortgage, ex.getMessage());
            }
        }
        return ReturnT.SUCCESS;
    }
}
