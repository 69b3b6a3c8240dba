package com.calnelor.finance.dvas.service.impl;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.ttl.TtlRunnable;
import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.google.common.collect.Lists;
import com.calnelor.finance.dvas.api.mortgage.MortgageApproveRequest;
import com.calnelor.finance.dvas.business.config.MessageTemplateConfig;
import com.calnelor.finance.dvas.constant.CommonConstant;
import com.calnelor.finance.dvas.dto.InvoiceResultDto;
import com.calnelor.finance.dvas.dto.MessageInfoReq;
import com.calnelor.finance.dvas.dto.MortgageInfoDto;
import com.calnelor.finance.dvas.entity.CenterConsumerInfo;
import com.calnelor.finance.dvas.entity.CompanyInfo;
import com.calnelor.finance.dvas.entity.Loan;
import com.calnelor.finance.dvas.entity.Mortgage;
import com.calnelor.finance.dvas.entity.MortgageTransRelation;
import com.calnelor.finance.dvas.entity.ProductCreditInfo;
import com.calnelor.finance.dvas.enums.ExpireStatusEnum;
import com.calnelor.finance.dvas.enums.Message;
import com.calnelor.finance.dvas.enums.MessageTemplateEnum;
import com.calnelor.finance.dvas.enums.MortgageStatusEnum;
import com.calnelor.finance.dvas.enums.ProductEnum;
import com.calnelor.finance.dvas.exception.BusinessCheckException;
import com.calnelor.finance.dvas.repository.CenterConsumerInfoMapper;
import com.calnelor.finance.dvas.repository.CompanyInfoMapper;
import com.calnelor.finance.dvas.repository.LoanMapper;
import com.calnelor.finance.dvas.repository.MortgageInvoiceRelationMapper;
import com.calnelor.finance.dvas.repository.MortgageMapper;
import com.calnelor.finance.dvas.repository.MortgageOperationLogMapper;
import com.calnelor.finance.dvas.repository.MortgageTransRelationMapper;
import com.calnelor.finance.dvas.repository.ProductCreditInfoMapper;
import com.calnelor.finance.dvas.service.api.IEnterpriseReviewConfigService;
import com.calnelor.finance.dvas.service.api.IMessageService;
import com.calnelor.finance.dvas.service.api.IMortgageService;
import com.calnelor.finance.dvas.service.impl.context.MortgageApproveContext;
import com.calnelor.finance.dvas.service.impl.mortgageapprove.MortgageApproveHandle;
import com.calnelor.finance.dvas.util.RedisUtils;
import com.calnelor.finance.dvas.util.UserUtils;
import com.calnelor.tenant.security.core.domain.IAuthorizedUser;
import java.math.BigDecimal;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;
import java.util.stream.Collectors;

import javax.annotation.Resource;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.util.CollectionUtils;

@Service
public class MortgageServiceImpl extends ServiceImpl<MortgageMapper, Mortgage> implements IMortgageService {

    private static final Logger log = LoggerFactory.getLogger(MortgageServiceImpl.class);

    @Autowired
    private MortgageMapper mortgageMapper;

    @Autowired
    private LoanMapper loanMapper;

    @Autowired
    private CenterConsumerInfoMapper centerConsumerInfoMapper;

    @Autowired
    private MortgageOperationLogMapper mortgageOperationLogMapper;

    @Autowired
    private MortgageInvoiceRelationMapper mortgageInvoiceRelationMapper;

    @Autowired
    private ProductCreditInfoMapper productCreditInfoMapper;

    @Autowired
    private CompanyInfoMapper companyInfoMapper;

    @Autowired
    private IMessageService messageService;

    @Resource
    private IEnterpriseReviewConfigService enterpriseReviewConfigService;

    @Autowired
    private MortgageApproveHandle mortgageApproveHandle;

    @Autowired
    private MessageTemplateConfig messageTemplateConfig;

    @Autowired
    private MortgageTransRelationMapper mortgageTransRelationMapper;

    @Autowired
    private RedisUtils redisUtils;


