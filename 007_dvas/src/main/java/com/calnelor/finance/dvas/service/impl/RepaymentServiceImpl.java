/*
 * Pulls a loan's repayment schedule and repayment details from a remote bank service and stores
 * them locally. `queryRepaymentPlan` builds its request from JSON stored on the `Loan` (the
 * `t24Id`) and on the mortgage loan record (the loan number). It then validates the reply and
 * inserts one plan row merged from the two result entries. `queryRepaymentInfo` builds a similar
 * request, inserts every returned detail row, and then asks the plan mapper whether repayment is
 * complete. If it is, the mortgage status is set to repaid and an operation log is written. Both
 * methods report failure by returning false.
 */
package com.calnelor.finance.dvas.service.impl;

import com.alibaba.fastjson.JSON;
import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.baomidou.mybatisplus.core.toolkit.support.SFunction;
import com.calnelor.finance.dvas.accModel.shbank.mc.mCAgrmtContrQuery.rep.MCAgrmtContrQueryOpRep;
import com.calnelor.finance.dvas.accModel.shbank.mc.qryLoanApplyRes.rep.QryLoanApplyResOpRep;
import com.calnelor.finance.dvas.accModel.shbank.mc.repaymentResSync.rep.RepaymentResSyncBOSEBankData;
import com.calnelor.finance.dvas.accModel.shbank.mc.repaymentResSync.rep.RepaymentResSyncOpRep;
import com.calnelor.finance.dvas.accModel.shbank.mc.repaymentResSync.rep.RepaymentResSyncOpResultSetOpResult;
import com.calnelor.finance.dvas.accModel.shbank.mc.repaymentResSync.req.RepaymentResSyncReqParam;
import com.calnelor.finance.dvas.accModel.shbank.mc.tExLdRpmSchQry.rep.TExLdRpmSchQryBOSEBankData;
import com.calnelor.finance.dvas.accModel.shbank.mc.tExLdRpmSchQry.rep.TExLdRpmSchQryOpRep;
import com.calnelor.finance.dvas.accModel.shbank.mc.tExLdRpmSchQry.rep.TExLdRpmSchQryOpResult;
import com.calnelor.finance.dvas.accModel.shbank.mc.tExLdRpmSchQry.req.TExLdRpmSchQryReqParam;
import com.calnelor.finance.dvas.business.config.MortgageOperateLogContent;
import com.calnelor.finance.dvas.constant.CommonConstant;
import com.calnelor.finance.dvas.dto.MortgageLoanInfoDto;
import com.calnelor.finance.dvas.entity.Loan;
import com.calnelor.finance.dvas.entity.Mortgage;
import com.calnelor.finance.dvas.entity.MortgageLoanRecord;
import com.calnelor.finance.dvas.entity.MortgageRepaymentInfo;
import com.calnelor.finance.dvas.entity.MortgageRepaymentPlan;
import com.calnelor.finance.dvas.enums.MortgageStatusEnum;
import com.calnelor.finance.dvas.repository.LoanMapper;
import com.calnelor.finance.dvas.repository.MortgageLoanRecordMapper;
import com.calnelor.finance.dvas.repository.MortgageMapper;
import com.calnelor.finance.dvas.repository.MortgageRepaymentInfoMapper;
import com.calnelor.finance.dvas.repository.MortgageRepaymentPlanMapper;
import com.calnelor.finance.dvas.service.api.IMortgageOperationLogService;
import com.calnelor.finance.dvas.service.api.IRepaymentService;
import com.calnelor.finance.dvas.service.api.shbank.IShBankService;
import com.calnelor.finance.dvas.util.CommonUtils;
import com.calnelor.finance.dvas.util.DateUtil;
import com.calnelor.finance.dvas.vo.MortgageOperationLogVo;

import java.math.BigDecimal;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.util.CollectionUtils;
import org.springframework.util.ObjectUtils;

@Service
public class RepaymentServiceImpl implements IRepaymentService {
    private static final Logger log = LoggerFactory.getLogger(RepaymentServiceImpl.class);

    @Autowired
    private IShBankService shBankService;

    @Autowired
    private MortgageRepaymentPlanMapper planMapper;

    @Autowired
    private MortgageRepaymentInfoMapper repaymentInfoMapper;

    @Autowired
    private MortgageMapper mortgageMapper;

    @Autowired
    private MortgageLoanRecordMapper mortgageLoanRecordMapper;

