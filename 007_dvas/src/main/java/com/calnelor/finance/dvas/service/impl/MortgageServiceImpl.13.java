package com.calnelor.finance.dvas.service.impl;
import cn.hutool.core.collection.CollUtil;
import cn.hutool.core.date.DateUtil;
import cn.hutool.core.map.MapUtil;
import cn.hutool.core.util.NumberUtil;
import cn.hutool.core.util.StrUtil;

import com.alibaba.fastjson.JSON;
import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.google.common.collect.Lists;
import com.calnelor.finance.dvas.accModel.shbank.mc.applyFinancingLoan.rep.ApplyFinancingLoanBOSEBankData;
import com.calnelor.finance.dvas.accModel.shbank.mc.applyFinancingLoan.req.ApplyFinancingLoanReqParam;
import com.calnelor.finance.dvas.accModel.shbank.mc.qryLoanApplyRes.LoanApplyResultEnum;
import com.calnelor.finance.dvas.accModel.shbank.mc.qryLoanApplyRes.rep.QryLoanApplyResBOSEBankData;
import com.calnelor.finance.dvas.accModel.shbank.mc.qryLoanApplyRes.rep.QryLoanApplyResOpRep;
import com.calnelor.finance.dvas.accModel.shbank.mc.qryLoanApplyRes.req.QryLoanApplyResReqParam;
import com.calnelor.finance.dvas.business.config.MortgageOperateLogContent;
import com.calnelor.finance.dvas.config.shbank.ShBankConfig;
import com.calnelor.finance.dvas.constant.CommonConstant;
import com.calnelor.finance.dvas.dto.MessageInfoReq;
import com.calnelor.finance.dvas.dto.MortgageInfoDto;
import com.calnelor.finance.dvas.entity.AdvancePaymentConfig;
import com.calnelor.finance.dvas.entity.Mortgage;
import com.calnelor.finance.dvas.entity.MortgageInvoiceRecord;
import com.calnelor.finance.dvas.entity.MortgageInvoiceRelation;
import com.calnelor.finance.dvas.entity.MortgageLoanRecord;
import com.calnelor.finance.dvas.entity.MortgageTransRelation;
import com.calnelor.finance.dvas.entity.Product;
import com.calnelor.finance.dvas.enums.ExpireStatusEnum;
import com.calnelor.finance.dvas.enums.Message;
import com.calnelor.finance.dvas.enums.MessageTemplateEnum;
import com.calnelor.finance.dvas.enums.MortgageLoanRecordEnum;
import com.calnelor.finance.dvas.enums.MortgageStatusEnum;
import com.calnelor.finance.dvas.enums.PaymentApplyStatusEnum;
import com.calnelor.finance.dvas.enums.ProductEnum;
import com.calnelor.finance.dvas.enums.TransTypeEnum;
import com.calnelor.finance.dvas.exception.BusinessCheckException;
import com.calnelor.finance.dvas.repository.AdvancePaymentConfigMapper;
import com.calnelor.finance.dvas.repository.MortgageInvoiceRecordMapper;
import com.calnelor.finance.dvas.repository.MortgageInvoiceRelationMapper;
import com.calnelor.finance.dvas.repository.MortgageLoanRecordMapper;
import com.calnelor.finance.dvas.repository.MortgageMapper;
import com.calnelor.finance.dvas.repository.MortgageTransRelationMapper;
import com.calnelor.finance.dvas.repository.ProductInfoRefMapper;
import com.calnelor.finance.dvas.repository.ProductMapper;
import com.calnelor.finance.dvas.service.api.IMessageService;
import com.calnelor.finance.dvas.service.api.IMortgageService;
import com.calnelor.finance.dvas.service.api.shbank.IShBankService;
import com.calnelor.finance.dvas.util.MiddleStationInterfaceHelper;
import com.calnelor.finance.dvas.util.UserUtils;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.time.format.DateTimeFormatter;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import javax.annotation.Resource;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.scheduling.annotation.Async;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.util.ObjectUtils;

/**
 * Service for mortgage records: cancelling a mortgage, applying for a loan through IShBankService,
 * polling loan results, and recalculating the mortgage status from the successful loans.
 */
@Service
public class MortgageServiceImpl extends ServiceImpl<MortgageMapper, Mortgage> implements IMortgageService {