    @Transactional
    @Override
    public Message updateMortgageByApprove(MortgageApproveRequest mortgageApproveRequest) {
        log.info("updateMortgageByApprove mortgageApproveRequest:{}", JSON.toJSON(mortgageApproveRequest));
        // An invalid request is thrown rather than returned, so callers never get an error Message
        // from this method.
        Message message = validateMortgageApproveRequest(mortgageApproveRequest);
        if (message != null) {
            throw new BusinessCheckException(message);
        }
        String  userName ="系统";
        // Falls back to "系统" when there is no account id. This name is written as updateBy on
        // every handled record.
        if(null !=UserUtils.getUserInfo().getAccountId()){
            userName =  UserUtils.getUserInfo().getUsername();
        }
        try{
            // Only enterprise pass and reject requests take per-record locks and run the overdue,
            // status and permission checks. Other statuses go straight to the handler loop.
            if (MortgageStatusEnum.ENTERPRISE_AUDITING_PASS == mortgageApproveRequest.getMortgageStatusEnum() || MortgageStatusEnum.ENTERPRISE_AUDITING_REJECT == mortgageApproveRequest.getMortgageStatusEnum()){
                IAuthorizedUser userInfo = UserUtils.getUserInfo();
                //校验是否有逾期的记录
                if (MortgageStatusEnum.ENTERPRISE_AUDITING_PASS == mortgageApproveRequest.getMortgageStatusEnum()){
                    List<String> assertNoList = new ArrayList<>();
                    // For QUICK_PAY and WILMAR_ABC records, any linked transaction in EXPIRED
                    // status blocks a pass. Every offending asset number is collected before
                    // throwing, so the message lists them all, joined by commas, e.g. "A1,A3".
                    for (Long id: mortgageApproveRequest.getRecordIdList()) {
                        Mortgage mortgage = mortgageMapper.selectById(id);
                        String productCode = mortgage.getProductCode();
                        if(ProductEnum.QUICK_PAY.getCode().equals(productCode)||ProductEnum.WILMAR_ABC.getCode().equals(productCode)){
                            LambdaQueryWrapper<MortgageTransRelation> mortgageTransQueryWrapper = new LambdaQueryWrapper();
                            mortgageTransQueryWrapper.eq(MortgageTransRelation::getMortgageRecordId, id);
                            mortgageTransQueryWrapper.eq(MortgageTransRelation::getExpireStatus, ExpireStatusEnum.EXPIRED.getCode());
                            Integer count = mortgageTransRelationMapper.selectCount(mortgageTransQueryWrapper);
                            if (count > 0){
                                assertNoList.add(mortgage.getAssertNo());
                            }
                        }
                    }
                    if (assertNoList.size() > 0){
                        throw new BusinessCheckException(Message.CENTER_APPROVE_PASS_EXPIRE_PAYMENT, new Object[]{String.join(",",assertNoList)});
                    }
                }
                for (Long id: mortgageApproveRequest.getRecordIdList()) {
                    Mortgage mortgage = mortgageMapper.selectById(id);
                    String productCode = mortgage.getProductCode();

                    //审核中的资产不允许重复操作
                    String redisKey = "mortgageApprove-"+id;
                    // A key that is already present means another approval for this record is in
                    // progress, so the request is rejected before any status is touched.
                    boolean exist = redisUtils.isExist(redisKey);
                    if(exist){
                        throw new BusinessCheckException(Message.NO_APPROVE_DATA);
                    }
                    // Takes the per-record lock only if the key is still absent, with a 60-second
                    // expiry. A false result means another request claimed the key after the
                    // existence check, so this request fails with NO_APPROVE_REDIS.
                    boolean redisBoolean =  redisUtils.setNxExpire(redisKey, redisKey, 60L, TimeUnit.SECONDS);
                    if(!redisBoolean){
                        throw new BusinessCheckException(Message.NO_APPROVE_REDIS);
                    }
                    //仅售方审核中的资产允许售方审核操作
                    int status = mortgageApproveRequest.getMortgageStatusEnum().getStatus();
                    if(MortgageStatusEnum.ENTERPRISE_AUDITING_PASS.getStatus()==status ||MortgageStatusEnum.ENTERPRISE_AUDITING_REJECT.getStatus()==status){
                        if(MortgageStatusEnum.ENTERPRISE_AUDITING.getStatus()!=mortgage.getStatus()){
                            throw new BusinessCheckException(Message.NO_APPROVE_STATUS);
                        }
                    //仅待运营审核的资产允许运营审核操作
                    }else if(MortgageStatusEnum.OP_AUDITING_PASS.getStatus()==status ||MortgageStatusEnum.OP_AUDITING_REJECT.getStatus()==status){
                        if(MortgageStatusEnum.PENDING_OP_AUDIT.getStatus()!=mortgage.getStatus()){
                            throw new BusinessCheckException(Message.NO_APPROVE_STATUS);
                        }
                    }

                    // Permission is checked only for a logged-in account. Calls without an account
                    // id skip it.
                    if (null != userInfo.getAccountId()){
                        if(ProductEnum.QUICK_PAY.getCode().equals(productCode)||ProductEnum.WILMAR_ABC.getCode().equals(productCode)){
                            Integer level  = enterpriseReviewConfigService.queryUserAuth(userInfo.getAccountId(),mortgage.getPurchaserTaxNo(),null,userInfo.getTenantId());
                            //无权限不能操作
                            if(CommonConstant.ONE.intValue()!=level.intValue() && !ProductEnum.SHBANK_Burger_King.getCode().equals(mortgage.getProductCode())){
                                throw new BusinessCheckException(Message.NO_APPROVE_PERMISSION);
                            }
                        }
                    }
                }
            }


            // On a pass, every record must exist before any handler runs, so a missing id fails
            // the whole batch before any status changes.
            if (MortgageStatusEnum.ENTERPRISE_AUDITING_PASS == mortgageApproveRequest.getMortgageStatusEnum()){
                mortgageApproveRequest.getRecordIdList().forEach(mortgageId-> {
                    Mortgage mortgage = mortgageMapper.selectById(mortgageId);
                    if (null == mortgage) {
                        throw new BusinessCheckException(Message.NO_MORTGAGE_RECORD);
                    }
                });
            }
            // Records are handled one by one inside the transaction. A non-SUCCESS result throws
            // an unchecked exception, which rolls back the status changes, logs and credit already
            // applied to earlier records.
            for (Long recordId : mortgageApproveRequest.getRecordIdList()) {
                MortgageApproveContext mortgageApproveContext = new MortgageApproveContext();
                mortgageApproveContext.setMortgageApproveRequest(mortgageApproveRequest);
                mortgageApproveContext.setRecordId(recordId);
                Mortgage mortgage = mortgageMapper.selectById(recordId);
                mortgage.setUpdateBy(userName);
                mortgage.setUpdateTime(LocalDateTime.now());
                mortgageApproveContext.setMortgage(mortgage);


                message = mortgageApproveHandle.handle(mortgageApproveContext);

                if (message != Message.SUCCESS) {
                    log.error("updateMortgageByApprove update exception  recordId:{} ", recordId);
                    throw new BusinessCheckException(message);
                }
            }

            // The first record's product code alone decides which notices go out, and that code is
            // used for every id in the list.
            Mortgage mortgage = mortgageMapper.selectById(mortgageApproveRequest.getRecordIdList().get(0));

            if (ProductEnum.QUICK_PAY.getCode().equals(mortgage.getProductCode())) {
                // TtlRunnable carries the caller's transmittable thread-locals into the pool
                // thread. The site message is started before this method returns, so it runs
                // outside this transaction and may run before commit. The SMS below runs
                // synchronously, so an exception there rolls the approval back.
                CompletableFuture.runAsync(TtlRunnable.get(() -> sendApproveMessage(mortgageApproveRequest.getMortgageStatusEnum().getStatus(), mortgageApproveRequest.getRecordIdList(),mortgage.getProductCode())));
                //发送审核短信
                sendApproveSms(mortgageApproveRequest.getMortgageStatusEnum().getStatus(), mortgageApproveRequest.getRecordIdList(), mortgage.getProductCode());
            }

            //供应商站内信与短信
            if (ProductEnum.WILMAR_ABC.getCode().equals(mortgage.getProductCode())) {
                // Same notice path as QUICK_PAY: site message asynchronously, then SMS
                // synchronously.
                CompletableFuture.runAsync(TtlRunnable.get(() -> sendApproveMessage(mortgageApproveRequest.getMortgageStatusEnum().getStatus(), mortgageApproveRequest.getRecordIdList(),mortgage.getProductCode())));
                //发送审核短信
                sendApproveSms(mortgageApproveRequest.getMortgageStatusEnum().getStatus(), mortgageApproveRequest.getRecordIdList(), mortgage.getProductCode());
            }

        }finally {
            // Runs after success and after every exception, including validation failures inside
            // the loop. Each requested record's lock key is cleared here instead of waiting out
            // its 60-second expiry.
            for (Long id: mortgageApproveRequest.getRecordIdList()){
                String redisKey = "mortgageApprove-"+id;
                redisUtils.delete(redisKey);
            }
        }

        return Message.SUCCESS;
    }