    @Autowired
    private IMortgageOperationLogService logService;

    @Autowired
    private MortgageOperateLogContent operateLogContent;

    @Autowired
    private LoanMapper loanMapper;

    /**
     * Returns true only when exactly one plan row was inserted.
     */
    @Override
    public Boolean queryRepaymentPlan(MortgageLoanInfoDto mortgageLoanInfoDto) {
        log.info("[执行查询上海银行还款计划]mortgageLoanInfoDto:{}", JSON.toJSONString(mortgageLoanInfoDto));

        // 获取信息
        LambdaQueryWrapper<Loan> qw1 = new LambdaQueryWrapper<Loan>().eq(Loan::getRecordId, mortgageLoanInfoDto.getLoanRecordId());
        Loan loan = loanMapper.selectOne(qw1);
        // A missing `Loan` stops the method before any remote call.
        if (ObjectUtils.isEmpty(loan)) {
            log.error("[未匹配到对应融资记录]loanRecordId:{}", mortgageLoanInfoDto.getLoanRecordId());
            return false;
        }

        // The request and the record are declared outside the try block because the request is
        // sent afterwards and the record's amount is checked afterwards.
        TExLdRpmSchQryReqParam tExLdRpmSchQryReqParam = null;
        MortgageLoanRecord mortgageLoanRecord = new MortgageLoanRecord();
        // Any exception while parsing stored JSON or reading the record is caught and becomes
        // false, so the bank is never called with a half-built request. A missing mortgage loan
        // record, for example, causes a NullPointerException on `getResponseData`.
        try {
            // ---------------组装参数---------------------
            MCAgrmtContrQueryOpRep mcAgrmtContrQueryOpRep = JSON.parseObject(loan.getExt(), MCAgrmtContrQueryOpRep.class);

            tExLdRpmSchQryReqParam = new TExLdRpmSchQryReqParam();
            tExLdRpmSchQryReqParam.setMemberId(mcAgrmtContrQueryOpRep.getT24Id()); // 账号

            Long mortgageLoanRecordId = mortgageLoanInfoDto.getMortgageLoanRecordId();
            mortgageLoanRecord = mortgageLoanRecordMapper.selectById(mortgageLoanRecordId);

            QryLoanApplyResOpRep qryLoanApplyResOpRep = JSON.parseObject(mortgageLoanRecord.getResponseData(), QryLoanApplyResOpRep.class);

            tExLdRpmSchQryReqParam.setLoanNo(qryLoanApplyResOpRep.getLoanNo()); // 借据号
            // Both date bounds are sent as empty strings, not null.
            tExLdRpmSchQryReqParam.setSdate(""); // 起始日期
            tExLdRpmSchQryReqParam.setEdate(""); // 截至日期
        }catch (Exception e) {
            log.error("[组装还款计划参数异常]e:{}", e);
            return false;
        }

        log.info("[查询上海银行还款计划请求参数] tExLdRpmSchQryReqParam:{}", JSON.toJSONString(tExLdRpmSchQryReqParam));
        // 调用上海银行服务
        TExLdRpmSchQryBOSEBankData result = shBankService.tExLdRpmSchQry(tExLdRpmSchQryReqParam, loan.getCompanyRecordId());
        log.info("[查询上海银行还款计划响应结果] result:{}", JSON.toJSONString(result));
        // A null result or a result without `opRep` counts as a failed call.
        if (ObjectUtils.isEmpty(result) || ObjectUtils.isEmpty(result.getOpRep())) {
            log.error("[查询上海银行还款计划响应结果为空]");
            return false;
        }

        TExLdRpmSchQryOpRep opRep = result.getOpRep();
        // Only a `retCode` of "0" is treated as success. Because the literal is on the left, a
        // null code also fails instead of throwing.
        if (!"0".equals(opRep.getRetCode())) {
            log.warn("[调用服务响应失败-调用上海银行查询还款计划此昂应失败] response:{}",JSON.toJSONString(result));
            log.error("[查询上海银行还款计划响应失败]");
            return false;
        }

        List<TExLdRpmSchQryOpResult> opResultSet = opRep.getOpResultSet();
        // Exactly two entries are required. `saveRepaymentPlan` reads the schedule header fields
        // (number, accounts, dates, rate) from index 0 and the totals from index 1. Any other
        // size, such as one or three, returns false without saving.
        if (CollectionUtils.isEmpty(opResultSet) || 2 != opResultSet.size()) {
            log.warn("[还款计划响应体格式不匹配,不保存还款计划]opResultSet:{}",JSON.toJSONString(opResultSet));
            return false;
        }

        // `compareTo` ignores scale, so 100.0 and 100.00 count as equal. A mismatch is only
        // logged, and the plan is still saved.
        BigDecimal planAmount = CommonUtils.strToBigDecimal(opResultSet.get(1).getPrincipal());
        if (mortgageLoanRecord.getActualLoanAmount().compareTo(planAmount) != 0) {
            log.warn("[放款金额与还款计划金额不一致] 放款金额:{}, 还款计划本金金额:{}", mortgageLoanRecord.getAmount(), planAmount);
        }

        // 保存还款计划此数据
        int size = saveRepaymentPlan(opResultSet.get(0), opResultSet.get(1), mortgageLoanInfoDto.getMortgageRecordId(), mortgageLoanInfoDto.getMortgageLoanRecordId());

        // `saveRepaymentPlan` returns 0 when it catches an exception, so a failed insert yields
        // false here.
        return size == 1;
    }

