/*
 * XXL-Job handler that loads a bounded batch of loan applications in the pending-loan-apply
 * account status. For each record it asks the loan apply service to query activation apply info by
 * the record id. Per-record exceptions are logged and skipped, and the run reports SUCCESS whether
 * the batch is empty or some queries failed.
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

/**
 * 查询待放款申请的激活申请信息
 */
@JobHandler(value = "queryActivateApplyInfoJobHandler")
@Component
public class QueryActivateApplyInfoJobHandler extends IJobHandler {

    private static final Logger log = LoggerFactory.getLogger(QueryActivateApplyInfoJobHandler.class);

    @Autowired
    private ILoanApplyService loanApplyService;

    @Autowired
    private LoanApplyMapper loanApplyMapper;

    /**
     * This value is the row limit passed to the mapper, so one run handles at most 10
     * applications.
     */
    private static final Integer limitSize = 10;

    @Override
    public ReturnT<String> execute(String param) throws Exception {

        // Only the single PENDING_LOAN_APPLY status is requested. The null second argument is
        // passed to the mapper as is, and a query exception is not caught here.
        List<LoanApply> loanApplyList = loanApplyMapper.queryLoanApplyListByAccountStatus(
                Lists.newArrayList(
                LoanApplyAccountStatusEnum.PENDING_LOAN_APPLY.getStatus()),null,limitSize);
        if(CollectionUtils.isEmpty(loanApplyList)){
            log.info("queryActivateApplyInfoJobHandler loanApplyList is null");
            return ReturnT.SUCCESS;
        }

        for(LoanApply loanApply:loanApplyList){
            // The catch is per iteration, so a failure on one record still lets the later records
            // in the batch be queried.
            try{
                loanApplyService.queryActivateApplyInfoByLoanRecordId(loanApply.getRecordId());
            }catch (Exception ex){
                // The log records only the exception, not the failing record id.
                log.error("同步上海银行审核状态信息异常:",ex);
            }
        }
        return ReturnT.SUCCESS;
    }
}
