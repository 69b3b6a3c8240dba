/*
 * Runs withdrawals and transaction-history lookups for the funder account tied to a loan record,
 * through the bank gateway behind shBankService. applyWithdrawAuthCode asks the bank to send an
 * SMS code. applyWithdraw passes that code to the bank with the amount, adds the amount to the
 * running Withdraw total for the company and funder pair, writes one WithdrawLog row and sends an
 * in-site message on a pool thread. getWithdrawLogList answers from a Redis entry keyed by account
 * number when the cached date span covers the request; otherwise it calls the bank and caches the
 * newest-first list with opposing accounts AES-encrypted under secretKey. Every returned record is
 * decrypted, desensitized and masked. queryCurrentAmountByLoanId reads currentAmount from the same
 * Withdraw row.
 */
package com.calnelor.finance.dvas.service.impl;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.google.common.collect.Lists;
import com.calnelor.apollo.utils.AESUtil;
import com.calnelor.finance.dvas.accModel.shbank.c19.c19AccPayDetailsInq.req.C19AccPayDetailsInqReq;
import com.calnelor.finance.dvas.accModel.shbank.c19.c19AccPayDetailsInq.res.C19AccPayDetailsInqRes;
import com.calnelor.finance.dvas.accModel.shbank.c19.c19SdDyCodeInq.req.C19SdDyCodeInqReq;
import com.calnelor.finance.dvas.accModel.shbank.c19.c19SdDyCodeInq.res.C19SdDyCodeInqRes;
import com.calnelor.finance.dvas.accModel.shbank.c19.c19WithDrawalsInq.req.C19WithDrawalsInqReq;
import com.calnelor.finance.dvas.accModel.shbank.c19.c19WithDrawalsInq.res.C19WithDrawalsInqRes;
import com.calnelor.finance.dvas.config.shbank.ShBankAccConfig;
import com.calnelor.finance.dvas.constant.shbank.AccOpMessageEnum;
import com.calnelor.finance.dvas.constant.shbank.SmsTypeEnum;
import com.calnelor.finance.dvas.dto.ApplyWithdrawDto;
import com.calnelor.finance.dvas.dto.MessageInfoReq;
import com.calnelor.finance.dvas.dto.TransactionRecordDto;
import com.calnelor.finance.dvas.entity.FunderAccountInfo;
import com.calnelor.finance.dvas.entity.Loan;
import com.calnelor.finance.dvas.entity.Withdraw;
import com.calnelor.finance.dvas.entity.WithdrawLog;
import com.calnelor.finance.dvas.enums.DebitCreditFlagEnum;
import com.calnelor.finance.dvas.enums.Message;
import com.calnelor.finance.dvas.enums.MessageTemplateEnum;
import com.calnelor.finance.dvas.enums.WithdrawStatusEnum;
import com.calnelor.finance.dvas.exception.BusinessCheckException;
import com.calnelor.finance.dvas.repository.FunderAccountInfoMapper;
import com.calnelor.finance.dvas.repository.LoanMapper;
import com.calnelor.finance.dvas.repository.WithdrawLogMapper;
import com.calnelor.finance.dvas.repository.WithdrawMapper;
import com.calnelor.finance.dvas.service.api.ILoanService;
import com.calnelor.finance.dvas.service.api.IMessageService;
import com.calnelor.finance.dvas.service.api.IWithdrawService;
import com.calnelor.finance.dvas.service.api.shbank.IShBankService;
import com.calnelor.finance.dvas.util.DateUtil;
import com.calnelor.finance.dvas.util.DesensitizedUtils;
import com.calnelor.finance.dvas.util.RedisUtils;
import com.calnelor.finance.dvas.util.ThreadPoolUtils;
import com.calnelor.finance.dvas.util.UUID;
import com.calnelor.finance.dvas.util.UserUtils;

import java.math.BigDecimal;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.util.CollectionUtils;
import org.springframework.util.ObjectUtils;

@Service
public class WithdrawServiceImpl extends ServiceImpl<WithdrawMapper, Withdraw> implements IWithdrawService {

    private static final Logger log = LoggerFactory.getLogger(WithdrawServiceImpl.class);

    @Autowired
    private IShBankService shBankService;

    @Autowired
    private LoanMapper loanMapper;

    @Autowired
    private WithdrawMapper withdrawMapper;

    @Autowired
    private IWithdrawService withdrawService;

