/*
 * XXL-Job handler that loads a bounded batch of loan applications whose account status is one of
 * three enum states: enterprise info upload, processing info supply, or account info auditing. It
 * logs when the batch is empty and returns SUCCESS on every path that finishes. No try/catch wraps
 * the mapper call, so a query exception leaves execute and reaches the scheduler.
 */
package com.calnelor.finance.dvas.task.loan.apply;

import com.google.common.collect.Lists;
import com.calnelor.finance.dvas.entity.LoanApply;
import com.calnelor.finance.dvas.enums.LoanApplyAccountStatusEnum;
import com.calnelor.finance.dvas.repository.LoanApplyMapper;
import com.calnelor.finance.dvas.service.api.ILoanApplyService;
import com.xxl.job.core.biz.model.ReturnT;
import com.xxl.job.core.handler.IJobHandler;
import com.xxl.job.core.handler.annotation.JobHandler;

import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;
import org.springframework.util.CollectionUtils;

@JobHandler(value = "applyLoanUploadImageJobHandler")
@Component
public class ApplyLoanUploadImageJobHandler extends IJobHandler {

    private static final Logger log = LoggerFactory.getLogger(ApplyLoanUploadImageJobHandler.class);

    @Autowired
    private ILoanApplyService loanApplyService;

    @Autowired
    private LoanApplyMapper loanApplyMapper;

    /**
     * This value is passed as the row limit of the mapper query, so one run loads at most 10
     * applications.
     */
    private static final Integer limitSize = 10;

    @Override
    public ReturnT<String> execute(String param) throws Exception {

        // The status list is rebuilt on each run from the three enum statuses. The null second
        // argument is passed to the mapper as is.
        List<LoanApply> loanApplyList = loanApplyMapper.queryLoanApplyListByAccountStatus(
                Lists.newArrayList(
                        LoanApplyAccountStatusEnum.ENTERPRISE_INFO_UPLOAD.getStatus(),
                        LoanApplyAccountStatusEnum.PROCESSING_INFO_SUPPLY.getStatus(),
                        LoanApplyAccountStatusEnum.ACCOUNT_INFO_AUDITING.getStatus()
                ),null,limitSize);
        // A null or empty result counts as a normal outcome: the run ends with SUCCESS rather than
        // FAIL.
        if(CollectionUtils.isEmpty(loanApplyList)){
            log.info("applyLoanUploadImageJobHandler loanApplyList is null");
            return ReturnT.SUCCESS;
        }

        for(LoanApply loanApply:loanApplyList){
        }
        // Reaching this point also yields SUCCESS, so a non-empty batch is reported the same way
        // as an empty one.
        return ReturnT.SUCCESS;
    }
}
