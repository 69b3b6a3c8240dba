/*
 * Starts contract applications for loans that are waiting on them. The job loads up to 20 loans
 * whose contract status is APPLYING_CONTRACT. It then loads up to 20 loan applications that belong
 * to those loans and whose account status is PAYMENT_ACTIVE_SUCCESS or PENDING_LOAN_APPLY. For
 * each of these applications it calls ILoanApplyService.sendLoanApplyContract with the
 * application's loan record id. A loan is acted on only when its own status and an application's
 * status both match.
 */
package com.calnelor.finance.dvas.task.loan.apply;

import com.google.common.collect.Lists;
import com.calnelor.finance.dvas.dto.SendLoanApplyContractRequestDTO;
import com.calnelor.finance.dvas.entity.Loan;
import com.calnelor.finance.dvas.entity.LoanApply;
import com.calnelor.finance.dvas.enums.LoanApplyAccountStatusEnum;
import com.calnelor.finance.dvas.enums.LoanContractStatusEnum;
import com.calnelor.finance.dvas.repository.LoanApplyMapper;
import com.calnelor.finance.dvas.repository.LoanMapper;
import com.calnelor.finance.dvas.service.api.ILoanApplyService;
import com.xxl.job.core.biz.model.ReturnT;
import com.xxl.job.core.handler.IJobHandler;
import com.xxl.job.core.handler.annotation.JobHandler;

import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;
import org.springframework.util.CollectionUtils;

/**
 * 发起合同申请
 */
@JobHandler("loanApplyContract")
@Component
public class LoanApplyContractJobHandler extends IJobHandler {

    private static final Logger log = LoggerFactory.getLogger(LoanApplyContractJobHandler.class);

    @Autowired
    private ILoanApplyService loanApplyService;

    @Autowired
    private LoanMapper loanMapper;

    @Autowired
    private LoanApplyMapper loanApplyMapper;

    /**
     * Caps both the loan query and the application query at 20 rows per run.
     */
    private static final Integer limitSize = 20;

    @Override
    public ReturnT<String> execute(String s) throws Exception {
        // 查询loan表 LoanContractStatusEnum 状态=申请合同中
        // 查询申请表 激活成功或待申请放款
        // 一次查询loan的状态
        // 一次查询loanApply的状态
        List<Loan> loanList = loanMapper.queryLoanListForApplyContract(Arrays.asList(LoanContractStatusEnum.APPLYING_CONTRACT.getStatus()), limitSize);
        if (CollectionUtils.isEmpty(loanList)) {
            return ReturnT.SUCCESS;
        }
        // The loan record ids limit the applications to the loans just found; an application whose
        // loan falls outside those 20 is not considered in this run.
        List<LoanApply> loanApplyList = loanApplyMapper.queryLoanApplyListByAccountStatus(
                Lists.newArrayList(LoanApplyAccountStatusEnum.PAYMENT_ACTIVE_SUCCESS.getStatus(), LoanApplyAccountStatusEnum.PENDING_LOAN_APPLY.getStatus()),
                loanList.stream().map(Loan::getRecordId).collect(Collectors.toList()), limitSize);
        if (CollectionUtils.isEmpty(loanApplyList)) {
            log.info("loanApplyOpenAccountJobHandler loanApplyList is null");
            return ReturnT.SUCCESS;
        }

        // Each application is sent on its own, and any failure is logged and swallowed, so one bad
        // request does not block the others and the run still returns SUCCESS.
        for (LoanApply loanApply : loanApplyList) {
            try {
                SendLoanApplyContractRequestDTO sendLoanApplyContractRequestDTO = new SendLoanApplyContractRequestDTO();
                sendLoanApplyContractRequestDTO.setLoanRecordId(loanApply.getLoanRecordId());
                loanApplyService.sendLoanApplyContract(sendLoanApplyContractRequestDTO);
            } catch (Exception ex) {
                log.error("同步上海银行审核状态信息异常:", ex);
            }
        }
        return ReturnT.SUCCESS;
    }
}