    @Autowired
    private WithdrawLogMapper withdrawLogMapper;

    @Autowired
    private RedisUtils redisUtils;

    @Autowired
    private FunderAccountInfoMapper funderAccountInfoMapper;

    @Autowired
    private ShBankAccConfig shBankAccConfig;

    @Autowired
    private IMessageService messageService;

    @Autowired
    private ILoanService loanService;
    /**
     * AES key for the oppAc field: addAcctNoCacheData encrypts with it before writing Redis and
     * handleTxnData decrypts with it, so both sides must see the same value.
     */
    @Value("${dbencrypt.key}")
    private String secretKey;

    /**
     * 申请提现
     *
     * 调用上海银行 用款申请接口, 并记录提现信息
     *
     * @param applyWithdrawDto
     * @return
     */
    @Transactional(rollbackFor = Exception.class)
    @Override
    public Boolean applyWithdraw(ApplyWithdrawDto applyWithdrawDto) {

        log.info("[执行申请提现接口] applyWithdrawDto:{}", JSON.toJSONString(applyWithdrawDto));

        // Resolves the funder account before any bank call, so an unknown loan record fails with
        // NO_MATCH_FUNDER_ACCOUNT_INFO_RECORD and nothing is sent or written.
        FunderAccountInfo funderAccountInfo = funderAccountInfoMapper.queryRecordByLoanRecordId(applyWithdrawDto.getLoanRecordId());
        if (ObjectUtils.isEmpty(funderAccountInfo)) {
            throw new BusinessCheckException(Message.NO_MATCH_FUNDER_ACCOUNT_INFO_RECORD);
        }
        // Keeps the first 3 and last 4 digits of each 11-digit run, e.g. 13812345678 becomes
        // 138****5678. Only the log row and the message use this masked value; callShBankWithdraw
        // fetches the real number again.
        applyWithdrawDto.setAccountNo(funderAccountInfo.geteAcctNo().replaceAll("(\\d{3})\\d{4}(\\d{4})","$1****$2"));
        // 调用上海银行网关
        callShBankWithdraw(applyWithdrawDto);

        // 添加提现订单
        updateWithDrawRecord(applyWithdrawDto);

        // 异步发送站内信
        ThreadPoolUtils.getInstance().execute(() -> {
            // Runs after the method returns on a pool thread, so a failure while building or
            // sending the message cannot roll back the withdrawal or change the result.
            sendWithDrawMessage(applyWithdrawDto);
        });
        // Failures surface only as exceptions, and rollbackFor = Exception rolls back the Withdraw
        // and WithdrawLog writes. The bank request made earlier is not undone.
        return true;
    }

    /**
     * Sends the WITHDRAW_SUCCESS template to the current user alone, filling the time as
     * yyyy-MM-dd HH:mm, the funder name, the masked account and the amount from
     * BigDecimal.toString, e.g. 1000.50 stays "1000.50".
     */
    public void sendWithDrawMessage(ApplyWithdrawDto applyWithdrawDto) {
        String funderName = loanService.queryFunderNameById(applyWithdrawDto.getLoanRecordId());

        MessageInfoReq req = new MessageInfoReq();
        req.setReceiverIds(Lists.newArrayList(UserUtils.getUserInfo().getId()));
        req.setType(1);
        req.setScope("SINGLE");
        req.setTenantId(UserUtils.getUserInfo().getTenantId());

        Map<String, String> map = new HashMap<>();
        String currentDateTime = LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm"));
        map.put("currentDateTime", currentDateTime);
        map.put("funderName", funderName);
        map.put("account", applyWithdrawDto.getAccountNo());
        map.put("amount", applyWithdrawDto.getWithDrawAmount().toString());
        req.setParamsMap(map);
        log.info("[推送提现通知] req:{}", JSON.toJSONString(req));
        Boolean boo = messageService.sendMessage(MessageTemplateEnum.WITHDRAW_SUCCESS, req);
        log.info("[推送提现通知完成] boo:{}", boo);
    }