    private static final Logger log = LoggerFactory.getLogger(MortgageServiceImpl.class);

    @Autowired
    private MortgageMapper mortgageMapper;

    @Autowired
    private MortgageInvoiceRecordMapper mortgageInvoiceRecordMapper;

    @Autowired
    private MortgageInvoiceRelationMapper mortgageInvoiceRelationMapper;

    @Autowired
    private MortgageInvoiceRecordServiceImpl mortgageInvoiceRecordServiceImpl;

    @Autowired
    private MortgageLoanRecordMapper mortgageLoanRecordMapper;

    @Autowired
    private MiddleStationInterfaceHelper middleStationInterfaceHelper;

    @Autowired
    private IMessageService messageService;

    @Autowired
    private IShBankService shBankService;

    @Autowired
    private ProductMapper productMapper;

    @Autowired
    private MortgageOperateLogContent operateLogContent;

    @Resource
    private AdvancePaymentConfigMapper advancePaymentConfigMapper;

    @Autowired
    private MortgageTransRelationMapper mortgageTransRelationMapper;

    @Resource
    private ProductInfoRefMapper productInfoRefMapper;

    /**
     * 供应商债权——资产转让-取消申请
     */
    @Transactional
    public Boolean cancel(Long mortgageRecordId, String reason) {
        log.info("==x==>供应商债权转让-取消申请>>>>>>>>start:债权主键ID:[{}],原因:[{}]", mortgageRecordId, reason);
        // The reason is checked before any lookup and is stored as the delete reason.
        if (StrUtil.isBlank(reason)) {
            throw new BusinessCheckException(Message.NO_REASON_ERR);
        }
        Mortgage mortgage = mortgageMapper.selectById(mortgageRecordId);
        // Delete flag 1 marks a mortgage that is already cancelled, so a second cancel is
        // rejected.
        if (mortgage.getDeleteFlag() == 1) {
            throw new BusinessCheckException(Message.SETTLEMENT_CANCEL_ERR);
        }
        LambdaQueryWrapper<MortgageTransRelation> mortgageTransQueryWrapper = new LambdaQueryWrapper<MortgageTransRelation>()
                .eq(MortgageTransRelation::getMortgageRecordId, mortgageRecordId)
                .eq(MortgageTransRelation::getExpireStatus, CommonConstant.ZERO);
        Integer count = mortgageTransRelationMapper.selectCount(mortgageTransQueryWrapper);

        // Cancel is allowed when the mortgage is in one of the three reject statuses, or when it
        // has no unexpired transaction relation (expire status 0). Anything else is rejected.
        if (mortgage.getStatus() != MortgageStatusEnum.ENTERPRISE_AUDITING_REJECT.getStatus()
                && mortgage.getStatus() != MortgageStatusEnum.CAPITAL_AUDITING_REJECT.getStatus()
                && mortgage.getStatus() != MortgageStatusEnum.OP_AUDITING_REJECT.getStatus()
                && count > 0) {
            // 提示 不符合操作，
            throw new BusinessCheckException(Message.SETTLEMENT_CANCEL_ERR);
        }
        log.info("==x==>更新-债权表状态");
        // These field changes are saved only in the two branches below: the mapper update for
        // settlement, and the active-record update for payment apply. For any other trans type
        // nothing is saved and FALSE is returned.
        mortgage.setDeleteFlag(1);
        mortgage.setDeleteReason(reason);
        mortgage.setUpdateTime(DateUtil.parseLocalDateTime(DateUtil.now()));
        mortgage.setUpdateBy(UserUtils.getUserInfo().getUsername());
        log.info("==x==>更新-发票的可用额度");
        // The product's trans type decides which release path runs below.
        Product product = productMapper.queryProductByCode(mortgage.getProductCode());
        //查询产品对应的类型
        String code = productInfoRefMapper.selectTransTypeByProductId(product.getRecordId());
        //1，如果产品是供应商保理。释放债权使用金额
        if (TransTypeEnum.SETTLEMENT.getType().toString().equals(code)) {
            LambdaQueryWrapper<MortgageInvoiceRelation> relationQw = new LambdaQueryWrapper<MortgageInvoiceRelation>()
                    .eq(MortgageInvoiceRelation::getMortgageRecordId, mortgage.getRecordId());
            List<MortgageInvoiceRelation> relations = mortgageInvoiceRelationMapper.selectList(relationQw);
            // Keys are invoice record ids. Two relations for the same invoice make toMap throw
            // IllegalStateException, and a null occupied amount throws NullPointerException.
            // Either one rolls back the whole cancel.
            Map<String, BigDecimal> amountMap = relations.stream().collect(Collectors.toMap(MortgageInvoiceRelation::getInvoiceRecordId, MortgageInvoiceRelation::getOccupyAmount));
            // 发票表记录，添加可用金额
            LambdaQueryWrapper<MortgageInvoiceRecord> recordQw = new LambdaQueryWrapper<MortgageInvoiceRecord>()
                    .in(MortgageInvoiceRecord::getInvoiceRecordId, relations.stream().map(MortgageInvoiceRelation::getInvoiceRecordId).collect(Collectors.toList()));
            List<MortgageInvoiceRecord> recordList = mortgageInvoiceRecordMapper.selectList(recordQw);
            recordList.forEach(s -> {
                // Gives back the amount this mortgage occupied. Hutool's add treats null as zero.
                // For example, available 300.00 plus occupied 700.00 restores 1000.00.
                s.setAvailableAmount(NumberUtil.add(s.getAvailableAmount(), amountMap.get(s.getInvoiceRecordId())));
                s.setUpdateTime(DateUtil.parseLocalDateTime(DateUtil.now()));
                s.setUpdateBy(UserUtils.getUserInfo().getUsername());
            });
            mortgageInvoiceRecordServiceImpl.saveOrUpdateBatch(recordList);

            log.info("==x==>更新-供应商的融资金额");
            mortgageMapper.updateById(mortgage);
            updateLoanFinanceAmount(mortgage.getLoanRecordId(), mortgage.getAmount());
            return true;
        // 如果产品是应付账款融资，调用计费删除申请
        } else if (TransTypeEnum.PAYMENT_APPLY.getType().toString().equals(code)) {
            boolean b = mortgage.updateById();
            log.info("[更新债权状态完成] boo:{}", b);
            LambdaQueryWrapper<AdvancePaymentConfig> qw = new LambdaQueryWrapper<AdvancePaymentConfig>()
                    .eq(AdvancePaymentConfig::getRecordId, mortgage.getAdvancePaymentId());
            AdvancePaymentConfig advancePaymentConfig = advancePaymentConfigMapper.selectOne(qw);
            LambdaQueryWrapper<MortgageTransRelation> lqw = new LambdaQueryWrapper<MortgageTransRelation>()
                    .eq(MortgageTransRelation::getMortgageRecordId, mortgage.getRecordId());
            // 删除债权流水
            mortgageTransRelationMapper.selectList(lqw).forEach(item -> {
                Integer expireStatus = item.getExpireStatus();
                if (ExpireStatusEnum.NOT_EXPIRED.getCode() == expireStatus) {
                    // For WILMAR_ABC the unexpired relation is handed to releaseInvoiceAmount
                    // instead of being deleted here.
                    if (ProductEnum.WILMAR_ABC.getCode().equals(mortgage.getProductCode())){
                        releaseInvoiceAmount(item);
                    }else {
                        item.deleteById();
                    }
                    // Unexpired items send the payment terms. Amounts are rounded HALF_UP to 2
                    // decimals (1234.565 gives "1234.57"). The annualized rate goes from percent
                    // to a 4-decimal fraction (5.5 gives "0.0550"). The pay date is sent as
                    // yyyyMMdd.
                    Boolean boo = middleStationInterfaceHelper.updatePayApplyStatus(item.getTransNo(),
                            PaymentApplyStatusEnum.REMOVE.getStatus(), item.getApplyPayAmount().setScale(CommonConstant.TWO, RoundingMode.HALF_UP).toString(), item.getApplyPayFee().setScale(CommonConstant.TWO, RoundingMode.HALF_UP).toString(),
                            advancePaymentConfig.getAnnualizedRate().divide(new BigDecimal("100"), CommonConstant.FOUR, RoundingMode.HALF_UP).toString(),
                            item.getApplyPayDate().toLocalDate().format(DateTimeFormatter.ofPattern("yyyyMMdd")), "", "",
                            "", mortgage.getProductCode(),null);
                    // BusinessCheckException is unchecked, since it is thrown from inside a
                    // lambda. It rolls back the rows changed in this transaction. Status updates
                    // already sent to the middle station for earlier items stay as sent.
                    if (!boo) {
                        throw new BusinessCheckException(Message.PAYMENT_APPLY_FAIL_ERROR);
                    }
                } else {
                    item.deleteById();
                    // Expired items send only the remove status and the product code; every term
                    // is an empty string.
                    Boolean boo = middleStationInterfaceHelper.updatePayApplyStatus(item.getTransNo(),
                            PaymentApplyStatusEnum.REMOVE.getStatus(), "", "", "", "", "", "", "", mortgage.getProductCode(),null);
                    if (!boo) {
                        throw new BusinessCheckException(Message.PAYMENT_APPLY_FAIL_ERROR);
                    }
                    log.info("[同步付款单据状态初始化响应] boo:{}", boo);
                }
            });
            return true;
        }
        return Boolean.FALSE;
    }

