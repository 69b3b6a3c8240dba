/*
 * Requests repayment plans for loaned mortgages that do not have one yet. execute selects records
 * with the mapper's queryNoPlanMortgageRecord, passing two mortgage statuses and one loan-record
 * state as filters. It then hands each record to handRepaymentPlan. That method calls the
 * repayment service, logs the outcome and turns any exception into false, so one bad record never
 * stops the rest.
 */
package com.calnelor.finance.dvas.task;

import com.alibaba.fastjson.JSON;
import com.google.common.collect.Lists;
import com.calnelor.finance.dvas.dto.MortgageLoanInfoDto;
import com.calnelor.finance.dvas.enums.MortgageLoanRecordEnum;
import com.calnelor.finance.dvas.enums.MortgageStatusEnum;
import com.calnelor.finance.dvas.repository.MortgageMapper;
import com.calnelor.finance.dvas.service.api.IRepaymentService;
import com.xxl.job.core.biz.model.ReturnT;
import com.xxl.job.core.handler.IJobHandler;
import com.xxl.job.core.handler.annotation.JobHandler;

import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 * @description: 还款计划任务处理器
 **/
@Component
@JobHandler("repaymentPlanJobHandler")
public class RepaymentPlanJobHandler extends IJobHandler {

    private static final Logger log = LoggerFactory.getLogger(RepaymentPlanJobHandler.class);

    @Autowired
    private MortgageMapper mortgageMapper;

    @Autowired
    private IRepaymentService repaymentPlanService;

    @Override
    public ReturnT<String> execute(String s) {
        log.info("[执行定时任务贷款还款计划结果查询]");
        // Both partially loaned and fully loaned mortgages qualify, so a mortgage gets its plan
        // queried before all of its loans are made.
        List<Integer> statusList = Lists.newArrayList(MortgageStatusEnum.PARTIAL_LOAN.getStatus(), MortgageStatusEnum.ALREADY_LOAN.getStatus());
        // Only loan records in the Loan_Success state are passed as the loan-status filter.
        int mortgageLoanStatus = MortgageLoanRecordEnum.Loan_Success.getState();
        List<MortgageLoanInfoDto> mortgageDtos = mortgageMapper.queryNoPlanMortgageRecord(statusList, mortgageLoanStatus);
        // The Boolean from each call is discarded by forEach, so the run reports SUCCESS whatever
        // the per-record results are.
        mortgageDtos.stream().forEach(this::handRepaymentPlan);
        log.info("[定时任务贷款还款计划结果查询完成]");
        return ReturnT.SUCCESS;
    }

    private Boolean handRepaymentPlan(MortgageLoanInfoDto mortgageLoanInfoDto) {
        Boolean boo;
        // Exceptions are caught per record and logged, and the method returns false for that
        // record.
        try {
            boo = repaymentPlanService.queryRepaymentPlan(mortgageLoanInfoDto);
        } catch (Exception e) {
            log.error("[处理贷款还款计划异常]e:{}", e);
            return false;
        }
        log.info("[执行处理贷款还款计划完成]mortgageLoanInfoDto:{}, boo:{}", JSON.toJSONString(mortgageLoanInfoDto), boo);
        return boo;
    }
}
