package com.calnelor.finance.dvas.service.impl;

import cn.hutool.core.bean.BeanUtil;
import cn.hutool.core.collection.CollUtil;
import cn.hutool.core.date.DateUtil;
import cn.hutool.core.util.NumberUtil;
import cn.hutool.core.util.StrUtil;

import com.alibaba.fastjson.JSON;
import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.calnelor.finance.dvas.accModel.shbank.mc.mCAgrmtContrQuery.rep.MCAgrmtContrQueryOpRep;
import com.calnelor.finance.dvas.api.mortgage.MortgageApplyResponse;
import com.calnelor.finance.dvas.business.config.MortgageOperateLogContent;
import com.calnelor.finance.dvas.constant.CommonConstant;
import com.calnelor.finance.dvas.dto.MortgageDto;
import com.calnelor.finance.dvas.entity.Loan;
import com.calnelor.finance.dvas.entity.Mortgage;
import com.calnelor.finance.dvas.entity.MortgageInvoiceRelation;
import com.calnelor.finance.dvas.entity.MortgageOperationLog;
import com.calnelor.finance.dvas.entity.ProductCreditInfo;
import com.calnelor.finance.dvas.enums.Message;
import com.calnelor.finance.dvas.enums.MortgageStatusEnum;
import com.calnelor.finance.dvas.exception.BusinessCheckException;
import com.calnelor.finance.dvas.repository.LoanMapper;
import com.calnelor.finance.dvas.repository.MortgageMapper;
import com.calnelor.finance.dvas.repository.ProductCreditInfoMapper;
import com.calnelor.finance.dvas.repository.ProductMapper;
import com.calnelor.finance.dvas.service.api.IMortgageOperationLogService;
import com.calnelor.finance.dvas.service.api.IMortgageService;
import com.calnelor.finance.dvas.service.api.IReceivableService;
import com.calnelor.finance.dvas.util.UserUtils;
import com.calnelor.finance.dvas.vo.MortgageOperationLogVo;
import java.math.BigDecimal;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;
import lombok.extern.slf4j.Slf4j;
import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.scheduling.annotation.Async;
import org.springframework.stereotype.Service;
import org.springframework.util.CollectionUtils;

@Service
@Slf4j
public class MortgageServiceImpl extends ServiceImpl<MortgageMapper, Mortgage> implements IMortgageService {
    @Autowired
    private MortgageMapper mortgageMapper;
    @Autowired
    private LoanMapper loanMapper;
    @Autowired
    private MortgageOperationLogServiceImpl mortgageOperationLogServiceImpl;
    @Autowired
    private IReceivableService iReceivableService;
    @Autowired
    private ProductCreditInfoMapper productCreditInfoMapper;
    @Autowired
    private ProductMapper productMapper;
    @Autowired
    private MortgageOperateLogContent operateLogContent;
    @Autowired
    private IMortgageOperationLogService logService;

    private boolean pushMortgageToShBank(String flag, List<Mortgage> mortgageList) {
        if (CollectionUtils.isEmpty(mortgageList)) {
            log.info("mortgageList is null.");
            return true;
        }
        for (Mortgage mortgage : mortgageList) {
            MortgageDto mortgageDto = new MortgageDto();
            BeanUtils.copyProperties(mortgage, mortgageDto);
            Loan loan = loanMapper.selectById(mortgageDto.getLoanRecordId());
            // The name is built as F_<creditApplyNo>_<assertNo>_YL.
            String zipFileName = "F_" + loan.getCreditApplyNo() + "_" + mortgage.getAssertNo() + "_" + "YL";
            log.info("pushMortgageToShBank-zipFileName {}", zipFileName);
            // 文件打包给资方
            Boolean compressFileForCapitalResult = compressFileForCapital(mortgageDto, zipFileName, flag);
            // A failed packaging skips only this mortgage. The method still returns true, so
            // per-item failures show up only in the log.
            if (!compressFileForCapitalResult) {
                log.info("通用文件下载失败 mortgage:{}", mortgage);
                continue;
            }
            // 应收导入资方
            Boolean importReceivableResult = iReceivableService.importReceivable(mortgageDto);
            // compressFileForCapitalResult is always true here because of the continue above, so
            // only the import result decides whether the status moves to capital auditing pending.
            if (compressFileForCapitalResult && importReceivableResult) {
                int updateSize = mortgageMapper.updateStatusByIdApprove(MortgageStatusEnum.CAPITAL_AUDITING_PENDING.getStatus(),
                        mortgage.getRecordId(), null, UserUtils.getUserInfo().getUsername());
                Boolean boo = insertOperateLog(mortgage.getRecordId(), MortgageStatusEnum.CAPITAL_AUDITING_PENDING.getStatus(), operateLogContent.getCapitalAuditingPending());
                log.info("mortgage:{} ,updateSize:{}, boo:{}", mortgage, updateSize, boo);
            }

        }
        return true;
    }


