/*
 * Approves or rejects a QUICK_PAY mortgage inside one transaction. It first updates the mortgage
 * status, then records the approver and time, writes an operation log, and pushes each linked
 * payment application to the middle-station helper. Each application then gets the new status. A
 * zero-row status update returns early, before any other write. A false reply from the helper
 * throws BusinessCheckException and stops the loop. The returned Message compares the
 * status-update count with the log-insert count.
 */
package com.calnelor.finance.dvas.service.impl.mortgageapprove;

import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.calnelor.finance.dvas.business.config.MortgageOperateLogContent;
import com.calnelor.finance.dvas.constant.CommonConstant;
import com.calnelor.finance.dvas.entity.AdvancePaymentConfig;
import com.calnelor.finance.dvas.entity.Mortgage;
import com.calnelor.finance.dvas.entity.MortgageOperationLog;
import com.calnelor.finance.dvas.entity.MortgageTransRelation;
import com.calnelor.finance.dvas.enums.ExpireStatusEnum;
import com.calnelor.finance.dvas.enums.Message;
import com.calnelor.finance.dvas.enums.MortgageStatusEnum;
import com.calnelor.finance.dvas.enums.PaymentApplyStatusEnum;
import com.calnelor.finance.dvas.enums.ProductEnum;
import com.calnelor.finance.dvas.exception.BusinessCheckException;
import com.calnelor.finance.dvas.repository.AdvancePaymentConfigMapper;
import com.calnelor.finance.dvas.repository.MortgageMapper;
import com.calnelor.finance.dvas.repository.MortgageOperationLogMapper;
import com.calnelor.finance.dvas.repository.MortgageTransRelationMapper;
import com.calnelor.finance.dvas.service.api.IMessageService;
import com.calnelor.finance.dvas.service.api.IMortgageApproveService;
import com.calnelor.finance.dvas.service.impl.MortgageServiceImpl;
import com.calnelor.finance.dvas.service.impl.context.MortgageApproveContext;
import com.calnelor.finance.dvas.util.MiddleStationInterfaceHelper;
import com.calnelor.finance.dvas.util.UserUtils;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.List;

import javax.annotation.Resource;

import lombok.extern.slf4j.Slf4j;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Lazy;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Slf4j
@Service
public class QuickPayMortgageApproveServiceImpl implements IMortgageApproveService {


    @Resource
    private MortgageMapper mortgageMapper;

    @Resource
    private MortgageOperationLogMapper mortgageOperationLogMapper;

    @Resource
    private MortgageTransRelationMapper mortgageTransRelationMapper;
    @Resource
    private AdvancePaymentConfigMapper advancePaymentConfigMapper;
    @Lazy
    @Autowired
    private MortgageServiceImpl mortgageService;

    @Autowired
    private MiddleStationInterfaceHelper middleStationInterfaceHelper;
    @Autowired
    private IMessageService messageService;
    @Autowired
    private MortgageOperateLogContent logContent;

    /**
     * MortgageApproveHandle registers this service under this code.
     */
    @Override
    public String getCode() {
        return ProductEnum.QUICK_PAY.getCode();
    }

