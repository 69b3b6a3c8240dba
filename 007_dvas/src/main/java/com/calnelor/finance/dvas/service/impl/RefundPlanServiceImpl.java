/*
 * Sums repayment-plan amounts for a set of financing records, using a mapper that loads plans by
 * loan record ids. Both queries log the ids as JSON, fetch the same plan list and add the values
 * with BigDecimal, returning a zero built from a shared constant when no plans are found.
 */
package com.calnelor.finance.dvas.service.impl;

import com.alibaba.fastjson.JSON;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.calnelor.finance.dvas.constant.CommonConstant;
import com.calnelor.finance.dvas.entity.RefundPlan;
import com.calnelor.finance.dvas.enums.RefundInfoStatusEnum;
import com.calnelor.finance.dvas.repository.RefundPlanMapper;
import com.calnelor.finance.dvas.service.api.IRefundPlanService;

import java.math.BigDecimal;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class RefundPlanServiceImpl extends ServiceImpl<RefundPlanMapper, RefundPlan> implements IRefundPlanService {

    private static final Logger  log = LoggerFactory.getLogger(RefundPlanServiceImpl.class);

    @Autowired
    private RefundPlanMapper refundPlanMapper;

    //查询融资记录已还款总额
    @Override
    public BigDecimal queryHadRefundLoanTotal(List<Long> loanIds){
        log.info("[执行查询融资记录已还款总额接口] loanIds:{}",JSON.toJSONString(loanIds));
       List<RefundPlan>  refundPlans = refundPlanMapper.queryRefundPlanListByLoanRecordId(loanIds);
        // Adds each plan's refund amount; with no plans the reduce yields an empty Optional, so
        // the constant-based zero is returned, e.g. amounts 100 and 50 give 150.
        BigDecimal hadRefundLoanTotal = refundPlans.stream().map(RefundPlan::getRefundAmount).reduce((a, b) -> a.add(b)).orElse(new BigDecimal(CommonConstant.ZERO));
        return hadRefundLoanTotal;
    }

    //查询融资记录对应逾期金额
    @Override
    public BigDecimal queryOverdueTotal(List<Long> loanIds){

        log.info("[执行查询融资记录对应逾期金额] loanIds:{}",JSON.toJSONString(loanIds));
        List<RefundPlan>  refundPlans = refundPlanMapper.queryRefundPlanListByLoanRecordId(loanIds);
        // Only plans whose status description equals the OVERDUE enum's name count, each adding
        // its repay amount minus its refund amount, e.g. 300 due with 120 refunded adds 180.
        BigDecimal overdueTotal = refundPlans.stream()
                .filter((item) -> (RefundInfoStatusEnum.OVERDUE.getName()).equals(item.getStatusDescription()))
                .map(item->item.getRepayAmount().subtract(item.getRefundAmount()))
                .reduce((a, b) -> a.add(b)).orElse(new BigDecimal(CommonConstant.ZERO));

        log.info("[查询逾期金额为]overdueTotal:{}",overdueTotal);
        return overdueTotal;
    }
}