    /**
     * Combines header fields from `result` with amount totals from `otherResult` into one plan
     * row. Any exception is logged and turned into a return value of 0 instead of propagating.
     */
    private int saveRepaymentPlan(TExLdRpmSchQryOpResult result, TExLdRpmSchQryOpResult otherResult, Long mortgageRecordId, Long mortgageLoanRecordId) {
        int size = 0;
        try {
            MortgageRepaymentPlan mortgageRepaymentPlan = new MortgageRepaymentPlan();
            //  关联抵押记录主键
            mortgageRepaymentPlan.setMortgageRecordId(mortgageRecordId);
            //  关联抵押融资记录主键
            mortgageRepaymentPlan.setMortgageLoanRecordId(mortgageLoanRecordId);
            //  期次号
            mortgageRepaymentPlan.setNumber(result.getNumber());
            //  客户号
            mortgageRepaymentPlan.setCustNo(result.getCustNo());
            //  发放帐号
            mortgageRepaymentPlan.setDrawdownAccount(result.getDrawdownAccount());
            //  本金还款帐号
            mortgageRepaymentPlan.setPrinliqAcct(result.getPrinLiqAcct());
            //  发放日
            DateTimeFormatter format = DateTimeFormatter.ofPattern("yyyyMMdd");
            mortgageRepaymentPlan.setValueDate(LocalDate.parse(result.getValueDate(), format));
            //  到期日
            mortgageRepaymentPlan.setMaturity(LocalDate.parse(result.getMaturity(), format));
            //  显示日
            mortgageRepaymentPlan.setDispDate(LocalDate.parse(result.getDispDate(), format));
            //  当前利率
            mortgageRepaymentPlan.setCurrentRate(result.getCurrentRate());
            //应还清总额
            mortgageRepaymentPlan.setAmt(CommonUtils.strToBigDecimal(otherResult.getAmt()));
            //  本金总额
            mortgageRepaymentPlan.setPrincipal(CommonUtils.strToBigDecimal(otherResult.getPrincipal()));
            //  利息总额
            mortgageRepaymentPlan.setInterest(CommonUtils.strToBigDecimal(otherResult.getInt()));
            //  提前还款总额
            mortgageRepaymentPlan.setCommis(CommonUtils.strToBigDecimal(otherResult.getCommis()));
            //  总保证金
            mortgageRepaymentPlan.setFee(CommonUtils.strToBigDecimal(otherResult.getFee()));
            //  逾期费用
            mortgageRepaymentPlan.setChg(CommonUtils.strToBigDecimal(otherResult.getChg()));
            //  当前剩余金额
            mortgageRepaymentPlan.setRunningBal(CommonUtils.strToBigDecimal(otherResult.getRunningBal()));

            size = planMapper.insert(mortgageRepaymentPlan);
        }catch (Exception e) {
            log.warn("[插入还款计划异常,请核对响应还款计划数据]e:{}", e);
        }

        return size;
    }

