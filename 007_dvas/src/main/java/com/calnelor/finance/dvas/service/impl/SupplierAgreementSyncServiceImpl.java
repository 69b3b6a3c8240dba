/*
 * Fetches credit agreement and contract details from the bank service
 * (IShBankService.mCAgrmtContrQuery) for loan records and writes them back to the loans. Two entry
 * points pick the loans, one from a job parameter and one by product and company ids. Both then
 * call syncShBankSupplierAgreementByLoanRecord, which makes one query per loan in turn. Only a
 * success return code leads to doUpdateLoanModel, which maps agreement, product and account
 * results onto the model and saves it via loanService.updateSyncInfo. The entry points return true
 * whenever they finish; per-loan failures are only logged.
 */
package com.calnelor.finance.dvas.service.impl;

import cn.hutool.core.date.DateUtil;
import cn.hutool.core.util.StrUtil;

import com.alibaba.fastjson.JSON;
import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.google.common.collect.Lists;
import com.calnelor.finance.dvas.accModel.shbank.mc.mCAgrmtContrQuery.rep.MCAgrmtContrQueryAgreementOpResult;
import com.calnelor.finance.dvas.accModel.shbank.mc.mCAgrmtContrQuery.rep.MCAgrmtContrQueryBOSEBankData;
import com.calnelor.finance.dvas.accModel.shbank.mc.mCAgrmtContrQuery.rep.MCAgrmtContrQueryCustNoOpResult;
import com.calnelor.finance.dvas.accModel.shbank.mc.mCAgrmtContrQuery.rep.MCAgrmtContrQueryOpRep;
import com.calnelor.finance.dvas.accModel.shbank.mc.mCAgrmtContrQuery.rep.MCAgrmtContrQueryProductOpResult;
import com.calnelor.finance.dvas.accModel.shbank.mc.mCAgrmtContrQuery.req.MCAgrmtContrQueryReqParam;
import com.calnelor.finance.dvas.config.shbank.ShBankConfig;
import com.calnelor.finance.dvas.constant.CommonConstant;
import com.calnelor.finance.dvas.constant.shbank.ShBankCardEnum;
import com.calnelor.finance.dvas.entity.Loan;
import com.calnelor.finance.dvas.entity.ProductCreditInfo;
import com.calnelor.finance.dvas.enums.BusModeRecordEnum;
import com.calnelor.finance.dvas.enums.LoanStatusEnum;
import com.calnelor.finance.dvas.model.LoanModel;
import com.calnelor.finance.dvas.repository.LoanMapper;
import com.calnelor.finance.dvas.repository.ProductCreditInfoMapper;
import com.calnelor.finance.dvas.service.api.ILoanService;
import com.calnelor.finance.dvas.service.api.ISupplierAgreementSyncServiceImpl;
import com.calnelor.finance.dvas.service.api.shbank.IShBankService;
import com.calnelor.finance.dvas.utils.ShBankUtil;

import java.time.LocalDate;
import java.util.Date;
import java.util.List;

import lombok.Data;
import org.apache.commons.lang.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.util.CollectionUtils;

/**
 * 供应商接口-授信协议及合同信息查询接口
 */
@Service
public class SupplierAgreementSyncServiceImpl implements ISupplierAgreementSyncServiceImpl {

    private static final Logger log = LoggerFactory.getLogger(SupplierAgreementSyncServiceImpl.class);
    @Autowired
    private ILoanService loanService;

    @Autowired
    private ProductCreditInfoMapper productCreditInfoMapper;

    @Autowired
    LoanMapper loanMapper;

    @Autowired
    private IShBankService shBankService;

    /**
     * 供应商sync授信协议接口
     * @param param
     * @return
     */
    @Override
    public boolean syncSupplierAgreement(String param) {
        // 加载授信协议号和合同号
        List<LoanModel> loanModelList = getLoanModelList(param);
        // A null list, from an unknown loan id or a parameter with neither field, is treated like
        // an empty one and counts as success.
        if (CollectionUtils.isEmpty(loanModelList)) {
            log.info("loanModelList is null");
            return true;
        }
        syncShBankSupplierAgreementByLoanRecord(loanModelList);

        return true;
    }

    /**
     * 维护授信协议后更新
     * @param productRecordId
     * @param companyRecordId
     * @return
     */
    @Override
    public boolean syncSupplierAgreementForMaintian(String productRecordId, String companyRecordId) {


        // Only companyRecordId is logged, not productRecordId.
        log.info("供应商接口-授信协议及合同信息查询接口,param:{}", companyRecordId);

        // Selects every loan matching both ids, with no status filter, so re-running a sync
        // updates the same loans again.
        LambdaQueryWrapper<Loan> qw = new QueryWrapper<Loan>().lambda()
                .eq(Loan::getProductRecordId, productRecordId)
                .eq(Loan::getCompanyRecordId, companyRecordId);
        List<Loan> loanList = loanMapper.selectList(qw);
        if (CollectionUtils.isEmpty(loanList)){
            log.info("loanModelList is null");
            return true;
        }
        // Loans are copied into LoanModel by property name so they can go through the same sync
        // path as job-selected loans.
        List<LoanModel> loanModelList = Lists.newArrayListWithCapacity(loanList.size());
        loanList.forEach(loan -> {
            LoanModel loanModel = new LoanModel();
            BeanUtils.copyProperties(loan, loanModel);
            loanModelList.add(loanModel);
        });
        syncShBankSupplierAgreementByLoanRecord(loanModelList);
        return true;
    }



