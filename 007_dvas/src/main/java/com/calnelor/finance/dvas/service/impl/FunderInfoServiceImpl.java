/*
 * Handles funder (资方) records and the activation of funders' corporate accounts.
 * handUnactivatedAccount takes a record, typically one returned by queryUnactivatedAccountRecord,
 * and asks the bank service through queryAccountActiveResp whether the account is active. If the
 * bank's result code is accepted, it updates the account flag, clears the company registration's
 * ext info and hands sendMessage to the thread pool. sendMessage loads the funder, the loan and
 * the loan's company to build an in-site message. The lookup methods by code or id throw
 * BusinessCheckException NO_SUCH_FUNDER instead of returning null.
 */
package com.calnelor.finance.dvas.service.impl;

import cn.hutool.core.bean.BeanUtil;
import cn.hutool.core.util.StrUtil;

import com.alibaba.fastjson.JSON;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.google.common.collect.Lists;
import com.calnelor.finance.dvas.accModel.shbank.c19.c19ActivationBindCard.req.C19ActivationBindCardReq;
import com.calnelor.finance.dvas.accModel.shbank.c19.c19ActivationBindCard.res.C19ActivationBindCardRes;
import com.calnelor.finance.dvas.config.shbank.ShBankAccConfig;
import com.calnelor.finance.dvas.constant.shbank.AccOpMessageEnum;
import com.calnelor.finance.dvas.dto.FunderInfoDto;
import com.calnelor.finance.dvas.dto.MessageInfoReq;
import com.calnelor.finance.dvas.entity.FunderInfo;
import com.calnelor.finance.dvas.enums.AccountFlagEnum;
import com.calnelor.finance.dvas.enums.LoanApplyAccountStatusEnum;
import com.calnelor.finance.dvas.enums.Message;
import com.calnelor.finance.dvas.enums.MessageTemplateEnum;
import com.calnelor.finance.dvas.exception.BusinessCheckException;
import com.calnelor.finance.dvas.exception.DvasServiceException;
import com.calnelor.finance.dvas.message.MessageService;
import com.calnelor.finance.dvas.model.CompanyInfoModel;
import com.calnelor.finance.dvas.model.FunderAccountInfoModel;
import com.calnelor.finance.dvas.model.FunderInfoModel;
import com.calnelor.finance.dvas.model.LoanModel;
import com.calnelor.finance.dvas.repository.FunderAccountInfoMapper;
import com.calnelor.finance.dvas.repository.FunderInfoMapper;
import com.calnelor.finance.dvas.service.api.ICompanyInfoService;
import com.calnelor.finance.dvas.service.api.ICompanyRegisteredInfoService;
import com.calnelor.finance.dvas.service.api.IFunderAccountInfoService;
import com.calnelor.finance.dvas.service.api.IFunderInfoService;
import com.calnelor.finance.dvas.service.api.ILoanService;
import com.calnelor.finance.dvas.service.api.shbank.IShBankService;
import com.calnelor.finance.dvas.util.ThreadPoolUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.util.ObjectUtils;

/**
 * <p>
 * 资方表    服务实现类
 * </p>
 *
 */
@Service
public class FunderInfoServiceImpl extends ServiceImpl<FunderInfoMapper, FunderInfo> implements IFunderInfoService {
    private static final Logger log = LoggerFactory.getLogger(FunderInfoServiceImpl.class);

    @Autowired
    private FunderAccountInfoMapper funderAccountInfoMapper;
    @Autowired
    private IShBankService shBankService;
    @Autowired
    private ICompanyRegisteredInfoService companyRegisteredInfoService;
    @Autowired
    private MessageService messageService;
    @Autowired
    private FunderInfoMapper funderInfoMapper;
    @Autowired
    private IFunderAccountInfoService funderAccountInfoService;
    @Autowired
    private ILoanService loanService;
    @Autowired
    private ICompanyInfoService companyInfoService;

    @Override
    public List<FunderAccountInfoModel> queryUnactivatedAccountRecord() {
        log.info("[执行查询融资申请已打款激活，对公账号修改未激活记录]");
        // Selects account records whose loan application has the PAYMENT_ACTIVE_SUCCESS status
        // while the account flag is still UNACTIVATE; these are the inputs for
        // handUnactivatedAccount.
        return funderAccountInfoMapper.queryUnactivatedAccountRecord(LoanApplyAccountStatusEnum.PAYMENT_ACTIVE_SUCCESS.getStatus(), AccountFlagEnum.UNACTIVATE.getFlag());
    }

    @Override
    public Boolean handUnactivatedAccount(FunderAccountInfoModel funderAccountInfo) {
        log.info("[执行处理未激活对公账号] funderAccountInfo:{}", JSON.toJSONString(funderAccountInfo));
        //1.校验上海账户状态
        C19ActivationBindCardRes resp = queryAccountActiveResp(funderAccountInfo);
        // Only two result codes count as activated: the configured success code, or
        // AccOpMessageEnum.E150002. Any other code, including a null one, returns false before the
        // flag, the ext info or the message is touched.
        if (!ShBankAccConfig.getSuccessCode().equals(resp.getResultCode()) && !AccOpMessageEnum.E150002.getCode().equals(resp.getResultCode())) {
            log.warn("[激活对公户失败] resp:{}", JSON.toJSONString(resp));
            return false;
        }
        // The method returns this update's result. The ext clearing and the message below run
        // whether or not the update reported success.
        boolean updated = funderAccountInfoService.updateAccountFlag(funderAccountInfo);

        // 清除实体的ext 信息
        companyRegisteredInfoService.clearExtInfo(funderAccountInfo.getCompanyRecordId());
        // The message is given to ThreadPoolUtils' executor instead of being sent inline. It runs
        // only after the flag update and the ext clearing.
        ThreadPoolUtils.getInstance().execute(() -> {
            sendMessage(funderAccountInfo.getFunderRecordId(), funderAccountInfo.getLoanRecordId(), MessageTemplateEnum.EACCT_ACCOUNT_ACTIVE_SUCCESS);
        });
        return updated;
    }