    /**
     * If an exception escapes, the detail inserts, the status update and the log insert roll back
     * together. Every early return of false happens before any write, so nothing needs rolling
     * back in those cases.
     */
    @Override
    @Transactional(rollbackFor = Exception.class)
    public Boolean queryRepaymentInfo(MortgageLoanInfoDto mortgageLoanInfoDto) {
        RepaymentResSyncReqParam repaymentResSyncReqParam = null;
        try {
            // ----------获取信息---------------------
            LambdaQueryWrapper<Loan> qw1 = new LambdaQueryWrapper<Loan>().eq(Loan::getRecordId, mortgageLoanInfoDto.getLoanRecordId());
            // Unlike the plan query, there is no separate null check here. A missing `Loan` fails
            // on `getExt` and is caught below as false.
            Loan loan = loanMapper.selectOne(qw1);

            MCAgrmtContrQueryOpRep mcAgrmtContrQueryOpRep = JSON.parseObject(loan.getExt(), MCAgrmtContrQueryOpRep.class);


            // ----------组装参数---------------------
            repaymentResSyncReqParam = new RepaymentResSyncReqParam();
            repaymentResSyncReqParam.setMemberId(mcAgrmtContrQueryOpRep.getT24Id()); // 利息主体ID
            // The loan number comes straight from the DTO, not from the stored mortgage loan
            // record response as in `queryRepaymentPlan`.
            repaymentResSyncReqParam.setLoanNo(mortgageLoanInfoDto.getLoanNo()); // 借据号
            repaymentResSyncReqParam.setSdate(""); // 开始时间
            repaymentResSyncReqParam.setEdate(""); // 结束时间
        }catch (Exception e) {
            log.error("[组装查询还款明细参数异常]e:{}", e);
            return false;
        }

        log.info("[查询还款明细请求参数]repaymentResSyncReqParam:{}", JSON.toJSONString(repaymentResSyncReqParam));
        // 调用上海银行服务
        RepaymentResSyncBOSEBankData result = shBankService.repaymentResSync(repaymentResSyncReqParam, mortgageLoanInfoDto.getCompanyRecordId());
        log.info("[查询还款明细响应]result:{}", JSON.toJSONString(result));
        if (ObjectUtils.isEmpty(result) || ObjectUtils.isEmpty(result.getOpRep())) {
            log.error("[查询还款明细响应为空]");
            return false;
        }

        RepaymentResSyncOpRep opRep = result.getOpRep();
        if (!"0".equals(opRep.getRetCode())) {
            log.error("[查询还款明细响应失败]");
            return false;
        }

        List<RepaymentResSyncOpResultSetOpResult> opResultSet = opRep.getOpResultSet();
        // A null or empty result set skips the inserts, but the completion check below still runs,
        // and the method can still return true.
        if (!CollectionUtils.isEmpty(opResultSet)) {
            opResultSet.stream().forEach(item -> {
                // Each detail item becomes a new row; the insert count returned by
                // `saveRepaymentInfo` is ignored.
                saveRepaymentInfo(item);
            });
        }


        // 通过回款记录更新抵押记录为还清状态
        Mortgage mortgage = new Mortgage();
        mortgage.setRecordId(mortgageLoanInfoDto.getMortgageRecordId());
        // 判断全部回款完成情况,更新状态
        Integer res =  planMapper.selectHadRedund(mortgageLoanInfoDto.getMortgageRecordId());
        // The status changes only when the mapper result equals `CommonConstant.ONE`. A null or
        // any other result leaves the mortgage as it is, and the method still returns true.
        // Calling `equals` on the constant avoids a NullPointerException on a null result.
        if (CommonConstant.ONE.equals(res)) {
            // 还款并赎楼
            mortgage.setStatus(MortgageStatusEnum.REPAYMENT_LOAN.getStatus());
            mortgageMapper.updateById(mortgage);

            //生成log
            MortgageOperationLogVo logVo = new MortgageOperationLogVo();
            logVo.setMortgageRecordId(mortgage.getRecordId());
            logVo.setStatus(MortgageStatusEnum.REPAYMENT_LOAN.getStatus());
            logVo.setOperateContent(operateLogContent.getRepaymentLoan());
            logService.insertLog(logVo);
        }

        return true;
    }

    /**
     * `BeanUtils.copyProperties` fills fields whose names and types match the response item.
     * `createTime` is set afterwards, so it replaces any copied value.
     */
    private int saveRepaymentInfo(RepaymentResSyncOpResultSetOpResult result) {
        MortgageRepaymentInfo repaymentInfo = new MortgageRepaymentInfo();
        BeanUtils.copyProperties(result, repaymentInfo);
        repaymentInfo.setCreateTime(DateUtil.getLocalDateTime());

        int size = repaymentInfoMapper.insert(repaymentInfo);
        return size;
    }
}