    /**
     * 调用接口，写入信息
     * @param loanModelList
     */
    private void syncShBankSupplierAgreementByLoanRecord(List<LoanModel> loanModelList) {
        // 调用接口，写入信息
        loanModelList.forEach(loanModel -> {
            // 请求参数
            MCAgrmtContrQueryReqParam mcAgrmtContrQueryReqParam = loanModelTransformMCAgrmtContrQueryReqParam(loanModel);
            // One remote call per loan, made one after another; the company record id is passed
            // alongside the request.
            MCAgrmtContrQueryBOSEBankData mcAgrmtContrQueryBOSEBankData = shBankService.mCAgrmtContrQuery(mcAgrmtContrQueryReqParam, loanModel.getCompanyRecordId());

            // Success means the op response return code equals ShBankConfig's success code,
            // ignoring case. Null data or any other code is only logged and the loan is left
            // unchanged.
            if (mcAgrmtContrQueryBOSEBankData != null && mcAgrmtContrQueryBOSEBankData.getOpRep().getRetCode().equalsIgnoreCase(ShBankConfig.getSuccessCode())) {
                // 成功响应时才入库
                // 更新loan数据
                MCAgrmtContrQueryOpRep mcAgrmtContrQueryOpRep = mcAgrmtContrQueryBOSEBankData.getOpRep();
                // The whole op response is kept as JSON in ext and the status is set to SUCCESS on
                // the model. Both reach storage only if updateSyncInfo in doUpdateLoanModel runs.
                loanModel.setExt(JSON.toJSONString(mcAgrmtContrQueryOpRep));
                loanModel.setStatus(LoanStatusEnum.SUCCESS.getCode());
                // Catching RuntimeException per loan lets one bad response, such as an empty
                // agreement set or an unparsable date, skip that loan without stopping the rest.
                try {
                    doUpdateLoanModel(loanModel, mcAgrmtContrQueryOpRep);
                } catch (RuntimeException e) {
                    log.error("[更新loan失败] loanModel:{} response:{}", loanModel, JSON.toJSONString(mcAgrmtContrQueryOpRep), e);
                }
            } else {
                // 失败响应时，不入库
                log.warn("[调用服务响应失败-调用上海银行授信协议及合同查询接口响应失败] response:{}", JSON.toJSONString(mcAgrmtContrQueryBOSEBankData));
            }
        });
    }

    /**
     * 查询loan列表
     * @param param
     */
    private List<LoanModel> getLoanModelList(String param) {
        List<LoanModel> loanModelList = null;
        // param空时，默认按偏移天数同步
        if (StringUtils.isEmpty(param)) {
            // With no parameter, the sync date is now shifted by CommonConstant.SYNC_OFFSET_DAY
            // days.
            Date syncDate = DateUtil.offsetDay(new Date(), CommonConstant.SYNC_OFFSET_DAY);
            loanModelList = getLoanModelList(syncDate);
        } else {
            // 当param不为空时，param为json {"syncDate":"yyyy-MM-dd"}|{"loanRecordId":123}
            JobParam jobParam = JSON.parseObject(param, JobParam.class);
            // When both fields are present, loanRecordId takes precedence and syncDate is ignored.
            if (jobParam.getLoanRecordId() != null) {
                LoanModel loanModel = loanService.getPreCredit(jobParam.getLoanRecordId());
                if (loanModel != null) {
                    loanModelList = Lists.newArrayList(loanModel);
                }
            } else if (jobParam.getSyncDate() != null) {
                // hutool parseDate reads a date string such as "2024-01-31" in the yyyy-MM-dd
                // format given above.
                Date syncDate = DateUtil.parseDate(jobParam.getSyncDate());
                loanModelList = getLoanModelList(syncDate);
            }
        }
        return loanModelList;
    }

    /**
     * 按同步日期查询loan列表
     * @param syncDate
     * @return
     */
    private List<LoanModel> getLoanModelList(Date syncDate) {
        //先预授信查询
        List<LoanModel> loanModelList = loanService.queryLoanListForSync(syncDate, Integer.parseInt(BusModeRecordEnum.Reverse.getValue()));
        // Loans come from loanService filtered by the sync date and the Reverse business mode
        // value parsed as an int.
        return loanModelList;
    }