    public Boolean insertOperateLog(Long recordId, int state, String content) {
        MortgageOperationLogVo logVo = new MortgageOperationLogVo();
        logVo.setMortgageRecordId(recordId);
        logVo.setStatus(state);
        logVo.setOperateContent(content);
        return logService.insertLog(logVo);
    }

    /**
     * 校验签约、合同编号及合同时间
     *
     * @param companyRecordId
     * @param centerConsumerRecordId
     * @param productCode
     * @param transType              交易类型
     * @return
     */
    private Loan checkLoanSign(Long companyRecordId, Long centerConsumerRecordId,
                               String productCode, Integer transType) {
        List<Loan> loans = loanMapper.queryLoanInfoByCenterConsumerRecordId(centerConsumerRecordId, companyRecordId, productCode);
        if (CollUtil.isEmpty(loans)) {
            throw new BusinessCheckException(Message.NO_AGREEMENT_SIGN_ERR);
        }
        // Only the first returned loan is used. It must have status 1 and a contract number.
        Loan loan = loans.get(0);
        if (CommonConstant.ONE.intValue() != loan.getStatus()) {
            throw new BusinessCheckException(Message.LOAN_STATUS_ERR);
        }
        if (StrUtil.isBlank(loan.getContractNo())) {
            throw new BusinessCheckException(Message.NO_CONTRACT_NO_ERR);
        }
        // The agreement data is checked only when transType is null or 0.
        if (null == transType || transType == CommonConstant.ZERO) {
            checkExt(loan.getExt());
        }
        return loan;
    }

    private void checkExt(String ext) {
        if (StrUtil.isBlank(ext)) {
            throw new BusinessCheckException(Message.NO_AGREEMENT_SIGN_ERR);
        }
        MCAgrmtContrQueryOpRep mcAgrmtContrQueryOpRep = JSON.parseObject(ext, MCAgrmtContrQueryOpRep.class);
        // Only the first agreement entry is checked, and its contract status must be "1".
        if (!StrUtil.equals(mcAgrmtContrQueryOpRep.getAgreementOpResultSet().get(0).getCntrStat(), "1"))
            throw new BusinessCheckException(Message.NO_AGREEMENT_SIGN_ERR);
        String begin = mcAgrmtContrQueryOpRep.getProductOpResultSet().get(0).getDateBegin();
        String end = mcAgrmtContrQueryOpRep.getProductOpResultSet().get(0).getEndDate();
        // The contract is valid from the start of its begin day through the end of its end day,
        // both inclusive.
        if (DateUtil.date().before(DateUtil.beginOfDay(DateUtil.parseDate(begin))) ||
                DateUtil.date().after(DateUtil.endOfDay(DateUtil.parseDate(end)))) {
            throw new BusinessCheckException(Message.NO_CONTRACT_NO_TIME_ERR, begin.replaceAll("-", "."), end.replaceAll("-", "."));
        }
    }

    private ProductCreditInfo checkProductSign(Long productRecordId, String ConsumerName) {
        LambdaQueryWrapper<ProductCreditInfo> productQW = new LambdaQueryWrapper<ProductCreditInfo>()
                .eq(ProductCreditInfo::getProductRecordId, productRecordId);
        ProductCreditInfo product = productCreditInfoMapper.selectOne(productQW);
        // Expects one credit row for the product, and the agreement status must be 1.
        if (!product.getAgreementStatus().equals(1)) {
            throw new BusinessCheckException(Message.NO_PRODUCT_AGREEMENT_ERR, ConsumerName);
        }
        // Both dates are cut to midnight. Unlike checkExt, the end date is compared at its start,
        // so any time on the end date itself already fails.
        if (DateUtil.date().before(DateUtil.parseDate(DateUtil.format(product.getCreditStartDate(), "yyyy-MM-dd"))) ||
                DateUtil.date().after(DateUtil.parseDate(DateUtil.format(product.getCreditEndDate(), "yyyy-MM-dd")))) {
            throw new BusinessCheckException(Message.NO_PRODUCT_AGREEMENT_ERR, ConsumerName);
        }

        return product;
    }