    /**
     * Keeps one Withdraw row per company and funder pair: the first withdrawal inserts it and
     * later ones add to withdrawAmount. Returns false without writing a log when the loan or its
     * fund record id is missing, and true otherwise even if no row changed. applyWithdraw does not
     * read the result.
     */
    public Boolean updateWithDrawRecord(ApplyWithdrawDto applyWithdrawDto) {
        // 根据融资方id + 资金方id 查询是否有提现记录,有则增加提现金额,无则新建记录
        Long fundRecordId = loanMapper.selectFundRecordIdByLoanId(applyWithdrawDto.getLoanRecordId());
        Loan loan = loanMapper.selectById(applyWithdrawDto.getLoanRecordId());
        if (ObjectUtils.isEmpty(fundRecordId) || ObjectUtils.isEmpty(loan)) {
            return false;
        }
        Withdraw withdraw = withdrawMapper
                .queryWithdrawByCompanyRecordIdAndFunderRecordId(loan.getCompanyRecordId(), fundRecordId);

        // Holds the affected-row count from insert or updateById, and 0 stays FAIL in the log.
        int size = 0;
        if (ObjectUtils.isEmpty(withdraw)) {
            // 创建提现记录
            withdraw = new Withdraw();

            withdraw.setWithdrawAmount(applyWithdrawDto.getWithDrawAmount());
            withdraw.setCompanyRecordId(loan.getCompanyRecordId());
            withdraw.setFunderRecordId(fundRecordId);
            withdraw.setCreateBy(UserUtils.getUserInfo().getUsername());
            withdraw.setUpdateTime(DateUtil.getLocalDateTime());
            size = withdrawMapper.insert(withdraw);
        } else {
            // 修改提现金额
            withdraw.setWithdrawAmount(withdraw.getWithdrawAmount().add(applyWithdrawDto.getWithDrawAmount()));
            withdraw.setUpdateTime(DateUtil.getLocalDateTime());
            size = withdrawMapper.updateById(withdraw);
        }
        log.info("[保存/更新提现记录完成]size:{}", size);
        boolean b = size > 0;
        insertWithdrawLog(withdraw, b, applyWithdrawDto);
        return true;
    }

    /**
     * Writes one row per application carrying this request's amount, not the running total, and
     * the masked account. Status is SUCCESS only when the Withdraw insert or update touched at
     * least one row.
     */
    private Boolean insertWithdrawLog(Withdraw withdraw, boolean status, ApplyWithdrawDto applyWithdrawDto) {

        WithdrawLog withdrawLog = new WithdrawLog();
        withdrawLog.setCompanyRecordId(withdraw.getCompanyRecordId());
        withdrawLog.setFunderRecordId(withdraw.getFunderRecordId());
        withdrawLog.setAmount(applyWithdrawDto.getWithDrawAmount());
        withdrawLog.setAccountNo(applyWithdrawDto.getAccountNo());
        withdrawLog.setStatus(status ? WithdrawStatusEnum.SUCCESS.getStatus() : WithdrawStatusEnum.FAIL.getStatus());
        withdrawLog.setCreateTime(DateUtil.getLocalDateTime());
        withdrawLog.setCreateBy(UserUtils.getUserInfo().getUsername());
        withdrawLog.setUpdateBy(UserUtils.getUserInfo().getUsername());
        withdrawLog.setUpdateTime(DateUtil.getLocalDateTime());
        withdrawLogMapper.insert(withdrawLog);
        return true;
    }

    /**
     * 调用上海银行 用款申请接口
     *
     * @param applyWithdrawDto
     */
    private void callShBankWithdraw(ApplyWithdrawDto applyWithdrawDto) {
        // Sends the SMS code from applyWithdrawAuthCode as dynamicCode, with the amount as a
        // string and the unmasked account number.
        C19WithDrawalsInqReq c19WithDrawalsInqReq = new C19WithDrawalsInqReq();
        c19WithDrawalsInqReq.setDynamicCode(applyWithdrawDto.getAuthCode());
        c19WithDrawalsInqReq.setAmount(applyWithdrawDto.getWithDrawAmount().toString());
        FunderAccountInfo funderAccountInfo = funderAccountInfoMapper
                .getFunderAccountInfoByLoanRecordId(applyWithdrawDto.getLoanRecordId());
        if (ObjectUtils.isEmpty(funderAccountInfo)) {
            throw new BusinessCheckException(Message.NO_MATCH_FUNDER_ACCOUNT_INFO_RECORD);
        }
        c19WithDrawalsInqReq.setEAcctNo(funderAccountInfo.geteAcctNo());
        // A fresh UUID on every call, so a retry is a new flow number to the bank.
        c19WithDrawalsInqReq.setChannelFlowNo(UUID.randomUUID().toString());
        C19WithDrawalsInqRes resp = shBankService.c19WithDrawalsInq(c19WithDrawalsInqReq,
                funderAccountInfo.getCompanyRecordId());

        log.warn("[调用上海银行申请提现响应]resp:{}", JSON.toJSONString(resp));
        // A null response and any code other than the configured success code both raise
        // CALL_SH_BANK_WITHDRAW_ERROR. E910006 is tested before the generic check so that the
        // caller gets MESSAGE_AUTH_CODE instead.
        if (resp == null) {
            log.warn("[调用服务响应失败-调用上海银行申请提现响应失败] response:{}", JSON.toJSONString(resp));
            throw new BusinessCheckException(Message.CALL_SH_BANK_WITHDRAW_ERROR);
        } else if (AccOpMessageEnum.E910006.getCode().equals(resp.getResultCode())) {
            log.warn("[调用服务响应失败-调用上海银行申请提现响应失败] response:{}", JSON.toJSONString(resp));
            throw new BusinessCheckException(Message.MESSAGE_AUTH_CODE);
        } else if (!ShBankAccConfig.getSuccessCode().equals(resp.getResultCode())) {
            log.warn("[调用服务响应失败-调用上海银行申请提现响应失败] response:{}", JSON.toJSONString(resp));
            throw new BusinessCheckException(Message.CALL_SH_BANK_WITHDRAW_ERROR);
        }
    }