    /**
     * On a pass, only WILMAR_ABC sends supplier SMS. On a reject, an SMS is sent for whichever
     * product this is called with. One SMS goes out per record, keyed by its loan record id.
     */
    private void sendApproveSms(int status, List<Long> mortgageRecordIdList, String productCode) {
        if (MortgageStatusEnum.ENTERPRISE_AUDITING_PASS.getStatus() == status) {
            if (ProductEnum.WILMAR_ABC.getCode().equals(productCode)) {
                mortgageRecordIdList.stream().forEach(id-> {
                    Mortgage mortgage = mortgageMapper.selectById(id);
                    //根据卖方企业注册ID查询
                    CompanyInfo companyInfo = companyInfoMapper.queryCompanyInfoByCompanyId(mortgage.getCompanyRecordId());
                    JSONObject contentJson = new JSONObject();
                    contentJson.put("companyName", companyInfo.getName());
                    contentJson.put("assetNumber", mortgage.getAssertNo());
                    this.messageService.sendWilmarSupplierSms(mortgage.getLoanRecordId(), contentJson,messageTemplateConfig.getApproveAuditingPassSmsCode());
                });
            }
        }else if (MortgageStatusEnum.ENTERPRISE_AUDITING_REJECT.getStatus() == status){
            mortgageRecordIdList.stream().forEach(id-> {
                Mortgage mortgage = mortgageMapper.selectById(id);
                //根据卖方企业注册ID查询
                CompanyInfo companyInfo = companyInfoMapper.queryCompanyInfoByCompanyId(mortgage.getCompanyRecordId());
                JSONObject contentJson = new JSONObject();
                contentJson.put("companyName", companyInfo.getName());
                contentJson.put("assetNumber", mortgage.getAssertNo());
                this.messageService.sendWilmarSupplierSms(mortgage.getLoanRecordId(), contentJson,messageTemplateConfig.getApproveAuditingRejectSmsCode());
            });
        }
    }


