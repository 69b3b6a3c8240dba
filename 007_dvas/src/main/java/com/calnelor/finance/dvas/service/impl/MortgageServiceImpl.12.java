package com.calnelor.finance.dvas.service.impl;
import cn.hutool.core.collection.CollUtil;
import cn.hutool.core.date.DateUtil;
import cn.hutool.core.util.NumberUtil;
import cn.hutool.core.util.ObjectUtil;
import cn.hutool.core.util.StrUtil;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.calnelor.finance.dvas.constant.CommonConstant;
import com.calnelor.finance.dvas.entity.AdvancePaymentConfig;
import com.calnelor.finance.dvas.entity.Loan;
import com.calnelor.finance.dvas.entity.Mortgage;
import com.calnelor.finance.dvas.entity.MortgageInvoiceRecord;
import com.calnelor.finance.dvas.entity.MortgageInvoiceRelation;
import com.calnelor.finance.dvas.entity.MortgageTransRelation;
import com.calnelor.finance.dvas.entity.TransInvoiceRelation;
import com.calnelor.finance.dvas.enums.DeleteFlagEnum;
import com.calnelor.finance.dvas.enums.Message;
import com.calnelor.finance.dvas.enums.MortgageStatusEnum;
import com.calnelor.finance.dvas.enums.PaymentApplyStatusEnum;
import com.calnelor.finance.dvas.enums.ProductEnum;
import com.calnelor.finance.dvas.exception.BusinessCheckException;
import com.calnelor.finance.dvas.repository.AdvancePaymentConfigMapper;
import com.calnelor.finance.dvas.repository.LoanMapper;
import com.calnelor.finance.dvas.repository.MortgageInvoiceRecordMapper;
import com.calnelor.finance.dvas.repository.MortgageInvoiceRelationMapper;
import com.calnelor.finance.dvas.repository.MortgageMapper;
import com.calnelor.finance.dvas.repository.MortgageTransRelationMapper;
import com.calnelor.finance.dvas.repository.TransInvoiceRelationMapper;
import com.calnelor.finance.dvas.service.api.IMortgageService;
import com.calnelor.finance.dvas.util.MiddleStationInterfaceHelper;
import com.calnelor.finance.dvas.util.UserUtils;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.time.format.DateTimeFormatter;
import java.util.List;
import java.util.stream.Collectors;

import javax.annotation.Resource;
import lombok.extern.slf4j.Slf4j;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Slf4j
@Service
public class MortgageServiceImpl extends ServiceImpl<MortgageMapper, Mortgage> implements IMortgageService {

    @Autowired
    private MortgageMapper mortgageMapper;

    @Autowired
    private LoanMapper loanMapper;

    @Autowired
    private MortgageInvoiceRecordMapper mortgageInvoiceRecordMapper;

    @Autowired
    private MortgageInvoiceRelationMapper mortgageInvoiceRelationMapper;

    @Autowired
    private MortgageInvoiceRecordServiceImpl mortgageInvoiceRecordServiceImpl;

    @Autowired
    private MortgageInvoiceRelationServiceImpl mortgageInvoiceRelationServiceImpl;
    @Autowired
    private MiddleStationInterfaceHelper middleStationInterfaceHelper;

    @Resource
    private AdvancePaymentConfigMapper advancePaymentConfigMapper;

    @Autowired
    private MortgageTransRelationMapper mortgageTransRelationMapper;

    @Resource
    private TransInvoiceRelationMapper transInvoiceRelationMapper;

    private void saveOrUpdateBatch(
            List<Mortgage> settlementList,
            List<MortgageInvoiceRecord> recordList,
            List<MortgageInvoiceRelation> relationList,
            Loan loan) {
        // Each list is written in batches of 100. An empty relation list is skipped, and the loan
        // is updated last.
        saveOrUpdateBatch(settlementList, 100);
        mortgageInvoiceRecordServiceImpl.saveOrUpdateBatch(recordList, 100);

        if (CollUtil.isNotEmpty(relationList)) {
            mortgageInvoiceRelationServiceImpl.saveOrUpdateBatch(relationList, 100);
        }
        loanMapper.updateById(loan);
    }