    @Override
    @Transactional
    public Message approve(MortgageApproveContext mortgageApproveContext) {
        // "系统" is the fallback operator name when no account id is present. It is written as
        // approveBy and as the log's createBy and updateBy.
        String userName = "系统";
        if(null != UserUtils.getUserInfo().getAccountId()){
            // 获取登陆人信息，用于日志记录
            userName = UserUtils.getUserInfo().getUsername();
        }

        //更新融资记录状态
        int updateSize = mortgageMapper.updateStatusByIdApprove(mortgageApproveContext.getMortgageApproveRequest().getMortgageStatusEnum().getStatus(), mortgageApproveContext.getMortgage().getRecordId(),
            mortgageApproveContext.getMortgage().getStatus(), mortgageApproveContext.getMortgage().getUpdateBy());
        // The update receives the target status, the record id, the status currently held in the
        // context and updateBy. Zero affected rows ends the approval with NO_MORTGAGE_RECORD.
        if (updateSize == 0) {
            return Message.NO_MORTGAGE_RECORD;
        }

        // 更新债权审批人,审批时间
        Mortgage mortgageInfo = new Mortgage();
        // Only the id, approver and times are set on this new entity, so MyBatis-Plus updateById
        // writes just those non-null columns.
        mortgageInfo.setRecordId(mortgageApproveContext.getMortgage().getRecordId());
        mortgageInfo.setApproveBy(userName);
        // One timestamp is shared by approveTime, the mortgage updateTime and the log's create and
        // update times.
        LocalDateTime time = LocalDateTime.now();
        mortgageInfo.setApproveTime(time);
        mortgageInfo.setUpdateTime(time);
        int size = mortgageMapper.updateById(mortgageInfo);
        log.info("[更新债权审批人,审批时间完成,影响行数] size:{}, approveBy:{}", size, mortgageInfo.getApproveBy());

        //操作日志表插入数据
        MortgageOperationLog mortgageOperationLog = new MortgageOperationLog();
        // The log takes its record id from the context itself, while the mortgage update above
        // uses the mortgage's record id.
        mortgageOperationLog.setMortgageRecordId(mortgageApproveContext.getRecordId());
        mortgageOperationLog.setStatus(mortgageApproveContext.getMortgageApproveRequest().getMortgageStatusEnum().getStatus());
        // Statuses are compared as ints. For any status other than pass or reject, operateContent
        // stays unset.
        if (MortgageStatusEnum.ENTERPRISE_AUDITING_PASS.getStatus() ==
                mortgageApproveContext.getMortgageApproveRequest().getMortgageStatusEnum().getStatus()) {
            mortgageOperationLog.setOperateContent(logContent.getPaymentAuditingPass());
        } else if (MortgageStatusEnum.ENTERPRISE_AUDITING_REJECT.getStatus() ==
                mortgageApproveContext.getMortgageApproveRequest().getMortgageStatusEnum().getStatus()) {
            String enterpriseAuditingReject = logContent.getPaymentAuditingReject();
            // The reject template is filled with the request's fail cause through String.format.
            String content = String.format(enterpriseAuditingReject, mortgageApproveContext.getMortgageApproveRequest().getFailCause());
            mortgageOperationLog.setOperateContent(content);
        }
        mortgageOperationLog.setFailCause(mortgageApproveContext.getMortgageApproveRequest().getFailCause());
        mortgageOperationLog.setUpdateBy(userName + "");
        mortgageOperationLog.setCreateTime(time);
        mortgageOperationLog.setUpdateTime(time);
        mortgageOperationLog.setCreateBy(userName + "");
        int insertSize = mortgageOperationLogMapper.insert(mortgageOperationLog);

        // 同步更新支付申请单状态到中台
        Mortgage mortgage = mortgageApproveContext.getMortgage();
        // The annualized rate from this config feeds both the submit call and the reject call
        // below.
        AdvancePaymentConfig advancePaymentConfig = advancePaymentConfigMapper.selectById(mortgage.getAdvancePaymentId());
        LambdaQueryWrapper<MortgageTransRelation> lqw = new LambdaQueryWrapper<MortgageTransRelation>()
                .eq(MortgageTransRelation::getMortgageRecordId, mortgage.getRecordId());
        // An empty list skips all syncing. The result then depends only on the two counts.
        List<MortgageTransRelation> mortgageTransRelations = mortgageTransRelationMapper.selectList(lqw);
        for (MortgageTransRelation mortgageTransRelation : mortgageTransRelations) {
            int status = mortgageApproveContext.getMortgageApproveRequest().getMortgageStatusEnum().getStatus();
            Boolean boo = false;
            // In this class getCode() is always QUICK_PAY, so the pass status alone decides this
            // branch. Fee and amount use setScale(2) without a rounding mode, so a value with more
            // than two decimals throws ArithmeticException. The rate divides the percent by 100 to
            // 4 places with rounding mode 4, HALF_UP: 12.5 becomes 0.1250.
            if (MortgageStatusEnum.ENTERPRISE_AUDITING_PASS.getStatus() == status && ProductEnum.QUICK_PAY.getCode().equals(getCode())) {
                // 同步全部支付申请单
                boo = middleStationInterfaceHelper.paymentSubmit(
                        mortgageTransRelation.getTransNo(),
                        mortgageTransRelation.getApplyPayFee().setScale(2).toString(),
                        mortgageTransRelation.getApplyPayDate().format(DateTimeFormatter.ofPattern("yyyyMMdd")),
                        advancePaymentConfig.getAnnualizedRate().divide(new BigDecimal("100"), 4, 4).toString(),
                        mortgageTransRelation.getApplyPayAmount().setScale(2).toString()
                );
                // Throwing here stops the loop, and relations already updated earlier in the loop
                // are left to the transaction.
                if (!boo) {
                    throw new BusinessCheckException(Message.PAYMENT_APPLY_FAIL_ERROR);
                }
                log.info("[同步更新付款单据号完成] boo:{}, transNo:{}, status:{}", boo, mortgageTransRelation.getTransNo(), status);
            }

            // 驳回且单据未过期时，同步驳回支付申请单
            if (MortgageStatusEnum.ENTERPRISE_AUDITING_REJECT.getStatus() == status && ExpireStatusEnum.NOT_EXPIRED.getCode() == mortgageTransRelation.getExpireStatus()) {
                // This runs only on reject, and only for applications not yet expired. Expired
                // ones skip the call but still get their status updated below. Amount comes before
                // fee here, the reverse of the submit call. Both are rounded HALF_UP to 2 places.
                // The rate is divided by 100 exactly, then scaled to FOUR places. applyPayDate
                // goes through toLocalDate() before formatting as yyyyMMdd.
                boo = middleStationInterfaceHelper.updatePayApplyStatus(
                        mortgageTransRelation.getTransNo(),
                        PaymentApplyStatusEnum.REJECT.getStatus(), // 驳回申请单
                        mortgageTransRelation.getApplyPayAmount().setScale(2, RoundingMode.HALF_UP).toString(),
                        mortgageTransRelation.getApplyPayFee().setScale(2, RoundingMode.HALF_UP).toString(),
                        advancePaymentConfig.getAnnualizedRate().divide(new BigDecimal("100")).setScale(CommonConstant.FOUR, RoundingMode.HALF_UP).toString(),
                        mortgageTransRelation.getApplyPayDate().toLocalDate().format(DateTimeFormatter.ofPattern("yyyyMMdd")),
                        "",
                        "",
                        "",
                        "",
                        null
                );
                // A false reply aborts the approval just as a failed submit does.
                if (!boo) {
                    throw new BusinessCheckException(Message.PAYMENT_APPLY_FAIL_ERROR);
                }
                log.info("[同步更新付款单据号完成] boo:{}, transNo:{}, status:{}", boo, mortgageTransRelation.getTransNo(), status);
            }
            //更新付款申请单状态
            updateTransStatus(mortgageTransRelation, status);
        }

        // With one status row and one log row, both counts are 1 and give SUCCESS. A mismatch
        // returns MORTGAGE_OPERATION_RECORD without throwing, so the writes already made are not
        // undone.
        if (updateSize == insertSize) {
            return Message.SUCCESS;
        }
        return Message.MORTGAGE_OPERATION_RECORD;
    }

    /**
     * Copies the mortgage status into statusExt and saves it through the entity's own updateById.
     * The boolean result is only logged and never checked.
     */
    private void updateTransStatus(MortgageTransRelation mortgageTransRelation, int status) {
        String userName = "系统";
        // The operator name is worked out again the same way as in approve.
        if(null != UserUtils.getUserInfo().getAccountId()){
            // 获取登陆人信息，用于日志记录
            userName = UserUtils.getUserInfo().getUsername();
        }
        mortgageTransRelation.setStatusExt(status);
        mortgageTransRelation.setUpdateBy(userName);
        mortgageTransRelation.setUpdateTime(LocalDateTime.now());
        boolean b = mortgageTransRelation.updateById();
        log.info("[更新付款申请单状态完成] b:{}", b);
    }

}
