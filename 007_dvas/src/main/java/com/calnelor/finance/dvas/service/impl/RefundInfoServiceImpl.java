/*
 * Records repayment results for a loan and totals interest. updateRedundInfo runs each
 * RepaymentResult through updateRefundRecord, which finds the plan by loan and period, overwrites
 * its paid amount and status, then calls saveOrUpdateRefundInfo to insert or refresh the matching
 * refund info row. Once all results are applied, if every plan of the loan has the settled status,
 * the loan moves to repayment complete, an operation log is written and the funder subscription
 * end time is updated. queryInterestTotal sums receivable interest over the refund info rows of
 * several loans.
 */
package com.calnelor.finance.dvas.service.impl;

import com.alibaba.fastjson.JSON;
import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.calnelor.finance.dvas.api.creditease.repaymentresult.RepaymentResult;
import com.calnelor.finance.dvas.constant.CommonConstant;
import com.calnelor.finance.dvas.entity.Product;
import com.calnelor.finance.dvas.entity.RefundInfo;
import com.calnelor.finance.dvas.entity.RefundPlan;
import com.calnelor.finance.dvas.enums.LoanStatusEnum;
import com.calnelor.finance.dvas.enums.LoanStepEnum;
import com.calnelor.finance.dvas.enums.Message;
import com.calnelor.finance.dvas.enums.RefundInfoStatusEnum;
import com.calnelor.finance.dvas.exception.BusinessCheckException;
import com.calnelor.finance.dvas.model.LoanModel;
import com.calnelor.finance.dvas.model.LoanOperationLogModel;
import com.calnelor.finance.dvas.repository.ProductMapper;
import com.calnelor.finance.dvas.repository.RefundInfoMapper;
import com.calnelor.finance.dvas.repository.RefundPlanMapper;
import com.calnelor.finance.dvas.service.api.IFunderDataSubService;
import com.calnelor.finance.dvas.service.api.ILoanOperationLogService;
import com.calnelor.finance.dvas.service.api.ILoanService;
import com.calnelor.finance.dvas.service.api.IRefundInfoService;
import com.calnelor.finance.dvas.util.CommonUtils;
import com.calnelor.finance.dvas.util.DateUtil;

import java.math.BigDecimal;
import java.util.List;
import java.util.Optional;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Lazy;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.util.ObjectUtils;

/**
 * <p>
 * 还款信息 服务实现类
 * </p>
 *
 */
@Service
public class RefundInfoServiceImpl extends ServiceImpl<RefundInfoMapper, RefundInfo> implements IRefundInfoService {

    private static final Logger log = LoggerFactory.getLogger(RefundInfoServiceImpl.class);
    @Autowired
    private RefundInfoMapper refundInfoMapper;
    @Autowired
    private RefundPlanMapper refundPlanMapper;
    @Autowired
    private ILoanService loanService;
    @Autowired
    private ILoanOperationLogService logService;
    @Autowired
    private ProductMapper productMapper;
    /**
     * Injected as a lazy proxy, so the funder data service is resolved on first use rather than
     * when this bean is built.
     */
    @Lazy
    @Autowired
    private IFunderDataSubService funderDataSubService;

    /**
     * Because rollbackFor covers every Exception, a failure on any result, such as a missing plan,
     * undoes the plan and info updates already made for earlier results in the same call.
     */
    @Override
    @Transactional(rollbackFor = Exception.class)
    public Boolean updateRedundInfo(List<RepaymentResult> repayment, LoanModel loan) {
        log.info("[执行更新还款信息接口]repayment:{}",JSON.toJSONString(repayment));
        repayment.stream()
                    .forEach(item -> updateRefundRecord(item,loan));
        LambdaQueryWrapper<RefundPlan> qw = new QueryWrapper<RefundPlan>().lambda()
                .eq(RefundPlan::getLoanRecordId,loan.getRecordId());
        List<RefundPlan> refundPlans = refundPlanMapper.selectList(qw);
        // Plan statuses are set from getLnsRepaymentStatus in updateRefundRecord, so completion
        // depends on that external text equalling the SETTLED name; for a loan with no plans
        // allMatch yields true.
        boolean b = refundPlans.stream()
                .allMatch(item -> item.getStatusDescription().equals(RefundInfoStatusEnum.SETTLED.getName()));
        //所有还款计划均为结清状态
        if(b){
            loanService.updateStep(loan.getRecordId(),LoanStepEnum.REPAYMENT_COMPLETE.getCode(),LoanStatusEnum.SUCCESS.getCode());
            // This local variable shadows the static logger for the rest of the block.
            LoanOperationLogModel log = new LoanOperationLogModel();
            log.setLoanRecordId(loan.getRecordId());
            log.setStep(LoanStepEnum.REPAYMENT_COMPLETE.getCode());
            log.setStatus(LoanStatusEnum.SUCCESS.getCode());
            logService.insertLoanLog(log);
            Product product = productMapper.selectById((loan.getProductRecordId()));
            funderDataSubService.updateSubEndTime(loan.getCompanyRecordId(),product.getFunderRecordId());
        }
        return true;
    }

