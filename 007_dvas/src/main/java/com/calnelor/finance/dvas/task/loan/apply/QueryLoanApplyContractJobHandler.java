/*
 * Polls contract progress for loans whose contract status is ENTERPRISE_INFO_AUDITING. Up to 10
 * such loans are read per run. For each one, ILoanApplyService.queryLoanApplyContract is called
 * with a request that carries the loan's record id. Unlike the contract-sending job, no loan
 * application status is checked first.
 */
package com.calnelor.finance.dvas.task.loan.apply;

import com.calnelor.finance.dvas.dto.SendLoanApplyContractRequestDTO;
import com.calnelor.finance.dvas.entity.Loan;
import com.calnelor.finance.dvas.enums.LoanContractStatusEnum;
import com.calnelor.finance.dvas.repository.LoanApplyMapper;
import com.calnelor.finance.dvas.repository.LoanMapper;
import com.calnelor.finance.dvas.service.api.ILoanApplyService;
import com.xxl.job.core.biz.model.ReturnT;
import com.xxl.job.core.handler.IJobHandler;
import com.xxl.job.core.handler.annotation.JobHandler;

import java.util.Arrays;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;
import org.springframework.util.CollectionUtils;

/**
 * 拉取合同状态
 */
@JobHandler("queryLoanApplyContractJobHandler")
@Component
public class QueryLoanApplyContractJobHandler extends IJobHandler {

    private static final Logger log = LoggerFactory.getLogger(QueryLoanApplyContractJobHandler.class);

    @Autowired
    private ILoanApplyService loanApplyService;

    @Autowired
    private LoanApplyMapper loanApplyMapper;

    @Autowired
    private LoanMapper loanMapper;

    /**
     * Ten loans per run, half the batch size of the contract-sending job.
     */
    private static final Integer limitSize = 10;

    @Override
    public ReturnT<String> execute(String s) throws Exception {
        // 查询合同状态为：企业信息审核中
        List<Loan> loanList = loanMapper.queryLoanListForApplyContract(Arrays.asList(LoanContractStatusEnum.ENTERPRISE_INFO_AUDITING.getStatus()), limitSize);
        if (CollectionUtils.isEmpty(loanList)) {
            log.info("loanApplyQueryOpenAccountJobHandler loanList is null");
            return ReturnT.SUCCESS;
        }

        for (Loan loan : loanList) {
            try {
                SendLoanApplyContractRequestDTO sendLoanApplyContractRequestDTO = new SendLoanApplyContractRequestDTO();
                // The request is keyed by the loan's own record id; the sending job fills the same
                // DTO type from the application's loan record id.
                sendLoanApplyContractRequestDTO.setLoanRecordId(loan.getRecordId());
                loanApplyService.queryLoanApplyContract(sendLoanApplyContractRequestDTO);
            } catch (Exception ex) {
                log.error("同步上海银行审核状态信息异常:", ex);
            }
        }
        return ReturnT.SUCCESS;
    }
}