    /**
     * 提现获取验证码
     * @param applyWithdrawDto
     * @return
     */
    @Override
    public Boolean applyWithdrawAuthCode(ApplyWithdrawDto applyWithdrawDto) {
        // Reports failure as false rather than throwing, both when no account matches and when the
        // bank rejects or returns nothing.
        log.info("[执行获取申请提现验证码接口]applyWithdrawDto:{}", JSON.toJSONString(applyWithdrawDto));
        C19SdDyCodeInqReq c19SdDyCodeInqReq = new C19SdDyCodeInqReq();
        LambdaQueryWrapper<FunderAccountInfo> qw = new LambdaQueryWrapper<>();
        qw.eq(FunderAccountInfo::getLoanRecordId,applyWithdrawDto.getLoanRecordId());
        List<FunderAccountInfo> funderAccountInfos = funderAccountInfoMapper.selectList(qw);
        if (CollectionUtils.isEmpty(funderAccountInfos)) {
            log.warn("[查询无匹配信息]");
            return false;
        }
        // When several accounts share the loan record id, the first one in the list supplies both
        // the operator id and the company id sent to the bank.
        String operatorId = funderAccountInfos.get(0).getOperatorId();
        c19SdDyCodeInqReq.setOperatorId(operatorId);
        c19SdDyCodeInqReq.setSmsType(SmsTypeEnum.COMMON.getType().toString());
        C19SdDyCodeInqRes res=   shBankService.c19SdDyCodeInq(c19SdDyCodeInqReq,funderAccountInfos.get(0).getCompanyRecordId());
        // Success is tested against the literal "00000000" here, not
        // ShBankAccConfig.getSuccessCode().
        if (ObjectUtils.isEmpty(res) || !"00000000".equals(res.getResultCode())) {
            return false;
        }
        return true;
    }