    private void sendApproveMessage(int status, List<Long> mortgageRecordIdList,String productCode) {
        // Groups records by company so each company gets one site message carrying its record
        // count. For example, records from companies 10, 10 and 20 send count "2" to 10 and "1" to
        // 20.
        Map<Long, Long> map = mortgageRecordIdList.stream().map(id-> mortgageMapper.selectById(id)).collect(Collectors.groupingBy(Mortgage::getCompanyRecordId, Collectors.counting()));
        map.forEach((k, v) -> {
            MessageInfoReq messageInfoReq = new MessageInfoReq();

            CompanyInfo companyInfo = companyInfoMapper.queryCompanyInfoByCompanyId(k);

            //收件人
            List<Long> receiverIds = getCompanyInfoUser(companyInfo.getTenantRecordId());
            messageInfoReq.setReceiverIds(receiverIds);
            messageInfoReq.setType(1);
            messageInfoReq.setScope("SINGLE");
            messageInfoReq.setTenantId(companyInfo.getTenantRecordId());

            Map<String,String> paramsMap = new HashMap<>();
            paramsMap.put("count",v+"");
            messageInfoReq.setParamsMap(paramsMap);

            // Stays false when no template matches the status and product. The log then shows
            // false even though nothing was attempted.
            Boolean boo = false;
            if(MortgageStatusEnum.ENTERPRISE_AUDITING_PASS.getStatus() == status && ProductEnum.QUICK_PAY.getCode().equals(productCode)){
                boo = this.messageService.sendMessage(MessageTemplateEnum.ADVANCE_PAYMENT_APPROVED_PASS, messageInfoReq);
            }

            if(MortgageStatusEnum.ENTERPRISE_AUDITING_PASS.getStatus() == status && ProductEnum.WILMAR_ABC.getCode().equals(productCode)){
                boo = this.messageService.sendMessage(MessageTemplateEnum.SIGN_ATTENTION, messageInfoReq);
            }

            // Reject uses the same template for every product, unlike pass.
            if(MortgageStatusEnum.ENTERPRISE_AUDITING_REJECT.getStatus() == status){
                boo = this.messageService.sendMessage(MessageTemplateEnum.ADVANCE_PAYMENT_APPROVED_REJECT, messageInfoReq);
            }

            if (MortgageStatusEnum.ALREADY_LOAN.getStatus() == status) {
                boo = this.messageService.sendMessage(MessageTemplateEnum.ADVANCE_PAYMENT_COMPLETE, messageInfoReq);

            }
            log.info("[推送站内信完成] boo:{}, size:{}, companyRecordId:{}, tenantRecordId:{}", boo, v, k, companyInfo.getTenantRecordId());
        });
    }