    /**
     * @Description: 申请贷款
     * @Param: [recordId, amount]
     * @Return: java.lang.Boolean
     */
    @Override
    @Transactional(rollbackFor = Exception.class)
    public Boolean approveLoan(Long recordId, BigDecimal amount) {
        log.info("approveLoan recordId:{} , amount: {}",recordId,amount);
        // No matching mortgage returns false before any bank call.
        Mortgage mortgage = mortgageMapper.getMortgageByAssertNoForUpdate(recordId);
        if (mortgage == null){
            log.error("mortgage is null");
            return  false;
        }
        log.info("mortgage :{}",JSON.toJSONString(mortgage));
        MortgageInfoDto mortgageInfoDto = new MortgageInfoDto();
        BeanUtils.copyProperties(mortgage,mortgageInfoDto);
        // queryLoanApplyResult reads the mortgage id from this field, so it must be set before the
        // refresh. The refresh runs before validation, so validation sees loan records and
        // mortgage status already updated from the bank.
        mortgageInfoDto.setMortgageRecordId(mortgage.getRecordId());
        //先查询一次放款状态
        queryLoanApplyResult(mortgageInfoDto);
        //查询状态为未放款 通过申请放款接口放款
        //校验 实际放款额度amount 不能超过 业务限额
        validateApproveAmount(mortgage, amount);
        MortgageLoanRecord mortgageLoanRecord = buildMortgageLoanRecord(amount, mortgage);
        //step1 申请放款
        applyFinancingLoan(mortgageLoanRecord, mortgage.getCompanyRecordId());
        return true;
    }

