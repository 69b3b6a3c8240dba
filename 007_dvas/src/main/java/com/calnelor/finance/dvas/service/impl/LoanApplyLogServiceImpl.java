/*
 * Syncs one loan application's account audit status with the bank. It finds the company's credit
 * code, queries the bank's channel audit interface, and stores the request and response as a log
 * entry for the loan under the auditing status. The entry is inserted on the first sync and
 * updated on later ones. When the response has data with overall audit state "12" or "20", the
 * loan application's account status is set to rejected or pending-loan-apply and a funder account
 * record is written; on "20" an in-app message also goes to the loan's creator. The main method's
 * writes share one transaction that rolls back on any exception.
 */
package com.calnelor.finance.dvas.service.impl;

import cn.hutool.json.JSONUtil;

import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.google.common.collect.Lists;
import com.calnelor.finance.dvas.accModel.shbank.c19.c19CompanyChannelAuditInfoInq.req.C19CompanyChannelAuditInfoInqReq;
import com.calnelor.finance.dvas.accModel.shbank.c19.c19CompanyChannelAuditInfoInq.res.C19CompanyChannelAuditInfoInqRes;
import com.calnelor.finance.dvas.dto.MessageInfoReq;
import com.calnelor.finance.dvas.entity.CompanyInfo;
import com.calnelor.finance.dvas.entity.CompanyRegisteredInfo;
import com.calnelor.finance.dvas.entity.Loan;
import com.calnelor.finance.dvas.entity.LoanApply;
import com.calnelor.finance.dvas.entity.LoanApplyLog;
import com.calnelor.finance.dvas.enums.AccountRouteFlagEnum;
import com.calnelor.finance.dvas.enums.LoanApplyAccountStatusEnum;
import com.calnelor.finance.dvas.enums.MessageTemplateEnum;
import com.calnelor.finance.dvas.repository.CompanyInfoMapper;
import com.calnelor.finance.dvas.repository.CompanyRegisteredInfoMapper;
import com.calnelor.finance.dvas.repository.LoanApplyLogMapper;
import com.calnelor.finance.dvas.repository.LoanApplyMapper;
import com.calnelor.finance.dvas.repository.LoanMapper;
import com.calnelor.finance.dvas.service.api.IFunderAccountInfoService;
import com.calnelor.finance.dvas.service.api.ILoanApplyLogService;
import com.calnelor.finance.dvas.service.api.IMessageService;
import com.calnelor.finance.dvas.service.api.shbank.IShBankService;

import java.time.LocalDateTime;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * <p>
 * 借款申请账户信息申请日志表 服务实现类
 * </p>
 *
 */
@Service
public class LoanApplyLogServiceImpl extends ServiceImpl<LoanApplyLogMapper, LoanApplyLog> implements ILoanApplyLogService {

    private static final Logger log = LoggerFactory.getLogger(LoanApplyLogServiceImpl.class);

    @Autowired
    LoanApplyLogMapper loanApplyLogMapper;

    @Autowired
    LoanApplyMapper loanApplyMapper;

    @Autowired
    private LoanMapper loanMapper;

    @Autowired
    CompanyRegisteredInfoMapper companyRegisteredInfoMapper;

    @Autowired
    private CompanyInfoMapper companyInfoMapper;

    @Autowired
    IShBankService shBankService;

    @Autowired
    IFunderAccountInfoService funderAccountInfoService;

    @Autowired
    private IMessageService messageService;