    /**
     * 更新返回信息
     * @param mcAgrmtContrQueryOpRep
     * @return
     */
    private LoanModel doUpdateLoanModel(LoanModel loanModel, MCAgrmtContrQueryOpRep mcAgrmtContrQueryOpRep) {
        //AgreementOpResult
        MCAgrmtContrQueryAgreementOpResult mcAgrmtContrQueryAgreementOpResult = mcAgrmtContrQueryOpRep.getAgreementOpResultSet().get(0);
        //ProductOpResult
        MCAgrmtContrQueryProductOpResult mcAgrmtContrQueryProductOpResult = mcAgrmtContrQueryOpRep.getProductOpResultSet()
                .stream()
                .filter(item -> item.getAgreementNo2().equals(mcAgrmtContrQueryAgreementOpResult.getAgreementNo()))
                .findFirst().orElse(null);
        // 客户放款账号
        MCAgrmtContrQueryCustNoOpResult mcAgrmtContrQueryCustNoOpResult = mcAgrmtContrQueryOpRep.getCustNoOpResultSet().stream()
                .filter(item -> item.getUasge().equals(ShBankCardEnum.LOAN_ACCOUNT.getCode())).findFirst().orElse(null);

        // Uses the first agreement result. The product result is the first whose agreementNo2
        // equals that agreement's number, and the account is the first cust-no entry whose usage
        // is the LOAN_ACCOUNT code.
        loanModel.setCreditApplyNo(mcAgrmtContrQueryAgreementOpResult.getCreditRef());
        loanModel.setFinanceApplyNo(mcAgrmtContrQueryAgreementOpResult.getAgreementNo());
        // 如果存在productOpResultSet则取, 否则取agreementOpResultSet
        String auditCredit = String.valueOf(0);
        // Without a matching product result, repayment type, contract number and amount dates keep
        // their existing values.
        if (mcAgrmtContrQueryProductOpResult != null) {
            loanModel.setRepaymentType(mcAgrmtContrQueryProductOpResult.getRepayType());
            loanModel.setContractNo(mcAgrmtContrQueryProductOpResult.getContractId());
            // Both dates must be ISO yyyy-MM-dd. Otherwise DateTimeParseException is caught by the
            // caller and the loan is not updated.
            loanModel.setAmountStartDate(LocalDate.parse(mcAgrmtContrQueryProductOpResult.getDateBegin()));
            loanModel.setAmountEndDate(LocalDate.parse(mcAgrmtContrQueryProductOpResult.getEndDate()));
            if (!StrUtil.isEmpty(mcAgrmtContrQueryProductOpResult.getAmt())) {
                auditCredit = ShBankUtil.formatMCAgrmtContrQueryAmt(mcAgrmtContrQueryProductOpResult.getAmt());
            }
        }
        // 如果产品下面的金额为0，则取协议的金额。
        if (auditCredit.equals(String.valueOf(0))) {
            // The test is on the string "0", so the agreement limit is used when no product
            // matched, the product amount was empty, or the formatted amount is exactly "0".
            auditCredit = mcAgrmtContrQueryAgreementOpResult.getLimitAmt();
        }
        loanModel.setAuditCredit(auditCredit);
        //放款结算账号放到额度放款账号这个字段
        if (mcAgrmtContrQueryCustNoOpResult != null) {
            // With no loan-account entry, the existing loanBankAccount is kept.
            loanModel.setLoanBankAccount(mcAgrmtContrQueryCustNoOpResult.getCustNo());
        }
        // The only write to storage in this method; everything set earlier on the model, including
        // ext and status, is persisted here.
        loanService.updateSyncInfo(loanModel);

        return loanModel;
    }

    /**
     * loan转换请求参数
     * @param loanModel
     * @return
     */
    private MCAgrmtContrQueryReqParam loanModelTransformMCAgrmtContrQueryReqParam(LoanModel loanModel) {
        MCAgrmtContrQueryReqParam mcAgrmtContrQueryReqParam = new MCAgrmtContrQueryReqParam();
        // Business mode is fixed to "4", and the loan's tax number goes into T24Id.
        mcAgrmtContrQueryReqParam.setBusiModeId("4");
        mcAgrmtContrQueryReqParam.setT24Id(loanModel.getTaxNum());
        ProductCreditInfo productCreditInfo = productCreditInfoMapper.queryByProductRecordId(loanModel.getProductRecordId());
        // With no product credit info, the request is still returned and sent, only without
        // creditRef.
        if (productCreditInfo == null) {
            log.error("productCreditInfo is null loanModel:{} ",loanModel);
            return mcAgrmtContrQueryReqParam;
        }
        mcAgrmtContrQueryReqParam.setCreditRef(productCreditInfo.getAgreementNo());

        return mcAgrmtContrQueryReqParam;
    }


    @Data
    public static class JobParam {
        /**
         * 同步日期
         */
        private String syncDate;
        /**
         * loan记录ID
         */
        private Long loanRecordId;

    }
}