    @Transactional
    public Boolean delete(String type, Long id) {

        log.info("==x==>供应商债权转让-移除>>>>>>>>start:type:[{}],ID:[{}]", type, id);
        // StrUtil.equals is null-safe, so a null or unknown type ends in PARAM_CHECK_ERROR.
        if (StrUtil.equals(type, "invoice")) {
            this.deleteInvocie(id);
        } else if (StrUtil.equals(type, "settlement")) {
            this.deleteSettlement(id);
        } else {
            throw new BusinessCheckException(Message.PARAM_CHECK_ERROR);
        }

        return Boolean.TRUE;
    }

    /**
     * Ids are handled one by one. The first failure throws and rolls back every removal already
     * made in the batch. An empty list returns TRUE without changes. "payApply" is accepted only
     * here, not in delete.
     */
    @Transactional(rollbackFor = Exception.class)
    public Boolean batchDelete(String type, List<Long> idList) {

        log.info("==x==>供应商债权转让-移除>>>>>>>>start:type:[{}],IDList:[{}]", type, JSONObject.toJSON(idList));
        if (StrUtil.equals(type, "invoice")) {
            idList.forEach(this::deleteInvocie);
        } else if (StrUtil.equals(type, "settlement")) {
            idList.forEach(this::deleteSettlement);
        } else if (StrUtil.equals(type, "payApply")) {
            idList.forEach(this::deletePayApply);
        } else {
            throw new BusinessCheckException(Message.PARAM_CHECK_ERROR);
        }

        return Boolean.TRUE;
    }

    private void deleteInvocie(Long id) {
        MortgageInvoiceRelation relation = mortgageInvoiceRelationMapper.selectById(id);
        if (ObjectUtil.isNull(relation)) {
            throw new BusinessCheckException(Message.SEARCH_NO_RESULT);
        }
        Mortgage mortgage = mortgageMapper.selectById(relation.getMortgageRecordId());
        if (ObjectUtil.isNull(mortgage)) {
            throw new BusinessCheckException(Message.SEARCH_NO_RESULT);
        }
        // An invoice can be removed only from a draft or from a document rejected at any audit
        // stage. Any other status gives SETTLEMENT_USED_ERR.
        if ((mortgage.getStatus().intValue() != MortgageStatusEnum.DRAFT.getStatus())
            && (mortgage.getStatus().intValue() != MortgageStatusEnum.ENTERPRISE_AUDITING_REJECT.getStatus())
            && (mortgage.getStatus().intValue() != MortgageStatusEnum.CAPITAL_AUDITING_REJECT.getStatus())
            && (mortgage.getStatus().intValue() != MortgageStatusEnum.OP_AUDITING_REJECT.getStatus())) {
            throw new BusinessCheckException(Message.SETTLEMENT_USED_ERR);
        }
        // Only rejected documents return the occupied amount to the invoice record and pass it to
        // updateLoanFinanceAmount. A draft only reduces its own amount below.
        if ((mortgage.getStatus().intValue() == MortgageStatusEnum.ENTERPRISE_AUDITING_REJECT.getStatus())
            || (mortgage.getStatus().intValue() == MortgageStatusEnum.CAPITAL_AUDITING_REJECT.getStatus())
            || (mortgage.getStatus().intValue() == MortgageStatusEnum.OP_AUDITING_REJECT.getStatus())) {
            LambdaQueryWrapper<MortgageInvoiceRecord> qw = new LambdaQueryWrapper<MortgageInvoiceRecord>()
                    .eq(MortgageInvoiceRecord::getInvoiceRecordId, relation.getInvoiceRecordId());
            MortgageInvoiceRecord record = mortgageInvoiceRecordMapper.selectOne(qw);
            record.setAvailableAmount(NumberUtil.add(record.getAvailableAmount(), relation.getOccupyAmount()));
            record.setUpdateTime(DateUtil.parseLocalDateTime(DateUtil.now()));
            record.setUpdateBy(UserUtils.getUserInfo().getUsername());
            mortgageInvoiceRecordMapper.updateById(record);
            log.info("==x==>更新-供应商的融资金额");
            updateLoanFinanceAmount(mortgage.getLoanRecordId(), relation.getOccupyAmount());
        }
        // The document amount drops by the occupied amount in every allowed status. The relation
        // row is deleted only after the document is saved.
        mortgage.setAmount(NumberUtil.sub(mortgage.getAmount(), relation.getOccupyAmount()));
        mortgage.setUpdateTime(DateUtil.parseLocalDateTime(DateUtil.now()));
        mortgage.setUpdateBy(UserUtils.getUserInfo().getUsername());
        this.mortgageMapper.updateById(mortgage);
        mortgageInvoiceRelationMapper.deleteById(id);
    }