    /**
     * The request carries only the operator id, and the company record id goes to the bank service
     * as a separate argument. An empty response throws DvasServiceException, so callers never
     * receive null.
     */
    private C19ActivationBindCardRes queryAccountActiveResp(FunderAccountInfoModel funderAccountInfo) {
        C19ActivationBindCardReq req = new C19ActivationBindCardReq();
        req.setOperatorId(funderAccountInfo.getOperatorId());
        C19ActivationBindCardRes resp = shBankService.c19ActivationBindCard(req, funderAccountInfo.getCompanyRecordId());
        if (ObjectUtils.isEmpty(resp)) {
            throw new DvasServiceException(Message.CALL_SH_BANK_APPLY_ACCOUNT_ACTIVE_ERROR);
        }
        return resp;
    }

    /**
     * 发送站内信
     *
     * @param messageTemplateEnum
     */
    @Override
    public void sendMessage(Long funderRecordId,Long loanRecordId , MessageTemplateEnum messageTemplateEnum) {
        log.info("[发送站内信]");
        FunderInfo funderInfo = funderInfoMapper.selectById(funderRecordId);
        LoanModel loanModel = loanService.queryLoanByRecordId(loanRecordId);
        MessageInfoReq req = new MessageInfoReq();
        req.setReceiverIds(Lists.newArrayList(Long.valueOf(loanModel.getCreateBy())));
        req.setType(1);
        req.setScope("SINGLE");
        CompanyInfoModel companyInfo =  companyInfoService.getCompanyInfo(loanModel.getCompanyRecordId());
        req.setTenantId(companyInfo.getTenantRecordId());
        Map<String, String> map = new HashMap<>();
        map.put("funderName", funderInfo.getFunderName());
        req.setParamsMap(map);
        Boolean boo = messageService.sendMessage(messageTemplateEnum, req);
        log.info("[通知完成] boo:{}", boo);
    }

    @Override
    public Long queryFunderRecordIdByCode(String funderCode) {
        // A null id from the mapper is turned into NO_SUCH_FUNDER, so this method never returns
        // null.
        Long funderRecordId = funderInfoMapper.queryFunderRecordIdByCode(funderCode);
        if (funderRecordId == null) {
            log.warn("[未匹配到对应资方记录]");
            throw new BusinessCheckException(Message.NO_SUCH_FUNDER);
        }
        return funderRecordId;
    }

    public String queryFunderCodeById(Long funderRecordId) {
        // StrUtil.isEmpty treats both null and "" as no match.
        String funderCode = funderInfoMapper.queryFunderCodeById(funderRecordId);
        if (StrUtil.isEmpty(funderCode)) {
            log.warn("[未匹配到对应资方记录]");
            throw new BusinessCheckException(Message.NO_SUCH_FUNDER);
        }
        return funderCode;
    }

    public FunderInfoDto queryFunderInfoByCode(String funderCode) {
        FunderInfoDto funderInfoDto;
        FunderInfo funderInfo = funderInfoMapper.queryFunderInfoByCode(funderCode);
        // Hutool's BeanUtil.isEmpty is true for a null bean, so an unknown code raises
        // NO_SUCH_FUNDER rather than producing an empty DTO.
        if (BeanUtil.isEmpty(funderInfo)) {
            log.warn("[未匹配到对应资方记录]");
            throw new BusinessCheckException(Message.NO_SUCH_FUNDER);
        }
        funderInfoDto = new FunderInfoDto();
        // Spring copies only the properties whose names and types match. Entity fields that the
        // DTO does not declare are dropped.
        BeanUtils.copyProperties(funderInfo, funderInfoDto);
        return funderInfoDto;
    }

    public FunderInfoDto queryFunderInfoById(Long funderRecordId) {
        FunderInfoDto funderInfoDto;
        // Does the same as queryFunderInfoByCode, but looks up the primary key through selectById.
        FunderInfo funderInfo = funderInfoMapper.selectById(funderRecordId);
        if (BeanUtil.isEmpty(funderInfo)) {
            log.warn("[未匹配到对应资方记录]");
            throw new BusinessCheckException(Message.NO_SUCH_FUNDER);
        }
        funderInfoDto = new FunderInfoDto();
        BeanUtils.copyProperties(funderInfo, funderInfoDto);
        return funderInfoDto;
    }

    @Override
    public List<FunderInfoModel> queryFunderList() {
        // Each row is converted one-to-one, with no filtering, and the mapper's order is kept. An
        // empty result gives an empty list.
        return funderInfoMapper.queryFunderList().stream().map(funderInfo -> {
            FunderInfoModel funderInfoModel = new FunderInfoModel();
            BeanUtils.copyProperties(funderInfo, funderInfoModel);
            return funderInfoModel;
        }).collect(Collectors.toList());
    }
}