    /**
     * Runs asynchronously when called through the Spring proxy. It writes one log per mortgage in
     * a single batch, and all of them share one user and one timestamp.
     */
    @Async
    public void insertApplyLog(List<Mortgage> list,
                               Boolean reapply,
                               String reason,
                               String submitLogContent,
                               String resubmitLogContent) {
        List<MortgageOperationLog> logList = new ArrayList<>();
        String username = UserUtils.getUserInfo().getUsername();
        LocalDateTime now = LocalDateTime.now();
        list.forEach(s -> {
            MortgageOperationLog log = new MortgageOperationLog();
            BeanUtil.copyProperties(s, log, CommonConstant.Bean.MORTGAGE);
            // A reapply uses the resubmit template with the reason. Amounts are grouped and kept
            // to two decimals, e.g. 1234567.8 becomes "1,234,567.80".
            log.setOperateContent(reapply ?
                    String.format(resubmitLogContent, NumberUtil.decimalFormat(",##0.00", s.getAmount()), reason) :
                    String.format(submitLogContent, NumberUtil.decimalFormat(",##0.00", s.getAmount())));
            log.setMortgageRecordId(s.getRecordId());
            log.setCreateBy(username);
            log.setCreateTime(now);
            log.setUpdateBy(username);
            log.setUpdateTime(now);
            logList.add(log);
        });
        mortgageOperationLogServiceImpl.saveBatch(logList);
    }

    private List<Mortgage> checkSettlementAmount(List<Mortgage> list, String reason, List<MortgageInvoiceRelation> relation) {
        list.forEach(s -> {
            LambdaQueryWrapper<Mortgage> mortgageQW = new LambdaQueryWrapper<Mortgage>()
                    .eq(Mortgage::getSettlementId, s.getSettlementId())
                    .ne(Mortgage::getStatus, 0)
                    .eq(Mortgage::getDeleteFlag, 0);
            List<Mortgage> usedList = mortgageMapper.selectList(mortgageQW);
            // No other active, undeleted mortgages on the settlement means nothing is used yet.
            BigDecimal usedSettlementAmount = CollUtil.isEmpty(usedList) ? new BigDecimal("0") : usedList.stream().map(Mortgage::getAmount).reduce(BigDecimal.ZERO, BigDecimal::add);
            if (StrUtil.isNotBlank(reason)) {
                // When a reason is given, this mortgage's own current amount is taken out of the
                // used sum, so only the other mortgages on the settlement count against it.
                usedSettlementAmount = NumberUtil.sub(usedSettlementAmount, s.getAmount());
                s.setDeleteReason(reason);
            }
            Map<Long, List<MortgageInvoiceRelation>> collect = relation.stream().collect(Collectors.groupingBy(MortgageInvoiceRelation::getMortgageRecordId));
            // Every mortgage in the list needs at least one relation row with its recordId, or the
            // lookup yields null.
            BigDecimal total = collect.get(s.getRecordId()).stream().map(MortgageInvoiceRelation::getOccupyAmount).reduce(BigDecimal.ZERO, BigDecimal::add);
            // The bound allows one unit of slack: settlementAmount + 1 must be at least the amount
            // already used plus this mortgage's invoice total. Example: settlement 1000, used 600,
            // invoices 400.50 gives 1001 >= 1000.50, which passes; invoices of 401.50 would fail.
            if (!NumberUtil.isGreaterOrEqual(NumberUtil.add(s.getSettlementAmount(), new BigDecimal("1")), NumberUtil.add(usedSettlementAmount, total))) {
                throw new BusinessCheckException(Message.NO_MATCH_SETTLEMENT_AMOUNT_ERR, s.getSettlementNo());
            }
            // The amount is replaced only after the check, because the subtraction above must use
            // the amount the mortgage held before.
            s.setAmount(total);
        });
        return list;
    }