    /**
     * Returns a Message instead of throwing. The caller decides whether a non-SUCCESS result
     * aborts the batch.
     */
    @Override
    public Message doMortgageApprove(MortgageApproveContext mortgageApproveContext) {
        Message message = checkMortgageForApprove(mortgageApproveContext);
        if (message != null) {
            return message;
        }
        // Passes the status read during the check as the expected current status. Zero rows
        // updated is reported as NO_MORTGAGE_RECORD.
        int updateSize = mortgageMapper.updateStatusByIdApprove(mortgageApproveContext.getMortgageApproveRequest().getMortgageStatusEnum().getStatus(),
                mortgageApproveContext.getMortgage().getRecordId(), mortgageApproveContext.getMortgage().getStatus(), UserUtils.getUserInfo().getUsername());
        if (updateSize == 0){
            return Message.NO_MORTGAGE_RECORD;
        }

        int insertSize = mortgageOperationLogMapper.insert(buildMortgageOperationLog(mortgageApproveContext.getMortgageApproveRequest(), mortgageApproveContext.getRecordId()));
        //发送订单审核消息
        approveSendMessage(mortgageApproveContext.getMortgageApproveRequest(), mortgageApproveContext.getMortgage());
        //审核通过增加产品额度
        if(mortgageApproveContext.getMortgageApproveRequest().getMortgageStatusEnum().getStatus() == MortgageStatusEnum.ENTERPRISE_AUDITING_PASS.getStatus()){
            addProductCreditAmount(mortgageApproveContext.getLoan().getProductRecordId()
                    ,mortgageApproveContext.getCenterConsumerInfo().getRecordId(),mortgageApproveContext.getMortgage().getAmount());
        }

        // Both counts are normally 1. A mismatch returns MORTGAGE_OPERATION_RECORD after the
        // message and credit steps have already run, and the caller then throws, rolling them
        // back.
        if (updateSize == insertSize){
            return Message.SUCCESS;
        }
        return Message.MORTGAGE_OPERATION_RECORD;
    }


