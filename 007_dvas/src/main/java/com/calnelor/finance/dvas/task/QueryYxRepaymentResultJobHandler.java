/*
 * Scheduled handler that loads loans whose step is lend-complete and whose status is success,
 * keeps those that carry a contract number, and sends one repayment-result query per contract
 * number to the Yx interactive service. Each query runs in its own try block, so one failure is
 * logged as a warning and the loop continues. The job returns SUCCESS unless the loan query
 * throws.
 */
package com.calnelor.finance.dvas.task;

import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.calnelor.finance.dvas.api.creditease.repaymentresult.RepaymentResultInfoRequest;
import com.calnelor.finance.dvas.entity.Loan;
import com.calnelor.finance.dvas.enums.LoanStatusEnum;
import com.calnelor.finance.dvas.enums.LoanStepEnum;
import com.calnelor.finance.dvas.repository.LoanMapper;
import com.calnelor.finance.dvas.service.api.IYxInteractiveService;
import com.xxl.job.core.biz.model.ReturnT;
import com.xxl.job.core.handler.IJobHandler;
import com.xxl.job.core.handler.annotation.JobHandler;

import java.util.List;
import java.util.stream.Collectors;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;
import org.springframework.util.ObjectUtils;

/**
 * 定期查询宜信还款结果接口
 */
@JobHandler("queryYxRepaymentResultJobHandler")
@Component
public class QueryYxRepaymentResultJobHandler extends IJobHandler {

    private static final Logger log = LoggerFactory.getLogger(QueryYxRepaymentResultJobHandler.class);

    @Autowired
    private LoanMapper loanMapper;
    @Autowired
    private IYxInteractiveService yxInteractiveService;

    @Override
    public ReturnT<String> execute(String s) throws Exception {
        log.info("[执行定时查询宜信还款结果接口]");
        // Both eq conditions are combined with AND, so a loan must match both the step and the
        // status.
        LambdaQueryWrapper<Loan> qw = new QueryWrapper<Loan>().lambda()
                .eq(Loan::getStep, LoanStepEnum.LEND_COMPLETE.getCode())
                .eq(Loan::getStatus, LoanStatusEnum.SUCCESS.getCode());
        List<Loan> loans = loanMapper.selectList(qw);
        // Spring's ObjectUtils.isEmpty drops null contract numbers and, for strings, zero-length
        // ones. A whitespace-only number still passes and is queried.
        loans = loans.stream().filter(loan -> !ObjectUtils.isEmpty(loan.getContractNo())).collect(Collectors.toList());
        for(int i=0;i<loans.size();i++){
            Loan loan = loans.get(i);
            RepaymentResultInfoRequest request = new RepaymentResultInfoRequest();
            request.setContractNo(loan.getContractNo());
            try {
                // The returned flag is only logged; this loop does not act on it.
                Boolean boo = yxInteractiveService.queryRepaymentResult(request);
                log.info("[当前融资记录宜信还款结果查询完成] boo:{}", boo);
            }catch (Exception e){
                // Only the contract number is logged, not the exception itself.
                log.warn("[查询处理宜信还款结果异常] ContractNo:{}", loan.getContractNo());
            }
        }
        log.info("[执行定时查询宜信还款结果接口完成]");
        return ReturnT.SUCCESS;
    }
}