    @Override
    @Transactional(rollbackFor = Exception.class)
    public void syncSHBankLoanApplyAuditStatus(Long loanRecordId, Long funderRecordId, Long companyRecordId) {
        // 查询企业统一信用代码
        CompanyRegisteredInfo companyRegisteredInfo = companyRegisteredInfoMapper.queryByCompanyRecordId(companyRecordId);
        // Without registered info there is no credit code to send, so the method exits before
        // calling the bank or writing anything.
        if (companyRegisteredInfo == null) {
            log.info("【上海银行】同步审核状态信息：未查询到公司注册信息-{}", companyRecordId);
            return;
        }

        //渠道查询接口
        C19CompanyChannelAuditInfoInqReq request = new C19CompanyChannelAuditInfoInqReq(companyRegisteredInfo.getCreditCode());
        // The bank is called before any log write so that both request and response JSON can be
        // stored together.
        C19CompanyChannelAuditInfoInqRes response = shBankService.c19CompanyChannelAuditInfoInq(request,companyRecordId);

        // 判断当前时候是第一次更新状态记录日志，需要新增日志信息；否则更新日志
        int loanApplyLogCount = loanApplyLogMapper.count(loanRecordId, LoanApplyAccountStatusEnum.ACCOUNT_INFO_AUDITING);
        // The row count for this loan at ACCOUNT_INFO_AUDITING picks insert or update. Repeated
        // syncs therefore overwrite the stored request and response through updateAuditResult,
        // keyed by loan id and status, instead of adding rows.
        if (loanApplyLogCount == 0) {
            // 记录日志信息
            LoanApplyLog entity = new LoanApplyLog();
            entity.setLoanRecordId(loanRecordId);//借款申请表ID
            entity.setAccountStatus(LoanApplyAccountStatusEnum.ACCOUNT_INFO_AUDITING.getStatus());
            // Description and ext are stored as empty strings rather than left unset.
            entity.setDescription("");
            entity.setRequestData(JSONUtil.toJsonStr(request));
            entity.setResponseData(JSONUtil.toJsonStr(response));
            entity.setExt("");//扩展字段
            entity.setCreateTime(LocalDateTime.now());
            entity.setCreateBy("sys");
            entity.setUpdateTime(LocalDateTime.now());
            entity.setUpdateBy("sys");
            loanApplyLogMapper.insert(entity);
        } else {
            // 更新日志信息
            LoanApplyLog entity = new LoanApplyLog();
            entity.setRequestData(JSONUtil.toJsonStr(request));
            entity.setResponseData(JSONUtil.toJsonStr(response));
            entity.setUpdateTime(LocalDateTime.now());
            entity.setUpdateBy("sys");
            loanApplyLogMapper.updateAuditResult(entity, loanRecordId, LoanApplyAccountStatusEnum.ACCOUNT_INFO_AUDITING);
        }

        // 判断是否需要更新借款申请处状态
        if (response.getData() == null) {
            // The log entry has already been written at this point, so the bank's raw answer is
            // kept even when no status change follows.
            log.info("【上海银行】同步审核状态信息：返回data为null，无需更新loan_apply表状态", companyRecordId);
            return;
        }

        // 更新借款申请账户状态
        LoanApply loanApplyEntity = new LoanApply();

        // 审批状态 12: 审核拒绝；20: 审核通过，待借款申请
        switch (response.getData().getAuditAllStat()) {
            case "12":
                loanApplyEntity.setAccountStatus(LoanApplyAccountStatusEnum.ACCOUNT_INFO_AUDITING_REJECT.getStatus());
                break;
            case "20":
                loanApplyEntity.setAccountStatus(LoanApplyAccountStatusEnum.PENDING_LOAN_APPLY.getStatus());
                break;
            default:
                break;
        }

        // 不需要更新
        if (loanApplyEntity.getAccountStatus() == null) {
            log.info("【上海银行】同步审核状态信息：无需更新LoanApply-AccountStatus:{}", companyRecordId);
            return;
        }

        loanApplyEntity.setUpdateTime(LocalDateTime.now());
        loanApplyEntity.setUpdateBy("sys");
        // Only the account status and update stamps set above are passed, together with the loan
        // record id.
        loanApplyMapper.updateAuditResult(loanApplyEntity, loanRecordId);

        // 记录 FunderAccountInfo
        funderAccountInfoService.insertFunderAccountInfo(loanRecordId, funderRecordId, companyRecordId, companyRegisteredInfo.getCreditCode(), JSONUtil.toJsonStr(response), AccountRouteFlagEnum.PYT);
        // The same loanRecordId is used as the primary key for the Loan lookup whose creator
        // receives the message.
        Loan loan = loanMapper.selectById(loanRecordId);
        //发送开户结果站内信通知贷款申请人
        CompanyInfo companyInfo = companyInfoMapper.queryCompanyInfoByCompanyId(companyRecordId);
        // Only an approval ("20") triggers the notification; a rejection ("12") updates status
        // without messaging.
        if ("20".equals(response.getData().getAuditAllStat())) {
            sendMessage(loan, companyInfo.getTenantRecordId());
        }
    }

    /**
     * Sends the open-account-success template to the loan's creator within the company's tenant.
     * Every exception, including a createBy that does not parse as a long, is caught and logged,
     * so a failed notification cannot roll back the status changes made by the caller.
     */
    private void sendMessage(Loan loan, Long tenantId) {
        try {
            MessageInfoReq messageInfoReq = new MessageInfoReq();
            //给融资申请人发站内信
            messageInfoReq.setReceiverIds(Lists.newArrayList(Long.parseLong(loan.getCreateBy())));
            messageInfoReq.setType(1);
            // SINGLE scope matches the one-element receiver list built above.
            messageInfoReq.setScope("SINGLE");
            messageInfoReq.setTenantId(tenantId);
            messageService.sendMessage(MessageTemplateEnum.OPEN_ACCOUNT_SUCCESS, messageInfoReq);
        } catch (Exception ex) {
            log.error("发送站内信异常:", ex);
        }
    }

}