    private Boolean applyFinancingLoan(MortgageLoanRecord mortgageLoanRecord, Long companyRecordId) {
        ApplyFinancingLoanReqParam applyFinancingLoanReqParam = buildApplyFinancingLoanReqParam(mortgageLoanRecord);
        // 放款申请接口
        ApplyFinancingLoanBOSEBankData applyFinancingLoanBOSEBankData = shBankService.applyFinancingLoan(applyFinancingLoanReqParam, companyRecordId);
        // The return code is compared case-insensitively. A rejected request is still stored, as
        // Loan_Wait with the returned serial number, and queryLoanApplyResult re-queries waiting
        // records too.
        if (applyFinancingLoanBOSEBankData.getOpRep().getRetCode().equalsIgnoreCase(ShBankConfig.getSuccessCode())) {
            // 申请中 ：此时表示已受理放款申请
            mortgageLoanRecord.setStatus(MortgageLoanRecordEnum.Loan_Applying.getState());
        } else {
            log.warn("[调用服务响应失败-调用上海银行放款申请接口响应失败] response:{}", JSON.toJSONString(applyFinancingLoanBOSEBankData));
            // 未放款
            mortgageLoanRecord.setStatus(MortgageLoanRecordEnum.Loan_Wait.getState());
        }
        mortgageLoanRecord.setTradeNo(applyFinancingLoanBOSEBankData.getOpRep().getSerialNo());
        // The record is inserted only after the bank call. approveLoan returns true whether or not
        // the bank accepted the request.
        mortgageLoanRecordMapper.insert(mortgageLoanRecord);
        return true;
    }

