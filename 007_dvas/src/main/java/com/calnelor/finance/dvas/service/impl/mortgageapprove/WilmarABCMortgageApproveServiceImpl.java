/*
 * Approval handler for the WILMAR_ABC product. It first runs the quick-pay implementation's
 * approval logic. When the request asks for enterprise audit pass, it then moves the mortgage
 * record, and each relation row queried for it, to SIGN_CONTRACT inside the same Spring
 * transaction. getCode returns the product code that identifies this implementation.
 */
package com.calnelor.finance.dvas.service.impl.mortgageapprove;

import com.alibaba.fastjson.JSON;
import com.calnelor.finance.dvas.entity.Mortgage;
import com.calnelor.finance.dvas.entity.MortgageTransRelation;
import com.calnelor.finance.dvas.enums.Message;
import com.calnelor.finance.dvas.enums.MortgageStatusEnum;
import com.calnelor.finance.dvas.enums.ProductEnum;
import com.calnelor.finance.dvas.repository.MortgageMapper;
import com.calnelor.finance.dvas.repository.MortgageTransRelationMapper;
import com.calnelor.finance.dvas.service.api.IMortgageApproveService;
import com.calnelor.finance.dvas.service.impl.context.MortgageApproveContext;
import com.calnelor.finance.dvas.util.UserUtils;

import java.time.LocalDateTime;
import java.util.List;

import javax.annotation.Resource;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.transaction.interceptor.TransactionAspectSupport;

/**
 * 审核服务
 */
@Service
public class WilmarABCMortgageApproveServiceImpl implements IMortgageApproveService {
    private static final Logger log = LoggerFactory.getLogger(WilmarABCMortgageApproveServiceImpl.class);

    @Resource
    private MortgageMapper mortgageMapper;
    @Resource
    private MortgageTransRelationMapper mortgageTransRelationMapper;
    /**
     * Shared approval logic that runs first on every call; this class only adds the status updates
     * that follow it.
     */
    @Autowired
    private QuickPayMortgageApproveServiceImpl approveService;

    @Override
    public String getCode() {
        return ProductEnum.WILMAR_ABC.getCode();
    }

    @Override
    @Transactional
    public Message approve(MortgageApproveContext mortgageApproveContext) {
        // Falls back to the literal system user when the current user info has no accountId.
        String userName = "系统";
        if (null != UserUtils.getUserInfo().getAccountId()) {
            userName = UserUtils.getUserInfo().getUsername();
        }
        // The delegate's message is returned unchanged unless the status update below fails. The
        // update runs whatever message the delegate returned.
        Message message = approveService.approve(mortgageApproveContext);
        // Only an incoming enterprise-audit-pass status leads to the contract-signing status; any
        // other requested status skips the block.
        if (mortgageApproveContext.getMortgageApproveRequest().getMortgageStatusEnum()   // 入参状态是审核通过
                .getStatus() == MortgageStatusEnum.ENTERPRISE_AUDITING_PASS.getStatus()) {
            try {
                // 更新债权
                Mortgage mortgage = mortgageMapper.selectById(mortgageApproveContext.getMortgage().getRecordId());
                mortgage.setStatus(MortgageStatusEnum.SIGN_CONTRACT.getStatus());
                mortgage.setUpdateTime(LocalDateTime.now());
                mortgage.setUpdateBy(userName);
                // The boolean result of updateById is only logged, so a zero-row update does not
                // change the returned message.
                boolean b = mortgage.updateById();
                log.info("[更新债权完成] b:{}, mortgage:{}", b, JSON.toJSONString(mortgage));
                // 更新债权下所有单据关联关系
                List<MortgageTransRelation> mortgageTransRelations = mortgageTransRelationMapper.queryMortgageRelationByMortgageId(mortgage.getRecordId());
                // An empty relation list leaves only the mortgage updated. Each row's updater is
                // resolved again per row, with the same system fallback as above.
                mortgageTransRelations.stream().forEach(trans -> {
                    trans.setStatusExt(MortgageStatusEnum.SIGN_CONTRACT.getStatus());
                    trans.setUpdateTime(LocalDateTime.now());
                    if (null != UserUtils.getUserInfo().getAccountId()) {
                        trans.setUpdateBy(UserUtils.getUserInfo().getUsername());
                    } else {
                        trans.setUpdateBy("系统");
                    }
                    trans.updateById();
                });
            } catch (Exception e) {
                log.warn("[更新债权及单据状态异常] e:{}", e);
                // Marks the transaction opened for approve as rollback-only without rethrowing.
                // Its writes are discarded, and the caller gets an error message instead of an
                // exception.
                TransactionAspectSupport.currentTransactionStatus().setRollbackOnly();
                message = Message.UPDATE_MORTGAGE_OR_TRANS_STATUS_EXCEPTION;
            }
        }

        return message;
    }


}