    private void deleteSettlement(Long id) {
        Mortgage mortgage = mortgageMapper.selectById(id);
        if (ObjectUtil.isNull(mortgage)) {
            throw new BusinessCheckException(Message.SEARCH_NO_RESULT);
        }
        // Draft documents are hard-deleted. Rejected ones are passed to cancel with a fixed
        // reason, and any other status is refused.
        if (mortgage.getStatus().intValue() == MortgageStatusEnum.DRAFT.getStatus()) {
            mortgageMapper.deleteById(id);
        } else if ((mortgage.getStatus().intValue() == MortgageStatusEnum.ENTERPRISE_AUDITING_REJECT.getStatus())
            || (mortgage.getStatus().intValue() == MortgageStatusEnum.CAPITAL_AUDITING_REJECT.getStatus())
            || (mortgage.getStatus().intValue() == MortgageStatusEnum.OP_AUDITING_REJECT.getStatus())) {
            this.cancel(id, "移除操作-系统自动取消");
        } else {
            throw new BusinessCheckException(Message.SETTLEMENT_USED_ERR);
        }
    }

    private void deletePayApply(Long id) {
        MortgageTransRelation mortgageTransRelation = mortgageTransRelationMapper.selectById(id);
        Mortgage mortgage = mortgageMapper.selectById(mortgageTransRelation.getMortgageRecordId());
        if (ObjectUtil.isNull(mortgage)) {
            throw new BusinessCheckException(Message.SEARCH_NO_RESULT);
        }
        // 草稿
        if (mortgage.getStatus().intValue() == MortgageStatusEnum.DRAFT.getStatus()) {
            // The actual amount drops by the applied payment and the amount by the transferred
            // amount. For example, actual 900 and amount 1000, less apply 90 and trans 100, leave
            // 810 and 900.
            mortgage.setActualAmount(mortgage.getActualAmount().subtract(mortgageTransRelation.getApplyPayAmount()));
            mortgage.setAmount(mortgage.getAmount().subtract(mortgageTransRelation.getTransAmount()));
            mortgage.setUpdateTime(DateUtil.parseLocalDateTime(DateUtil.now()));
            mortgage.setUpdateBy(UserUtils.getUserInfo().getUsername());
            this.mortgageMapper.updateById(mortgage);
        } else if ((mortgage.getStatus().intValue() == MortgageStatusEnum.ENTERPRISE_AUDITING_REJECT.getStatus())
            || (mortgage.getStatus().intValue() == MortgageStatusEnum.CAPITAL_AUDITING_REJECT.getStatus())
            || (mortgage.getStatus().intValue() == MortgageStatusEnum.OP_AUDITING_REJECT.getStatus())) {
            mortgage.setActualAmount(mortgage.getActualAmount().subtract(mortgageTransRelation.getApplyPayAmount()));
            mortgage.setAmount(mortgage.getAmount().subtract(mortgageTransRelation.getTransAmount()));
            mortgage.setUpdateTime(DateUtil.parseLocalDateTime(DateUtil.now()));
            mortgage.setUpdateBy(UserUtils.getUserInfo().getUsername());
            this.mortgageMapper.updateById(mortgage);
        } else if (MortgageStatusEnum.CAPITAL_AUDITING_PENDING.getStatus() == mortgage.getStatus()) {
            // 银行审批中移除，需按同批次其他单据的审核结果更新状态
            this.handBankApproveDelete(mortgage, mortgageTransRelation);
        } else if (CommonConstant.ONE == mortgageTransRelation.getExpireStatus()) {
            mortgage.setActualAmount(mortgage.getActualAmount().subtract(mortgageTransRelation.getApplyPayAmount()));
            mortgage.setAmount(mortgage.getAmount().subtract(mortgageTransRelation.getTransAmount()));
            mortgage.setUpdateTime(DateUtil.parseLocalDateTime(DateUtil.now()));
            mortgage.setUpdateBy(UserUtils.getUserInfo().getUsername());
            this.mortgageMapper.updateById(mortgage);
        } else {
            throw new BusinessCheckException(Message.SETTLEMENT_USED_ERR);
        }

        // 未到期: 删除关联记录并同步付款单状态
        if (CommonConstant.ZERO == mortgageTransRelation.getExpireStatus()) {
            // 该产品的单据需释放发票可转让额度
            if (ProductEnum.WILMAR_ABC.getCode().equals(mortgage.getProductCode())) {
                this.releaseInvoiceAmount(mortgageTransRelation);
            } else {
                mortgageTransRelationMapper.deleteById(id);
            }
            if (mortgage.getStatus().intValue() == MortgageStatusEnum.DRAFT.getStatus()) {
                // A draft push carries only the trans number, the REMOVE status and the product
                // code. The amount, fee, rate and date fields are empty.
                Boolean boo = middleStationInterfaceHelper.updatePayApplyStatus(
                    mortgageTransRelation.getTransNo(),
                    PaymentApplyStatusEnum.REMOVE.getStatus(),
                    "", "", "", "", "", "", "", mortgage.getProductCode(), null);
                // A false result throws PAYMENT_APPLY_FAIL_ERROR. The database changes above run
                // in batchDelete's transaction, so they roll back with it.
                if (!boo) {
                    throw new BusinessCheckException(Message.PAYMENT_APPLY_FAIL_ERROR);
                } else {
                    log.info("[同步付款单据状态初始化响应] boo:{}", boo);
                }
            } else {
                // A non-draft removal is pushed with amount and fee at 2 places HALF_UP (1234.565
                // becomes 1234.57). The annualized rate is divided by 100 to 4 places (4.35
                // becomes 0.0435), and the pay date is sent as yyyyMMdd. The status checked above
                // may already have been changed by handBankApproveDelete.
                LambdaQueryWrapper<AdvancePaymentConfig> qw = new LambdaQueryWrapper<AdvancePaymentConfig>()
                        .eq(AdvancePaymentConfig::getRecordId, mortgage.getAdvancePaymentId());
                AdvancePaymentConfig advancePaymentConfig = advancePaymentConfigMapper.selectOne(qw);
                // 推送付款状态为移除
                Boolean boo = middleStationInterfaceHelper.updatePayApplyStatus(mortgageTransRelation.getTransNo(),
                    PaymentApplyStatusEnum.REMOVE.getStatus(),
                    mortgageTransRelation.getApplyPayAmount().setScale(CommonConstant.TWO, RoundingMode.HALF_UP).toString(),
                    mortgageTransRelation.getApplyPayFee().setScale(CommonConstant.TWO, RoundingMode.HALF_UP).toString(),
                    advancePaymentConfig.getAnnualizedRate().divide(new BigDecimal("100"), CommonConstant.FOUR, RoundingMode.HALF_UP).toString(),
                    mortgageTransRelation.getApplyPayDate().toLocalDate().format(DateTimeFormatter.ofPattern("yyyyMMdd")), "", "", "", mortgage.getProductCode(), null);
                if (!boo) {
                    throw new BusinessCheckException(Message.PAYMENT_APPLY_FAIL_ERROR);
                } else {
                    log.info("[同步付款单据状态初始化响应] boo:{}", boo);
                }
            }
        } else {
            // Expired relations are deleted and reported as REMOVE with empty amount fields,
            // whatever the product.
            mortgageTransRelationMapper.deleteById(id);
            Boolean boo = middleStationInterfaceHelper.updatePayApplyStatus(
                mortgageTransRelation.getTransNo(),
                PaymentApplyStatusEnum.REMOVE.getStatus(),
                "", "", "", "", "", "", "", mortgage.getProductCode(), null);
            if (!boo) {
                throw new BusinessCheckException(Message.PAYMENT_APPLY_FAIL_ERROR);
            } else {
                log.info("[同步付款单据状态初始化响应] boo:{}", boo);
            }
        }
    }

