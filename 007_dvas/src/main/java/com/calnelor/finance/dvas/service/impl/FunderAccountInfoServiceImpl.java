/*
 * Keeps one corporate-account row per financing record and exchanges data with the bank for it.
 * insertFunderAccountInfo turns the bank's account-opening audit reply into that row. It inserts
 * the row as not yet activated, or overwrites the bank fields of an existing row, and
 * updateAccountFlag later marks it activated. getDyAuthCode reads the row's operator and company
 * ids to ask the bank service for a dynamic verification code. The repayment methods write and
 * read the repayment account number on the same row, and every read of the row is by financing id
 * through queryRecordByLoanRecordId.
 */
package com.calnelor.finance.dvas.service.impl;

import cn.hutool.json.JSONObject;
import cn.hutool.json.JSONUtil;

import com.alibaba.fastjson.JSON;
import com.baomidou.mybatisplus.core.conditions.update.LambdaUpdateWrapper;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.calnelor.finance.dvas.accModel.shbank.c19.c19CompanyChannelAuditInfoInq.res.C19CompanyChannelAuditInfoInqResData;
import com.calnelor.finance.dvas.accModel.shbank.c19.c19SdDyCodeInq.req.C19SdDyCodeInqReq;
import com.calnelor.finance.dvas.accModel.shbank.c19.c19SdDyCodeInq.res.C19SdDyCodeInqRes;
import com.calnelor.finance.dvas.config.shbank.ShBankAccConfig;
import com.calnelor.finance.dvas.entity.FunderAccountInfo;
import com.calnelor.finance.dvas.enums.AccountFlagEnum;
import com.calnelor.finance.dvas.enums.AccountRouteFlagEnum;
import com.calnelor.finance.dvas.model.FunderAccountInfoModel;
import com.calnelor.finance.dvas.repository.FunderAccountInfoMapper;
import com.calnelor.finance.dvas.service.api.IFunderAccountInfoService;
import com.calnelor.finance.dvas.service.api.shbank.IShBankService;
import com.calnelor.finance.dvas.util.CommonUtils;
import com.calnelor.finance.dvas.vo.LoanContractInfoVo;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.util.ObjectUtils;

/**
 * 资方 (上海银行) 对公账户信息 (funder_account_info)
 */
@Service
public class FunderAccountInfoServiceImpl extends ServiceImpl<FunderAccountInfoMapper, FunderAccountInfo> implements IFunderAccountInfoService {
    private static final Logger log = LoggerFactory.getLogger(FunderAccountInfoServiceImpl.class);

    @Autowired
    private FunderAccountInfoMapper funderAccountInfoMapper;

    /**
     * Bank gateway; each call takes the company record id alongside the request object.
     */
    @Autowired
    private IShBankService shBankService;

    /**
     * 为融资的对公账户操作员申请上海银行动态验证码
     *
     * @param loanRecordId 融资 id
     * @param smsType      验证码类型
     */
    @Override
    public Boolean getDyAuthCode(Long loanRecordId, Integer smsType) {
        log.info("[申请动态验证码] loanRecordId:{}, smsType:{}", loanRecordId, smsType);
        FunderAccountInfo funderAccountInfo = funderAccountInfoMapper.queryRecordByLoanRecordId(loanRecordId);
        // Without an account row for the financing there is no operator to send the code to, so
        // the method answers false and never calls the bank.
        if (ObjectUtils.isEmpty(funderAccountInfo)) {
            return false;
        }
        C19SdDyCodeInqReq req = new C19SdDyCodeInqReq();
        req.setOperatorId(funderAccountInfo.getOperatorId());
        // The numeric type is sent as text, e.g. 1 becomes "1".
        req.setSmsType(String.valueOf(smsType));
        C19SdDyCodeInqRes res = shBankService.c19SdDyCodeInq(req, funderAccountInfo.getCompanyRecordId());
        // Success needs a non-empty response whose result code equals the configured success code;
        // any other code, or an empty response, is logged and reported as false rather than
        // thrown.
        if (ObjectUtils.isEmpty(res) || !ShBankAccConfig.getSuccessCode().equals(res.getResultCode())) {
            log.warn("[申请动态验证码失败] response:{}", JSON.toJSONString(res));
            return false;
        }
        return true;
    }