    private MortgageApplyResponse formatApplyResponse(List<Mortgage> list, BigDecimal financeAmount, ProductCreditInfo product, Loan loan) {
        MortgageApplyResponse response = new MortgageApplyResponse();
        response.setFinanceAmount(financeAmount);
        // The finance ratio is a percentage. Example: 50000 at ratio 80 gives 40000.
        response.setMaxUseAmount(NumberUtil.div(NumberUtil.mul(financeAmount, product.getFinanceRatio()), 100));
        // The product rate is the default. An interest value in the loan's agreement data replaces
        // it when present.
        BigDecimal interest = productMapper.selectById(loan.getProductRecordId()).getRate();
        if (StrUtil.isNotBlank(loan.getExt())) {
            MCAgrmtContrQueryOpRep mcAgrmtContrQueryOpRep = JSON.parseObject(loan.getExt(), MCAgrmtContrQueryOpRep.class);
            String loanInterest = mcAgrmtContrQueryOpRep.getProductOpResultSet().get(0).getInterest();
            if (StrUtil.isNotBlank(loanInterest)) {
                interest = new BigDecimal(loanInterest);
            }
        }
        BigDecimal totalInterest = new BigDecimal("0");
        for (Mortgage mortgage : list) {
            long betweenDay = DateUtil.betweenDay(DateUtil.parse(DateUtil.format(mortgage.getPayDate(), "yyyy-MM-dd"))
                    , DateUtil.date(), true);
            // Daily interest is amount × (days + 1) × rate / 365, cut to 5 decimals with rounding
            // mode 1 (round down). The +1 counts both the pay date and today. Example: 10000 paid
            // 29 days ago at rate 3.65 gives 10000 × 30 × 3.65 / 365 = 3000.
            BigDecimal settlementInterest = mortgage.getAmount()
                    .multiply(new BigDecimal(String.valueOf(NumberUtil.add(betweenDay, 1.F)))).multiply(interest).divide(new BigDecimal("365"), 5, 1);
            totalInterest = totalInterest.add(settlementInterest);
        }
        // Dividing by 10000 removes both percentages, 100 for the finance ratio and 100 for the
        // rate. Example: 3000 at ratio 80 gives 24.
        response.setInterestAmount(NumberUtil.div((NumberUtil.mul(totalInterest, product.getFinanceRatio())), 10000));
        response.setMortgageCount(list.size());
        return response;
    }


    /**
     * 从额度表融资总额度中扣减金额
     *
     * @param id     额度ID
     * @param amount
     */
    public void updateLoanFinanceAmount(Long id, BigDecimal amount) {
        Loan loan = loanMapper.selectById(id);
        // The finance amount is stored as a string. The given amount is subtracted from it, so a
        // negative amount increases it.
        loan.setFinanceAmount(new BigDecimal(loan.getFinanceAmount()).subtract(amount).toString());
        loan.setUpdateTime(DateUtil.parseLocalDateTime(DateUtil.now()));
        loan.setUpdateBy(UserUtils.getUserInfo().getUsername());
        loanMapper.updateById(loan);
    }

    /**
     * 增加已用额度
     *
     * @param productRecordId
     * @param centerConsumerRecordId
     * @param amount
     */
    public void addProductCreditAmount(Long productRecordId, Long centerConsumerRecordId, BigDecimal amount) {
        // The query takes the consumer id first and the product id second, the reverse of this
        // method's parameters.
        ProductCreditInfo productCreditInfo = productCreditInfoMapper.queryByProductRecordIdAndConsumerRecordId(centerConsumerRecordId, productRecordId);
        productCreditInfo.setUsedCredit(productCreditInfo.getUsedCredit().add(amount));
        productCreditInfoMapper.updateById(productCreditInfo);
    }


    @Override
    public void subtractProductCreditAmount(Long productRecordId, Long centerConsumerRecordId, BigDecimal amount) {
        // Same argument order as in addProductCreditAmount: consumer id first, then product id.
        ProductCreditInfo productCreditInfo = productCreditInfoMapper.queryByProductRecordIdAndConsumerRecordId(centerConsumerRecordId, productRecordId);
        productCreditInfo.setUsedCredit(productCreditInfo.getUsedCredit().subtract(amount));
        productCreditInfoMapper.updateById(productCreditInfo);
    }
}