    /**
     * Returns null when every check passes. Along the way it stores the mortgage, invoices, loan
     * and consumer info in the context for doMortgageApprove to use. The first failing check
     * returns its message and stops.
     */
    private Message checkMortgageForApprove(MortgageApproveContext mortgageApproveContext) {
        Mortgage mortgage = mortgageMapper.selectById(mortgageApproveContext.getRecordId());
        if (mortgage == null) {
            log.error(Message.NO_MORTGAGE_RECORD.getName() + "recordId:{}", mortgageApproveContext.getRecordId());
            return Message.NO_MORTGAGE_RECORD;
        }
        mortgageApproveContext.setMortgage(mortgage);
        List<InvoiceResultDto> invoiceResultDtoList = mortgageInvoiceRelationMapper.queryMortgageReceivableInvoice(mortgageApproveContext.getRecordId());
        // A mortgage with no receivable invoices cannot be approved.
        if (CollectionUtils.isEmpty(invoiceResultDtoList)){
            log.error(Message.MORTGAGE_NO_INVOICE_RECORD.getName() + "recordId:{}", mortgageApproveContext.getRecordId());
            return Message.MORTGAGE_NO_INVOICE_RECORD;
        }
        mortgageApproveContext.setInvoiceResultDtoList(invoiceResultDtoList);
        List<String> invoiceRecordIds = invoiceResultDtoList.stream().map(InvoiceResultDto::getInvoiceRecordId).collect(Collectors.toList());
        checkInvoiceStatus(Lists.newArrayList(mortgage), invoiceRecordIds);

        Loan loan = loanMapper.selectById(mortgage.getLoanRecordId());
        if (loan == null) {
            log.error(Message.HAD_EXIST_LOAN_RECORD.getName() + "recordId:{}", mortgageApproveContext.getRecordId());
            return Message.HAD_EXIST_LOAN_RECORD;
        }
        mortgageApproveContext.setLoan(loan);
        CenterConsumerInfo centerConsumerInfo = centerConsumerInfoMapper.queryCenterConsumerInfoByTenantId(loan.getTenantRecordId());
        if (centerConsumerInfo == null) {
            log.error(Message.NO_MATCH_CENTER_CONSUMER_INFO.getName() + "recordId:{}",mortgageApproveContext.getRecordId());
            return Message.NO_MATCH_CENTER_CONSUMER_INFO;
        }
        mortgageApproveContext.setCenterConsumerInfo(centerConsumerInfo);
        ProductCreditInfo productCreditInfo = productCreditInfoMapper
                .queryByProductRecordIdAndConsumerRecordId(centerConsumerInfo.getRecordId(), loan.getProductRecordId());
        if (productCreditInfo == null)  {
            log.error(Message.NO_MATCH_PRODUCT_INFO.getName() + "recordId:{}",mortgageApproveContext.getRecordId());
            return Message.NO_MATCH_PRODUCT_INFO;
        }

        //检查额度
        BigDecimal availableCredit = productCreditInfo.getTotalCredit().subtract(productCreditInfo.getUsedCredit());
        // Available credit is total minus used, e.g. 1000 - 700 = 300. An amount of 300 passes and
        // 300.01 fails. Only an enterprise pass is limited by credit.
        if (mortgageApproveContext.getMortgageApproveRequest().getMortgageStatusEnum().getStatus() ==
                MortgageStatusEnum.ENTERPRISE_AUDITING_PASS.getStatus() && (availableCredit.compareTo(mortgage.getAmount()) < 0)) {
            log.error("REMANDING_CREDIT_INSUFFICIENT " + Message.REMANDING_CREDIT_INSUFFICIENT.getName() + "availableCredit:{}",availableCredit);
            return Message.REMANDING_CREDIT_INSUFFICIENT;
        }
        return null;
    }




    private void approveSendMessage(MortgageApproveRequest mortgageApproveRequest, Mortgage mortgage) {
        MortgageInfoDto mortgageInfoDto = new MortgageInfoDto();
        BeanUtils.copyProperties(mortgage, mortgageInfoDto);
        mortgageInfoDto.setCompanyRecordId(mortgage.getCompanyRecordId());
        mortgageInfoDto.setAssertNo(mortgage.getAssertNo());
        mortgageInfoDto.setTenantRecordId(mortgage.getTenantRecordId());
        UserUtils.getUserInfo().getTenantId();
        if (mortgageApproveRequest.getMortgageStatusEnum() == MortgageStatusEnum.ENTERPRISE_AUDITING_REJECT) {
            // A failed notice is only logged; the approval still goes ahead.
            if(!this.messageService.sendMessage(MessageTemplateEnum.CORE_ENTERPRISE_REJECT, buildLoanApplyResultMessage(mortgageInfoDto))){
                log.error("queryLoanApplyResult messageService.sendMessage fail,mortgageInfoDto:{}", mortgageInfoDto);
            }
        } else if (mortgageApproveRequest.getMortgageStatusEnum() == MortgageStatusEnum.ENTERPRISE_AUDITING_PASS) {
            if(!this.messageService.sendMessage(MessageTemplateEnum.CORE_ENTERPRISE_PASS, buildLoanApplyResultMessage(mortgageInfoDto))){
                log.error("queryLoanApplyResult messageService.sendMessage fail,mortgageInfoDto:{}", mortgageInfoDto);
            }
        }
    }



    /**
     * A null request gives REQUEST_DATA_EMPTY, and a null or empty id list gives
     * MORTGAGE_ID_EMPTY. The later get(0) in updateMortgageByApprove relies on this check for a
     * non-empty list.
     */
    private Message validateMortgageApproveRequest(MortgageApproveRequest mortgageApproveRequest) {
        if (mortgageApproveRequest == null) {
            return Message.REQUEST_DATA_EMPTY;
        }
        if (CollectionUtils.isEmpty(mortgageApproveRequest.getRecordIdList())) {
            return Message.MORTGAGE_ID_EMPTY;
        }
        return null;
    }

}