    /**
     * @Description: 查询贷款申请结果+发送短信+更新债权单据状态
     * @Param: [mortgageInfoDto]
     * @Return: java.lang.Boolean
     */
    @Override
    public Boolean queryLoanApplyResult(MortgageInfoDto mortgageInfoDto) {
        log.info("queryLoanApplyResult mortgageInfoDto:{}",mortgageInfoDto);
        // step1 查询贷款申请记录表数据
        List<Integer> statusList = Lists.newArrayList(MortgageLoanRecordEnum.Loan_Applying.getState(),
                MortgageLoanRecordEnum.Loan_Wait.getState());
        List<MortgageLoanRecord> mortgageLoanRecordList = mortgageLoanRecordMapper.getMortgageLoanRecordForQueryLoanApplyResult(statusList, mortgageInfoDto.getMortgageRecordId());
        // step2 挨个查询放款状态
        for (MortgageLoanRecord mortgageLoanRecord : mortgageLoanRecordList) {
            // 查询放款状态并更新数据 step3
            MortgageLoanRecordEnum mortgageLoanRecordEnum = qryLoanApplyResToSHBank(mortgageLoanRecord, mortgageInfoDto.getCompanyRecordId());
            // Only a success or fail result sends a message. A failed send is logged and does not
            // stop the loop.
            sendMessageLoanApplyResult(mortgageInfoDto, mortgageLoanRecordEnum);//step4 发送短信
        }
        //重新计算债权状态，更新债权
        calculateMortgageStatus(mortgageInfoDto.getMortgageRecordId()); //step5 更新债权状态
        return true;
    }

    /**
     * @Description: 短信发送
     * @Param: [mortgageInfoDto, mortgageLoanRecordEnum]
     * @Return: void
     */
    private void sendMessageLoanApplyResult(MortgageInfoDto mortgageInfoDto, MortgageLoanRecordEnum mortgageLoanRecordEnum) {
        if (mortgageLoanRecordEnum == MortgageLoanRecordEnum.Loan_Success) {
            if (!messageService.sendMessage(MessageTemplateEnum.LOAN_TRUE, buildLoanApplyResultMessage(mortgageInfoDto))) {
                log.error("queryLoanApplyResult messageService.sendMessage fail,mortgageInfoDto:{}", mortgageInfoDto);
            }
        } else if (mortgageLoanRecordEnum == MortgageLoanRecordEnum.Loan_Fail) {
            if (!messageService.sendMessage(MessageTemplateEnum.LOAN_FALSE, buildLoanApplyResultMessage(mortgageInfoDto))) {
                log.error("queryLoanApplyResult messageService.sendMessage fail,mortgageInfoDto:{}", mortgageInfoDto);
            }
        }
    }

    /**
     * @Description: 供应商提交 短信发送
     * @Param: [list]
     * @Return: void
     */
    @Async
    public void sendMessageSubmit(List<Mortgage> list) {
        // @Async takes effect only when called through the Spring proxy. One message goes to the
        // current user for each mortgage, and the send result is not checked.
        list.forEach(item -> {
            MessageInfoReq messageInfoReq = new MessageInfoReq();
            messageInfoReq.setReceiverIds(CollUtil.newArrayList(UserUtils.getUserInfo().getId()));
            messageInfoReq.setType(1);
            messageInfoReq.setScope("SINGLE");
            messageInfoReq.setParamsMap(MapUtil.of("assetNumber", item.getAssertNo()));
            messageInfoReq.setTenantId(UserUtils.getUserInfo().getTenantId());
            messageService.sendMessage(MessageTemplateEnum.ADVANCE_PAYMENT_COMMIT_SUCCESS,
                    messageInfoReq);
        });
    }