    /**
     * 查询对公账号交易流水列表接口
     * @param eAcctNo
     * @param startDate
     * @param endDate
     * @return
     */
    @Override
    public List<TransactionRecordDto> getWithdrawLogList(String eAcctNo, Long loanRecordId, String startDate, String endDate) {
        // The eAcctNo argument is only logged: it is replaced by the account stored for
        // loanRecordId. startDate and endDate must be digit strings, since the cache path compares
        // them with Integer.valueOf.
        log.info("[执行查询对公账号交易流水列表接口]eAcctNo:{}, loanRecordId:{}, startDate:{}, endDate:{}", eAcctNo, loanRecordId, startDate, endDate);
        // 获取融资方id + 对公账号
        FunderAccountInfo funderAccountInfo = funderAccountInfoMapper.queryRecordByLoanRecordId(loanRecordId);
        if (ObjectUtils.isEmpty(funderAccountInfo)) {
            throw new BusinessCheckException(Message.NO_MATCH_FUNDER_ACCOUNT_INFO_RECORD);
        }
        eAcctNo = funderAccountInfo.geteAcctNo();

        // 查询对公账号缓存
        Object data = redisUtils.get("com:calnelor:finance:davs:eAcctNo:" + eAcctNo);

        // 缓存数据存在,并包含交易需求的数据,直接返回, 否则调用上海银行接口
        if (!ObjectUtils.isEmpty(data)) {
            log.info("[缓存中存在该对公账号信息,直接获取] eAcctNo:{}",eAcctNo);
            // null means the entry was empty or its span does not cover the request, and control
            // falls through to a bank call.
            List<TransactionRecordDto> transactionRecordDtos = getCacheData(data, startDate, endDate);
            if (transactionRecordDtos != null) {
                return transactionRecordDtos;
            }
        }
        C19AccPayDetailsInqRes resp = callTransactionList(eAcctNo, startDate, endDate);
        log.info("[调用上海银行响应交易明细响应] resp:{}",JSON.toJSONString(resp));
        // callTransactionList already throws on null or a non-"00000000" code, so this only
        // catches a configured success code that differs from that literal.
        if (ObjectUtils.isEmpty(resp) || !ShBankAccConfig.getSuccessCode().equals(resp.getResultCode())) {
            throw new BusinessCheckException(Message.CALL_SH_BANK_TRANSACTION_DETAIL_ERROR);
        }
        // Sorts by txnDate then txnTime and reverses the whole order, giving newest first.
        // getCacheData relies on this order when it reads the first and last entries.
        List<TransactionRecordDto> result = resp.getData().stream().map(item -> {
            TransactionRecordDto transactionRecordDto = new TransactionRecordDto();
            BeanUtils.copyProperties(item, transactionRecordDto);
            return transactionRecordDto;
        }).sorted(Comparator.comparing(TransactionRecordDto::getTxnDate).
                thenComparing(TransactionRecordDto::getTxnTime).reversed()).collect(Collectors.toList());
        // 添加至缓存中
        addAcctNoCacheData(eAcctNo, result);
        result = result.stream().map(this::handleTxnData).collect(Collectors.toList());
        return result;

    }

    /**
     * Maps the debit or credit code, ignoring case, to its description. Any other value, including
     * null, is returned unchanged.
     */
    private String handleTxnDrcr(String txnDrcr) {
        if (DebitCreditFlagEnum.CREDIT.getCode().equalsIgnoreCase(txnDrcr)) {
            return DebitCreditFlagEnum.CREDIT.getDesc();
        } else if (DebitCreditFlagEnum.DEBIT.getCode().equalsIgnoreCase(txnDrcr)) {
            return DebitCreditFlagEnum.DEBIT.getDesc();
        }
        return txnDrcr;
    }


    /**
     * 添加对公账号相关交易流水缓存
     * @param eAcctNo
     * @param result
     * @return
     */
    private boolean addAcctNoCacheData(String eAcctNo, List<TransactionRecordDto> result) {
        // If encryption throws, the error is logged and that item is cached with its oppAc
        // unchanged.
        result.stream().forEach(item -> {
            try {
                item.setOppAc(AESUtil.aesEncrypt(item.getOppAc(), secretKey));
            } catch (Exception e) {
                log.error("[AES加密数据异常]e:{}",e);
            }
        });
        // Caches the full list fetched for this request's span, with 1800 as the expiry argument.
        // A later request for a wider span misses and overwrites it.
        boolean boo = redisUtils.set("com:calnelor:finance:davs:eAcctNo:" + eAcctNo, JSON.toJSONString(result), 1800L);
        if (boo) {
            log.info("[加入缓存完成,当前对公账号]eAcctNo:{}",eAcctNo);
        }
        return boo;
    }

    /**
     * 获取缓存中相关交易流水数据
     * @param data
     * @param startDate
     * @param endDate
     * @return
     */
    private List<TransactionRecordDto> getCacheData(Object data, String startDate, String endDate) {
        // The list is newest first, so index 0 gives the latest date and the last index the
        // earliest.
        List<TransactionRecordDto> transactionRecordDtos = JSONArray.parseArray(data.toString(), TransactionRecordDto.class);
        if (CollectionUtils.isEmpty(transactionRecordDtos)) {
            return null;
        }
        TransactionRecordDto latestData = transactionRecordDtos.get(0);
        TransactionRecordDto earliestData = transactionRecordDtos.get(transactionRecordDtos.size() - 1);
        String latestDate = latestData.getTxnDate();
        String earliestDate = earliestData.getTxnDate();
        // 判断时间段是否超过最新交易时间、最久交易时间
        if (Integer.valueOf(latestDate) >= Integer.valueOf(endDate)
                && Integer.valueOf(earliestDate) <= Integer.valueOf(startDate)) {
            transactionRecordDtos = transactionRecordDtos.stream().
                    filter(item -> Integer.valueOf(startDate) <= Integer.valueOf(item.getTxnDate())
                            && Integer.valueOf(item.getTxnDate()) <= Integer.valueOf(endDate)).
                    collect(Collectors.toList());
            // These objects were freshly parsed from JSON, so decrypting and masking them leaves
            // the cached string untouched.
            transactionRecordDtos = transactionRecordDtos.stream().map(this::handleTxnData).collect(Collectors.toList());
            return transactionRecordDtos;
        }
        return null;
    }