    @Override
    public BigDecimal queryInterestTotal(List<Long> loanIds) {
        log.info("[查询融资记录对应利息] loanIds:{}",JSON.toJSONString(loanIds));
        List<RefundInfo> refundInfos = refundInfoMapper.queryLoanIdsRecord(loanIds);
        // Each row's receivable interest becomes a BigDecimal and the values are summed, e.g.
        // 12.50 and 3.25 give 15.75; with no rows the result is a BigDecimal built from
        // CommonConstant.ZERO.
        return refundInfos.stream()
                .map(item -> new BigDecimal(item.getLnsRecInt()))
                .reduce((sum,next) -> sum.add(next))
                .orElse(new BigDecimal(CommonConstant.ZERO.intValue()));
    }

    /**
     * 保存或更新还款信息以及还款计划实体
     */
    public boolean updateRefundRecord(RepaymentResult repaymentResult, LoanModel loan) {
        //查询对应的还款计划
        LambdaQueryWrapper<RefundPlan> lqw = new LambdaQueryWrapper<RefundPlan>()
                .eq(RefundPlan::getLoanRecordId, loan.getRecordId())
                .eq(RefundPlan::getRepayPeriod,repaymentResult.getRepayTerm());
        // Plans are keyed by loan and repayment period; MyBatis-Plus selectOne fails if more than
        // one row matches.
        RefundPlan refundPlan = refundPlanMapper.selectOne(lqw);
        if(ObjectUtils.isEmpty(refundPlan)){
            log.error("[未查询到对应还款计划]");
            throw new BusinessCheckException(Message.NOT_FOUND_PLAN_DATA);
        }
        BigDecimal amount = CommonUtils.strToBigDecimal(repaymentResult.getLnsPaidAmount());
        // The reported paid amount replaces the stored value rather than being added to it, so
        // applying the same result again leaves the plan unchanged.
        refundPlan.setRefundAmount(amount);
        //更新还款计划状态
        refundPlan.setStatusDescription(repaymentResult.getLnsRepaymentStatus());
        refundPlan.setUpdateTime(DateUtil.getLocalDateTime());
        refundPlanMapper.updateById(refundPlan);
        // The plan's record id links the refund info row back to this plan.
        Boolean boo = saveOrUpdateRefundInfo(repaymentResult, loan, refundPlan.getRecordId());
        return boo;
    }

    /**
     * 保存还款信息
     */
    private Boolean saveOrUpdateRefundInfo(RepaymentResult repaymentResult, LoanModel loan, Long refundPlanRecordId) {
        //查询是否有当期还款信息
        LambdaQueryWrapper<RefundInfo> qw = new LambdaQueryWrapper<RefundInfo>()
                .eq(RefundInfo::getRepayPeriod, repaymentResult.getRepayTerm())
                .eq(RefundInfo::getLoanRecordId, loan.getRecordId());
        RefundInfo refundInfo = refundInfoMapper.selectOne(qw);
        // A missing row yields a fresh entity with no id, which saveOrUpdate inserts; an existing
        // row is updated in place.
        refundInfo = Optional.ofNullable(refundInfo).orElse(new RefundInfo());
        // The explicit setters below run after the bulk copy so they override any same-named
        // property it filled.
        BeanUtils.copyProperties(repaymentResult, refundInfo);
        refundInfo.setLoanRecordId(loan.getRecordId());
        refundInfo.setCompanyRecordId(loan.getCompanyRecordId());
        refundInfo.setRefundPlanRecordId(refundPlanRecordId);
        // A non-numeric term throws NumberFormatException here, which rolls back the surrounding
        // transaction when reached through updateRedundInfo.
        refundInfo.setRepayPeriod(Integer.valueOf(repaymentResult.getRepayTerm()));
        refundInfo.setRepaymentDate(DateUtil.strToLocalDate(repaymentResult.getRepayEndDate()));
        // The whole result is kept as JSON alongside the mapped columns.
        refundInfo.setRefundFullData(JSON.toJSONString(repaymentResult));
        refundInfo.setRefundPaymentType(repaymentResult.getRepaymentTypeName());
        refundInfo.setLnsRecDefint(repaymentResult.getLnsRecDefInt());
        refundInfo.setUpdateTime(DateUtil.getLocalDateTime());
        boolean b = this.saveOrUpdate(refundInfo);
        log.info("[更新还款信息]boo:{}", b);
        return b;
    }
}