    /**
     * @Description: 根据已放款金额重新计算并更新债权状态
     * @Param: [mortgageRecordId]
     * @Return: int
     */
    public int calculateMortgageStatus(Long mortgageRecordId) {
        List<MortgageLoanRecord> mortgageLoanRecordList = mortgageLoanRecordMapper.getMortgageLoanRecordByMortgageRecordId(mortgageRecordId);
        Mortgage mortgage = mortgageMapper.selectById(mortgageRecordId);
        BigDecimal alreadyAmount = new BigDecimal(0);
        for (MortgageLoanRecord mortgageLoanRecord : mortgageLoanRecordList) {
            // Only Loan_Success records count toward the loaned sum.
            if (mortgageLoanRecord.getStatus().intValue() == MortgageLoanRecordEnum.Loan_Success.getState()) {
                alreadyAmount = alreadyAmount.add(mortgageLoanRecord.getAmount());
            }
        }
        Boolean updateFlag = false;
        //判定债权状态
        if (alreadyAmount.equals(mortgage.getAmount())) {
            mortgage.setStatus(MortgageStatusEnum.ALREADY_LOAN.getStatus());
            updateFlag = true;
        } else if (alreadyAmount.compareTo(BigDecimal.ZERO) == 1) {
            mortgage.setStatus(MortgageStatusEnum.PARTIAL_LOAN.getStatus());
            updateFlag = true;
        }
        if (updateFlag) {
            return mortgageMapper.updateStatusByIdApprove(mortgage.getStatus(), mortgage.getRecordId(), null, UserUtils.getUserInfo().getUsername());
        }
        return 0;
    }

    private MortgageLoanRecordEnum qryLoanApplyResToSHBank(MortgageLoanRecord mortgageLoanRecord, Long companyRecordId) {
        QryLoanApplyResReqParam qryLoanApplyResReqParam = new QryLoanApplyResReqParam();
        qryLoanApplyResReqParam.setChannelLoanNo(mortgageLoanRecord.getTradeNo());
        QryLoanApplyResBOSEBankData qryLoanApplyResBOSEBankData = shBankService.qryLoanApplyRes(qryLoanApplyResReqParam, companyRecordId);
        MortgageLoanRecordEnum mortgageLoanRecordEnum = null;
        QryLoanApplyResOpRep qryLoanApplyResOpRep = qryLoanApplyResBOSEBankData.getOpRep();
        // 根据银行返回结果映射放款记录状态
        if (!qryLoanApplyResOpRep.getRetCode().equalsIgnoreCase(ShBankConfig.getSuccessCode())) {
            mortgageLoanRecordEnum = MortgageLoanRecordEnum.Loan_Fail;
        } else if (qryLoanApplyResOpRep.getStat().equalsIgnoreCase(LoanApplyResultEnum.Loan_Success.getState())
                && !ObjectUtils.isEmpty(qryLoanApplyResOpRep.getLoanNo())) {
            mortgageLoanRecordEnum = MortgageLoanRecordEnum.Loan_Success;
        } else if (qryLoanApplyResOpRep.getStat().equalsIgnoreCase(LoanApplyResultEnum.Loan_Success.getState())
                && ObjectUtils.isEmpty(qryLoanApplyResOpRep.getLoanNo())) {
            mortgageLoanRecordEnum = MortgageLoanRecordEnum.Loan_Applying;
        } else if (qryLoanApplyResOpRep.getStat().equalsIgnoreCase(LoanApplyResultEnum.Loan_Fail.getState())) {
            mortgageLoanRecordEnum = MortgageLoanRecordEnum.Loan_Fail;
        } else if (qryLoanApplyResOpRep.getStat().equalsIgnoreCase(LoanApplyResultEnum.Loan_Processing.getState())) {
            mortgageLoanRecordEnum = MortgageLoanRecordEnum.Loan_Applying;
        }
        // The new status and the raw bank response are stored together in one update.
        mortgageLoanRecord.setStatus(mortgageLoanRecordEnum.getState());
        mortgageLoanRecord.setResponseData(JSON.toJSONString(qryLoanApplyResOpRep));
        mortgageLoanRecordMapper.updateStatusByRecordId(mortgageLoanRecord.getStatus(), mortgageLoanRecord.getRecordId(), mortgageLoanRecord.getResponseData());

        if (MortgageLoanRecordEnum.Loan_Success.equals(mortgageLoanRecordEnum)) {
            //1. 放款成功 增加日志
            String logContent = operateLogContent.getLoanSuccess();
            // setScale(2) has no rounding mode. 100.5 becomes 100.50, but an amount needing more
            // than two decimals throws ArithmeticException.
            String content = String.format(logContent, mortgageLoanRecord.getAmount().setScale(2));
            insertOperateLog(mortgageLoanRecord.getMortgageRecordId(), MortgageStatusEnum.PARTIAL_LOAN.getStatus(), content);
        }
        return mortgageLoanRecordEnum;
    }

}