    /**
     * 处理交易流水数据
     * @param item
     * @return
     */
    private TransactionRecordDto handleTxnData(TransactionRecordDto item) {
        // If decryption throws, the value is kept as it is and processing goes on.
        try {
            item.setOppAc(AESUtil.aesDecrypt(item.getOppAc(), secretKey));
        } catch (Exception e) {
            log.error("[处理数据异常]e:{}",e);
        }
        // Round-trips the record through DesensitizedUtils JSON, so the rest of the method works
        // on a new object and not on item.
        String json = DesensitizedUtils.getJson(item);
        TransactionRecordDto transactionRecordDto = JSON.parseObject(json, TransactionRecordDto.class);

        // A new random id on every call, so the same transaction gets a different recordId on each
        // request.
        transactionRecordDto.setRecordId(UUID.randomUUID().toString());
        // Applies the 11-digit mask again to oppAc after desensitization.
        transactionRecordDto.setOppAc(transactionRecordDto.getOppAc().replaceAll("(\\d{3})\\d{4}(\\d{4})", "$1****$2"));
        // Takes the flag from the original item, not from the desensitized copy.
        transactionRecordDto.setTxnDrcr(handleTxnDrcr(item.getTxnDrcr()));

        // txnDate and txnTime are joined directly with no separator before conversion, and the
        // timestamp is stored as a string.
        transactionRecordDto.setTransactionTime(DateUtil.strDateToTimestamp(transactionRecordDto.getTxnDate() + transactionRecordDto.getTxnTime()).toString());
        return transactionRecordDto;
    }

    /**
     * Queries the bank for the account's transactions between the given dates, using the channel
     * id from config and 0L as the company record id. It throws QUERY_TRANSACTION_SERIAL_ERR on
     * null or on any code other than "00000000".
     */
    private C19AccPayDetailsInqRes callTransactionList(String eAcctNo, String startDate, String endDate) {
        C19AccPayDetailsInqReq request = new C19AccPayDetailsInqReq();
        request.setEAcctNo(eAcctNo);
        request.setChannelId(shBankAccConfig.getChannelId());
        request.setStartDate(startDate);
        request.setEndDate(endDate);
        C19AccPayDetailsInqRes res = shBankService.c19AccPayDetailsInq(request,0L);
        if (res == null || !"00000000".equals(res.getResultCode())) {
            log.warn("[调用服务响应失败-调用上海银行查询交易明细响应失败] response:{}", JSON.toJSONString(res));
            throw new BusinessCheckException(Message.QUERY_TRANSACTION_SERIAL_ERR);
        }
        return res;
    }


    /**
     * 根据融资id查询当前可提现金额
     * @param loanRecordId
     * @return
     */
    @Override
    public BigDecimal queryCurrentAmountByLoanId(Long loanRecordId) {
        // Finds the Withdraw row through the loan's company id and its fund record id, the same
        // pair updateWithDrawRecord uses. It returns ZERO when no row exists yet. This class never
        // writes currentAmount, only withdrawAmount.
        log.info("[执行根据融资id查询当前可提现金额接口] loanRecordId:{}",loanRecordId);
        Loan loan = loanMapper.selectById(loanRecordId);
        Long companyRecordId = loan.getCompanyRecordId();
        Long fundRecordId = loanMapper.selectFundRecordIdByLoanId(loanRecordId);
        Withdraw withdraw = withdrawMapper.queryWithdrawByCompanyRecordIdAndFunderRecordId(companyRecordId,fundRecordId);
        if (ObjectUtils.isEmpty(withdraw)) {
            log.warn("[无匹配记录]");
            return BigDecimal.ZERO;
        }
        return withdraw.getCurrentAmount();
    }
}