    /**
     * 银行审批中移除，若同批次其他单据全部审核通过或全部审核拒绝则更新状态，并扣减债权金额
     *
     * @param mortgage              债权单据
     * @param mortgageTransRelation 待移除的付款申请关联
     */
    private void handBankApproveDelete(Mortgage mortgage, MortgageTransRelation mortgageTransRelation) {
        // The other relations under the same transNo decide the new status. The one being removed
        // is left out by recordId. Its row is deleted later by the caller, not here.
        List<MortgageTransRelation> mortgageTransRelations = this.mortgageTransRelationMapper.selectListByTransNo(mortgageTransRelation.getTransNo());
        List<MortgageTransRelation> trans = mortgageTransRelations.stream()
                .filter(item -> !item.getRecordId().equals(mortgageTransRelation.getRecordId()))
                .collect(Collectors.toList());
        // If no other relation shares this transNo, allMatch is true for both flags, so the status
        // ends as CAPITAL_AUDITING_REJECT because that assignment runs second. If the other
        // relations have mixed results, the status stays unchanged.
        boolean passFlag = trans.stream()
                .allMatch(tran -> MortgageStatusEnum.CAPITAL_AUDITING_PASS.getStatus() == tran.getStatusExt());
        boolean rejectFlag = trans.stream()
                .allMatch(tran -> MortgageStatusEnum.CAPITAL_AUDITING_REJECT.getStatus() == tran.getStatusExt());
        if (passFlag) {
            mortgage.setStatus(MortgageStatusEnum.CAPITAL_AUDITING_PASS.getStatus());
        }
        if (rejectFlag) {
            mortgage.setStatus(MortgageStatusEnum.CAPITAL_AUDITING_REJECT.getStatus());
        }
        // 扣减债权实际金额和单据金额
        mortgage.setActualAmount(mortgage.getActualAmount().subtract(mortgageTransRelation.getApplyPayAmount()));
        mortgage.setAmount(mortgage.getAmount().subtract(mortgageTransRelation.getTransAmount()));
        mortgage.setUpdateTime(DateUtil.parseLocalDateTime(DateUtil.now()));
        mortgage.setUpdateBy(UserUtils.getUserInfo().getUsername());
        int size = this.mortgageMapper.updateById(mortgage);
        log.info("【更新债权完成】 size:{}, mortgage:{}", size, JSON.toJSONString(mortgage));
    }