    /**
     * 记录上海银行开户审核结果中的对公账户: 同一融资已有记录时更新, 否则新增 (未激活)
     *
     * @param loanRecordId     融资 id
     * @param funderRecordId   资方 id
     * @param companyRecordId  公司 id
     * @param creditCode       统一社会信用代码
     * @param auditResponse    开户审核查询的响应 (JSON), 账户信息在 data 中
     * @param routeFlag        开户渠道
     */
    @Override
    public void insertFunderAccountInfo(Long loanRecordId, Long funderRecordId, Long companyRecordId, String creditCode,
                                        String auditResponse, AccountRouteFlagEnum routeFlag) {
        log.info("[记录对公账户信息] loanRecordId:{}, funderRecordId:{}, companyRecordId:{}, creditCode:{}",
                loanRecordId, funderRecordId, companyRecordId, creditCode);
        // Only the data object of the reply carries the account; a reply that is not valid JSON
        // fails in the parser before anything is written.
        JSONObject data = JSONUtil.parseObj(auditResponse).getJSONObject("data");
        if (data == null) {
            log.warn("[记录对公账户信息]---开户审核结果无账户信息");
            return;
        }
        C19CompanyChannelAuditInfoInqResData account = data.toBean(C19CompanyChannelAuditInfoInqResData.class);
        // The financing id decides between insert and update, so recording again for the same
        // financing refreshes the existing row instead of adding a second one.
        FunderAccountInfo existing = funderAccountInfoMapper.queryRecordByLoanRecordId(loanRecordId);
        FunderAccountInfo funderAccountInfo = existing == null ? new FunderAccountInfo() : existing;
        funderAccountInfo.setLoanRecordId(loanRecordId);
        funderAccountInfo.setCompanyRecordId(companyRecordId);
        funderAccountInfo.seteAcctNo(account.getAcctNo());
        funderAccountInfo.seteAcctName(account.getAcctName());
        funderAccountInfo.setCustNo(account.getCustNo());
        funderAccountInfo.setSubBranchNo(account.getSubBranchNo());
        funderAccountInfo.setSubBranchName(account.getSubBranchName());
        funderAccountInfo.setOperatorId(account.getOperatorId());
        funderAccountInfo.setAgreementNumber(account.getAgreementNumber());
        funderAccountInfo.setAmount(CommonUtils.strToBigDecimal(account.getAmount()));
        // The deadline arrives as eight digits in yyyyMMdd form; when blank it stays unset on a
        // new row and unchanged on an existing one.
        if (StringUtils.isNotBlank(account.getActiDeadline())) {
            funderAccountInfo.setActiDeadLine(LocalDate.parse(account.getActiDeadline(), DateTimeFormatter.BASIC_ISO_DATE));
        }
        // The channel's ordinal is the stored route flag: PYT (0) is the platform's own channel.
        funderAccountInfo.setRouteFlag(routeFlag.ordinal());
        funderAccountInfo.setUpdateBy("sys");
        funderAccountInfo.setUpdateTime(LocalDateTime.now());
        // Only a new row gets the not-activated flag and the creation audit fields; an existing
        // row keeps its current flag, so re-recording an already activated account does not
        // deactivate it.
        if (existing == null) {
            funderAccountInfo.setAccountFlag(AccountFlagEnum.UNACTIVATE.getFlag());
            funderAccountInfo.setCreateBy("sys");
            funderAccountInfo.setCreateTime(LocalDateTime.now());
            funderAccountInfoMapper.insert(funderAccountInfo);
        } else {
            funderAccountInfoMapper.updateById(funderAccountInfo);
        }
    }

    /**
     * 把融资的对公账户置为已激活
     */
    @Override
    public boolean updateAccountFlag(FunderAccountInfoModel accountInfoModel) {
        // Only the flag and update time are set, and both the financing id and the company id must
        // match, so a row recorded under another company is left alone.
        LambdaUpdateWrapper<FunderAccountInfo> updateWrapper = new LambdaUpdateWrapper<FunderAccountInfo>()
                .set(FunderAccountInfo::getAccountFlag, AccountFlagEnum.ACTIVATE.getFlag())
                .set(FunderAccountInfo::getUpdateTime, LocalDateTime.now())
                .eq(FunderAccountInfo::getLoanRecordId, accountInfoModel.getLoanRecordId())
                .eq(FunderAccountInfo::getCompanyRecordId, accountInfoModel.getCompanyRecordId());
        // Passing null as the entity makes the wrapper's set clauses the only columns written; the
        // return value is the number of rows changed.
        int size = funderAccountInfoMapper.update(null, updateWrapper);
        log.info("[对公账户置为已激活] loanRecordId:{}, size:{}", accountInfoModel.getLoanRecordId(), size);
        // False means no row matched the two ids.
        return size > 0;
    }

    @Override
    public Boolean updateRepaymentAcctNo(LoanContractInfoVo loanContractInfoVo) {
        // True when the mapper's update touched at least one row; which row it targets is defined
        // by that mapper statement.
        return funderAccountInfoMapper.updateRepaymentAcctNo(loanContractInfoVo) > 0;
    }

    @Override
    public String queryRepaymentNoByLoanRecordId(Long loanId) {
        FunderAccountInfo funderAccountInfo = funderAccountInfoMapper.queryRecordByLoanRecordId(loanId);
        // Null both when the financing has no account row and when the row has no repayment
        // account number yet.
        return funderAccountInfo == null ? null : funderAccountInfo.getRepaymentAcctNo();
    }
}
