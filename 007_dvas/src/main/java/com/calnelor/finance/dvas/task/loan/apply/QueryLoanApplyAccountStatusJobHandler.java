/*
 * Pulls the bank's review result for loan applications whose account information is under audit.
 * Each run reads at most 20 applications in ACCOUNT_INFO_AUDITING. For each one it hands the loan,
 * funder and company record ids to ILoanApplyLogService.syncSHBankLoanApplyAuditStatus to sync the
 * audit status. An empty result ends the run early as SUCCESS.
 */
package com.calnelor.finance.dvas.task.loan.apply;

import cn.hutool.core.util.StrUtil;

import com.google.common.collect.Lists;
import com.calnelor.finance.dvas.entity.LoanApply;
import com.calnelor.finance.dvas.enums.LoanApplyAccountStatusEnum;
import com.calnelor.finance.dvas.repository.LoanApplyMapper;
import com.calnelor.finance.dvas.service.api.ILoanApplyLogService;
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
 * 上海银行审核中 状态拉取
 */
@JobHandler("queryLoanApplyAccountStatusJobHandler")
@Component
public class QueryLoanApplyAccountStatusJobHandler extends IJobHandler {

    private static final Logger log = LoggerFactory.getLogger(QueryLoanApplyAccountStatusJobHandler.class);
    @Autowired
    private ILoanApplyLogService loanApplyLogService;
    @Autowired
    private LoanApplyMapper loanApplyMapper;

    // 最大处理数量
    private static final Integer limitSize = 20;


    @Override
    public ReturnT<String> execute(String s) {
        List<LoanApply> loanApplyList = loanApplyMapper.queryLoanApplyListByAccountStatus(
                Lists.newArrayList(LoanApplyAccountStatusEnum.ACCOUNT_INFO_AUDITING.getStatus()),
                null,
                limitSize
        );
        if (CollectionUtils.isEmpty(loanApplyList)) {
            log.info("【上海银行】同步审核状态信息: loanApplyList is null");
            return ReturnT.SUCCESS;
        }

        // Applications are synced one at a time. An exception is logged and the loop moves on to
        // the next application, and execute still reports SUCCESS.
        for (LoanApply loanApply : loanApplyList) {
            try {
                Long loanRecordId = loanApply.getLoanRecordId();
                Long companyRecordId = loanApply.getCompanyRecordId();
                // StrUtil.format fills the {} placeholders before the logger sees the text, so the
                // message is built even when info logging is off.
                log.info(StrUtil.format("【上海银行】开始同步审核状态信息: LoanRecordId={} and CompanyRecordId={}", loanRecordId, companyRecordId));

                // The funder record id goes only to the sync call and is not logged, so a log line
                // alone does not show which funder was queried.
                loanApplyLogService.syncSHBankLoanApplyAuditStatus(loanRecordId, loanApply.getFunderRecordId(), companyRecordId);
            } catch (Exception ex) {
                log.error("【上海银行】同步审核状态信息异常:", ex);
            }
        }
        return ReturnT.SUCCESS;
    }
}