    /**
     * 释放可转让额度
     *
     * @param mortgageTransRelation mortgageTransRelation
     */
    private void releaseInvoiceAmount(MortgageTransRelation mortgageTransRelation) {
        // The relation is deleted here, which is why the caller's WILMAR_ABC branch does not call
        // deleteById itself.
        mortgageTransRelation.deleteById();
        // 通过付款申请单号查询发票关联记录
        String transNo = mortgageTransRelation.getTransNo();
        List<TransInvoiceRelation> transInvoiceRelations = this.transInvoiceRelationMapper.selectListByTransNo(transNo);
        // 移除付款申请单对应发票关联表
        transInvoiceRelations.stream().forEach(item -> {
            // Rows are flagged as deleted rather than removed.
            item.setIsDelete(DeleteFlagEnum.DELETE.getFlag());
            item.updateById();
        });
        // 获取转让可用额度的发票对象
        String settlementNo = mortgageTransRelation.getSettlementNo();
        List<MortgageInvoiceRecord> mortgageInvoiceRecords = this.mortgageInvoiceRecordMapper.selectListBySettlementNo(settlementNo);
        // The rows soft-deleted above are still used here from memory. Each relation's use amount
        // goes back to every invoice record of the settlement that matches on both invoice number
        // and code, so several relations on one invoice add up.
        transInvoiceRelations.stream().forEach(item -> {
            item.getInvoiceUseAmount();
            mortgageInvoiceRecords.stream().forEach(invoice -> {
                if (invoice.getInvoiceNo().equals(item.getInvoiceNo()) && invoice.getInvoiceCode().equals(item.getInvoiceCode())) {
                    invoice.setAvailableAmount(invoice.getAvailableAmount().add(item.getInvoiceUseAmount()));
                    // compareTo returns 1 when the available amount exceeds the invoice amount.
                    // For example, amount 1000, available 300 and use 800 give 1100, which throws.
                    // The exception rolls back the whole batch, including the deletes above.
                    if (invoice.getAvailableAmount().compareTo(invoice.getAmount()) == 1) {
                        log.warn("[发票可用金额大于发票金额] availableAmount:{}, amount:{}", invoice.getAvailableAmount(), invoice.getAmount());
                        throw new BusinessCheckException(Message.INVOICE_AVAILABLE_AMOUNT_ERROR);
                    }
                    invoice.updateById();
                }
            });
        });
    }
}
