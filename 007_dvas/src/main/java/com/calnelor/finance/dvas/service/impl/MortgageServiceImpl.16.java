package com.calnelor.finance.dvas.service.impl;

import cn.hutool.core.util.ObjectUtil;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.google.common.collect.Maps;
import com.calnelor.finance.dvas.business.config.MessageTemplateConfig;
import com.calnelor.finance.dvas.business.config.MortgageOperateLogContent;
import com.calnelor.finance.dvas.dto.MessageInfoReq;
import com.calnelor.finance.dvas.dto.abc.LoanApplyInvoiceDto;
import com.calnelor.finance.dvas.entity.CenterConsumerInfo;
import com.calnelor.finance.dvas.entity.CompanyInfo;
import com.calnelor.finance.dvas.entity.Mortgage;
import com.calnelor.finance.dvas.entity.MortgageAgreement;
import com.calnelor.finance.dvas.entity.MortgageOperationLog;
import com.calnelor.finance.dvas.entity.MortgageTransRelation;
import com.calnelor.finance.dvas.enums.ABCApproveResultEnum;
import com.calnelor.finance.dvas.enums.ABCLoanStatusEnum;
import com.calnelor.finance.dvas.enums.AgreementInfoCodeEnum;
import com.calnelor.finance.dvas.enums.Message;
import com.calnelor.finance.dvas.enums.MessageTemplateEnum;
import com.calnelor.finance.dvas.enums.MortgageStatusEnum;
import com.calnelor.finance.dvas.enums.PaymentApplyStatusEnum;
import com.calnelor.finance.dvas.exception.BusinessCheckException;
import com.calnelor.finance.dvas.repository.CenterConsumerInfoMapper;
import com.calnelor.finance.dvas.repository.CompanyInfoMapper;
import com.calnelor.finance.dvas.repository.MortgageAgreementMapper;
import com.calnelor.finance.dvas.repository.MortgageMapper;
import com.calnelor.finance.dvas.repository.MortgageOperationLogMapper;
import com.calnelor.finance.dvas.repository.MortgageTransRelationMapper;
import com.calnelor.finance.dvas.repository.wilmar.supplier.AssetManagementMapper;
import com.calnelor.finance.dvas.service.api.IMessageService;
import com.calnelor.finance.dvas.service.api.IMortgageService;
import com.calnelor.finance.dvas.util.MiddleStationInterfaceHelper;
import com.calnelor.finance.dvas.util.UserUtils;
import java.math.BigDecimal;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CompletableFuture;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
public class MortgageServiceImpl extends ServiceImpl<MortgageMapper, Mortgage> implements IMortgageService {

    private static final Logger log = LoggerFactory.getLogger(MortgageServiceImpl.class);

    @Autowired
    private MortgageMapper mortgageMapper;

    @Autowired
    private CenterConsumerInfoMapper centerConsumerInfoMapper;

    @Autowired
    private MortgageOperationLogMapper mortgageOperationLogMapper;

    @Autowired
    private CompanyInfoMapper companyInfoMapper;

    @Autowired
    private MiddleStationInterfaceHelper middleStationInterfaceHelper;

    @Autowired
    private IMessageService messageService;

    @Autowired
    private MortgageOperateLogContent operateLogContent;

    @Autowired
    private MessageTemplateConfig messageTemplateConfig;

    @Autowired
    private MortgageTransRelationMapper mortgageTransRelationMapper;

    @Autowired
    private AssetManagementMapper assetManagementMapper;

    @Autowired
    private MortgageAgreementMapper mortgageAgreementMapper;

    /**
     * 银行审核状态回调通知
     *
     * @param payApplyNo  付款申请单号
     * @param status      审核结果
     * @param message     驳回原因
     * @param aproveTime  审核时间
     * @return 通用结果
     */
    @Override
    public boolean bankAproveNotice(String payApplyNo, int status, String message, String aproveTime) {
        // Both the apply number and the approve time are required, even though only the apply
        // number is parsed below.
        if (ObjectUtil.isEmpty(payApplyNo) || ObjectUtil.isEmpty(aproveTime)) {
            throw new BusinessCheckException(Message.PARAM_CHECK_ERROR);
        }
        // Any status other than SUCCESS or REJECT is refused before any row is read or written.
        if (status != ABCApproveResultEnum.SUCCESS.getStatus() && status != ABCApproveResultEnum.REJECT.getStatus()) {
            throw new BusinessCheckException(Message.PARAM_CHECK_ERROR);
        }
        //解析出产品编码和 申请单号
        String productCode = getProductCodeFromPayApplyNo(payApplyNo);
        // payApplyNo must hold at least one "~"; without one, arr[1] throws
        // ArrayIndexOutOfBoundsException. An empty result list updates nothing and still returns
        // true.
        String transNo = getTransNoFromPayApplyNo(payApplyNo);
        List<MortgageTransRelation> mortgageTransRelations = mortgageTransRelationMapper.selectListByTransNo(transNo);
        mortgageTransRelations.forEach(tran -> handleTransApprove(tran, productCode, status, message));
        return true;
    }

    private void handleTransApprove(MortgageTransRelation tran, String productCode, int status, String message) {
        Mortgage mortgage = mortgageMapper.selectById(tran.getMortgageRecordId());
        // A payApplyNo whose product code differs from the mortgage's leaves this relation
        // untouched, so one transNo shared across products only updates the matching ones.
        if (!productCode.equals(mortgage.getProductCode())) {
            log.warn("[产品不匹配,忽略] productCode:{}, mortgage-productCode:{}", productCode, mortgage.getProductCode());
            return;
        }
        //  审核通过，则状态更新为资金审核通过，
        //  若审核驳回，则状态更新为资金审核驳回
        Integer transStatus = (status == ABCApproveResultEnum.SUCCESS.getStatus())?
                MortgageStatusEnum.CAPITAL_AUDITING_PASS.getStatus() :
                MortgageStatusEnum.CAPITAL_AUDITING_REJECT.getStatus();

        // Only a rejection is logged, with the bank's reason; a pass is recorded solely through
        // statusExt.
        if (status == ABCApproveResultEnum.REJECT.getStatus()) {
            //驳回原因
            String content = String.format(operateLogContent.getAbcAuditingReject(), tran.getTransNo(),
                    message);
            addMortgageLog(transStatus, tran.getMortgageRecordId(), content, mortgage);
        }
        tran.setStatusExt(transStatus);
        tran.setUpdateTime(LocalDateTime.now());
        tran.setUpdateBy(UserUtils.getUserInfo().getUserName());
        mortgageTransRelationMapper.updateById(tran);

        List<MortgageTransRelation> mortgageTrans = mortgageTransRelationMapper.queryMortgageRelationByMortgageId(tran.getMortgageRecordId());
        // The relation was saved above before this query, so it is counted; the mortgage takes the
        // new status only once every one of its relations has reached the same status.
        boolean flag = mortgageTrans.stream().allMatch(trans -> transStatus.equals(trans.getStatusExt()));
        if (flag) {
            mortgage.setStatus(transStatus);
            // The mortgage row records the bank as its updater, while the relation above records
            // the current user.
            mortgage.setUpdateBy("农业银行");
            mortgage.setUpdateTime(LocalDateTime.now());
            mortgageMapper.updateById(mortgage);
        }
    }

    private void addMortgageLog(Integer transStatus,Long mortgageRecordId,String content,Mortgage mortgage) {
        // CAPITAL_AUDITING_PASS writes no log and sends no message. Only CAPITAL_AUDITING_REJECT
        // and ALREADY_LOAN send, each with its own template.
        if (MortgageStatusEnum.CAPITAL_AUDITING_PASS.getStatus() == transStatus.intValue()) {
            return;
        }
        // A blank user name falls back to "系统" for both creator and updater.
        String userName = ObjectUtil.isEmpty(UserUtils.getUserInfo().getUserName()) ? "系统" : UserUtils.getUserInfo().getUserName();
        LocalDateTime now = LocalDateTime.now();
        // 新增日志
        MortgageOperationLog operationLog = new MortgageOperationLog();
        operationLog.setMortgageRecordId(mortgageRecordId);
        operationLog.setStatus(transStatus);
        operationLog.setOperateContent(content);
        operationLog.setCreateBy(userName);
        operationLog.setCreateTime(now);
        operationLog.setUpdateTime(now);
        operationLog.setUpdateBy(userName);
        mortgageOperationLogMapper.insert(operationLog);

        //抵押申请人给发消息
        CompanyInfo companyInfo = new CompanyInfo();
        companyInfo.setCompanyRecordId(mortgage.getCompanyRecordId());
        companyInfo = companyInfoMapper.queryCompanyInfoByCompanyRecordId(companyInfo);
        //查询租户信息
        CenterConsumerInfo centerConsumerInfo = centerConsumerInfoMapper.queryCenterConsumerInfoByTenantId(mortgage.getTenantRecordId());
        log.info("buildLoanApplyResultMessage centerConsumerInfo:{}", centerConsumerInfo);
        // Receivers are resolved from the company's tenant, not from mortgage.getTenantRecordId();
        // centerConsumerInfo is only logged.
        List<Long> receiverIds = getCompanyInfoUser(companyInfo.getTenantRecordId());
        MessageInfoReq messageInfoReq = new MessageInfoReq();
        messageInfoReq.setReceiverIds(receiverIds);
        messageInfoReq.setTenantId(companyInfo.getTenantRecordId());
        Map<String, String> paramsMap = Maps.newHashMap();

        paramsMap.put("assertNo",mortgage.getAssertNo());
        messageInfoReq.setParamsMap(paramsMap);
        messageInfoReq.setType(1);
        messageInfoReq.setScope("SINGLE");
        log.info("messageInfoReq:{}", messageInfoReq);
        if (MortgageStatusEnum.CAPITAL_AUDITING_REJECT.getStatus() == transStatus.intValue()) {
            messageService.sendMessage(MessageTemplateEnum.ABC_APRROVE_REJECT, messageInfoReq);
        } else if (MortgageStatusEnum.ALREADY_LOAN.getStatus() == transStatus.intValue()) {
            messageService.sendMessage(MessageTemplateEnum.ABC_PAY_SUCCESS, messageInfoReq);
        }
    }

    /**
     * 农行付款申请单号中解析出产品编码
     * @param payApplyNo 付款申请单号 产品代码~抵押交易流水号
     * @return 产品代码
     */
    private String getProductCodeFromPayApplyNo(String payApplyNo) {
        // Format is productCode~transNo; arr[0] is everything before the first "~", or the whole
        // string when there is none.
        String[] arr = payApplyNo.split("~");
        return arr[0];
    }

    /**
     * 农行付款申请单号中解析出抵押申请流水号
     * @param payApplyNo 付款申请单号 产品代码~抵押交易流水号
     * @return 抵押交易流水号
     */
    private String getTransNoFromPayApplyNo(String payApplyNo) {
        String[] arr = payApplyNo.split("~");
        return arr[1];
    }

    @Override
    public List<LoanApplyInvoiceDto> bankInvoiceRelationImage(String payApplyNo) {
        if(ObjectUtil.isEmpty(payApplyNo)){
            throw new BusinessCheckException(Message.PARAM_CHECK_ERROR);
        }

        String[] list = payApplyNo.split("~");
        String productCode = list[0];
        // Unlike getTransNoFromPayApplyNo, this keeps everything after the first "~": "P1~T1~X"
        // gives "T1~X" here but "T1" there. Without any "~" the whole input is used as transNo.
        String transNo = payApplyNo.replaceFirst(productCode + "~","");
        List<LoanApplyInvoiceDto> loanApplyInvoiceDtos = assetManagementMapper.queryLoanApplyInvoiceListByTransNo(transNo);
        return loanApplyInvoiceDtos;
    }

    /**
     * 银行放款结果回调通知
     *
     * @param payApplyNo  付款申请单号
     * @param payAmount   实付金额
     * @param interest    利息金额
     * @param execRate    执行利率
     * @param payResult   放款结果
     * @param startDate   起始日
     * @param endDate     到期日
     * @return 通用响应
     */
    @Override
    @Transactional(rollbackFor = Exception.class)
    public boolean bankPayNotice(String payApplyNo, BigDecimal payAmount, BigDecimal interest,
                                 BigDecimal execRate, int payResult, String startDate, String endDate) {
        if (ObjectUtil.isEmpty(payApplyNo) || ObjectUtil.isEmpty(startDate)
                || ObjectUtil.isEmpty(endDate) || null == payAmount) {
            throw new BusinessCheckException(Message.PARAM_CHECK_ERROR);
        }
        // Only SUCCESS and FAIL pass; FAIL passes the checks but changes no record, logs nothing
        // and sends no message.
        if (payResult != ABCLoanStatusEnum.SUCCESS.getStatus() && payResult != ABCLoanStatusEnum.FAIL.getStatus()) {
            throw new BusinessCheckException(Message.PARAM_CHECK_ERROR);
        }
        String productCode = getProductCodeFromPayApplyNo(payApplyNo);
        String transNo = getTransNoFromPayApplyNo(payApplyNo);

        LambdaQueryWrapper<MortgageTransRelation> mortgageQW = new LambdaQueryWrapper<MortgageTransRelation>()
                .eq(MortgageTransRelation::getTransNo, transNo);
        List<MortgageTransRelation> mortgageTransRelations = mortgageTransRelationMapper.selectList(mortgageQW);
        mortgageTransRelations.forEach(tran -> {
            //查询抵押产品信息
            Mortgage mortgage = mortgageMapper.selectById(tran.getMortgageRecordId());
            if (productCode.equals(mortgage.getProductCode())) {
                // 成功
                if (ABCLoanStatusEnum.SUCCESS.getStatus().equals(payResult)) {
                    //实际放款应收费用=放款金额-本期实付金额（多条流水，　分别放）
                    BigDecimal fee = tran.getTransAmount().subtract(payAmount);
                    //放款日期按yyyyMMdd解析
                    LocalDateTime actualPayDate = LocalDate.parse(startDate, DateTimeFormatter.ofPattern("yyyyMMdd")).atStartOfDay();
                    // A startDate not in yyyyMMdd throws DateTimeParseException, which rolls back
                    // every relation already updated in this loop, since rollbackFor covers
                    // Exception.
                    tran.setActualPayDate(actualPayDate);
                    tran.setStatusExt(MortgageStatusEnum.ALREADY_LOAN.getStatus());
                    tran.setActualAmount(payAmount);
                    tran.setActualFee(fee);
                    tran.setUpdateBy("系统");
                    tran.setUpdateTime(LocalDateTime.now());
                    mortgageTransRelationMapper.updateById(tran);

                    String content = String.format(operateLogContent.getAbcPaySuccess(), tran.getTransNo(), payAmount);
                    addMortgageLog(MortgageStatusEnum.ALREADY_LOAN.getStatus(), tran.getMortgageRecordId(), content,mortgage);

                    LambdaQueryWrapper<MortgageTransRelation> mortgageTransRelationLambdaQueryWrapper=new LambdaQueryWrapper<MortgageTransRelation>()
                            .eq(MortgageTransRelation::getMortgageRecordId, tran.getMortgageRecordId());

                    List<MortgageTransRelation> mortgageTrans = mortgageTransRelationMapper.selectList(mortgageTransRelationLambdaQueryWrapper);

                    boolean flag=true;

                    for (MortgageTransRelation mortgageTransRelation : mortgageTrans) {
                        if(!mortgageTransRelation.getStatusExt().equals(MortgageStatusEnum.ALREADY_LOAN.getStatus())){
                            flag=false;
                        }
                    }

                    // Status moves to ALREADY_LOAN only when all relations of the mortgage have
                    // loaned; updateBy and updateTime are still written on every successful
                    // relation.
                    if(flag){

                        mortgage.setStatus(MortgageStatusEnum.ALREADY_LOAN.getStatus());
                    }

                    mortgage.setUpdateBy("系统");
                    mortgage.setUpdateTime(LocalDateTime.now());
                    mortgageMapper.updateById(mortgage);

                    CompanyInfo companyInfo = companyInfoMapper.queryCompanyInfoByCompanyId(mortgage.getCompanyRecordId());

                    JSONObject contentJson = new JSONObject();
                    contentJson.put("companyName",companyInfo.getName());
                    contentJson.put("assetNumber",mortgage.getAssertNo());
                    contentJson.put("payment",tran.getTransNo());
                    // One SMS goes out per successful relation, so a mortgage with several
                    // relations under this transNo gets several.
                    messageService.sendWilmarSupplierSms(mortgage.getLoanRecordId(),contentJson,
                            messageTemplateConfig.getBankPaySmsCode());

                }
            }
        });
        // This block runs on the common ForkJoinPool after the method has already returned true,
        // so its failures never reach the bank's callback or roll back the transaction; it reloads
        // each mortgage instead of reusing the ones loaded in the loop above.
        CompletableFuture.runAsync(() -> {
            mortgageTransRelations.forEach(tran -> {
                //查询抵押产品信息
                Mortgage mortgage = mortgageMapper.selectById(tran.getMortgageRecordId());
                if (productCode.equals(mortgage.getProductCode())) {
                    // 成功
                    if (ABCLoanStatusEnum.SUCCESS.getStatus().equals(payResult)) {
                        //实际放款应收费用=放款金额-本期实付金额（多条流水，　分别放）
                        BigDecimal fee = tran.getTransAmount().subtract(payAmount);


                        //第一步。更新单据池
                        String repaymentDetailsUrl = "";
                        String tradeFinancingUrl = "";
                        // Each step has its own try, so a failed pool update still lets the
                        // voucher push run. Only payAmount is checked up front; a null execRate or
                        // interest throws inside these tries and is just logged.
                        try {
                            // The parsed transNo is sent, not tran.getTransNo(), and execRate
                            // fills two parameter positions.
                            boolean result = middleStationInterfaceHelper.updatePayApplyStatus(transNo,
                                    PaymentApplyStatusEnum.PAYED_PAY.getStatus(), tran.getApplyPayAmount().toString(),
                                    fee.toString(), execRate.toString(), startDate, execRate.toString(),
                                    interest.toString(), endDate, mortgage.getProductCode(), null);
                            if (result) {
                                log.info("银行放款成功，更新单据池成功");
                            } else {
                                log.error("银行放款但更新单据池异常，请检查具体原因");
                            }
                        } catch (Exception e) {
                            log.error("银行放款但更新单据池异常，请检查具体原因");
                        }


                        //第二步。推送凭证信息
                        try {
                            //生成还款明细
                            repaymentDetailsUrl = generateRepaymentDetails(tran, mortgage, payApplyNo);
                            //查询贸易融资协议
                            LambdaQueryWrapper<MortgageAgreement> qw = new QueryWrapper<MortgageAgreement>()
                                    .lambda()
                                    .eq(MortgageAgreement::getMortgageRecordId, tran.getMortgageRecordId())
                                    .eq(MortgageAgreement::getTransNo, tran.getTransNo())
                                    .eq(MortgageAgreement::getAgreementCode, AgreementInfoCodeEnum.TRADE_FINANCING.getCode());
                            List<MortgageAgreement> mortgageAgreements = mortgageAgreementMapper.selectList(qw);
                            // Only the first matching trade-financing agreement is used; with
                            // none, the empty URL is pushed with fileType "1".
                            if(mortgageAgreements.size()>0){
                                tradeFinancingUrl = mortgageAgreements.get(0).getAgreementUrl();
                            }
                            JSONObject jsonObject = new JSONObject();
                            jsonObject.put("payApplyNo", transNo);
                            jsonObject.put("fundType", "02");
                            jsonObject.put("amount", tran.getApplyPayAmount().toString());
                            jsonObject.put("startDate", startDate);
                            jsonObject.put("execRate", execRate);
                            jsonObject.put("interest", interest.toString());
                            jsonObject.put("loanEndDate", endDate);

                            JSONObject repaymentDetailsJson = new JSONObject();
                            // fileType "0" marks the repayment details file and "1" the trade
                            // financing agreement, matching the two entries built here.
                            repaymentDetailsJson.put("fileType", "0");
                            repaymentDetailsJson.put("fileUrl", repaymentDetailsUrl);

                            JSONObject tradeFinancingJson = new JSONObject();
                            tradeFinancingJson.put("fileType", "1");
                            tradeFinancingJson.put("fileUrl", tradeFinancingUrl);

                            JSONArray jsonArray = new JSONArray();
                            jsonArray.add(repaymentDetailsJson);
                            jsonArray.add(tradeFinancingJson);

                            jsonObject.put("image", jsonArray);

                            log.info("凭证信息参数：{}",jsonObject.toJSONString());
                            String s = middleStationInterfaceHelper.pushVoucher(jsonObject);
                            log.info("凭证信息返回参数：{}", s);
                        } catch (Exception e) {
                            log.error("推送凭证信息异常");
                        }
                    }
                }
            });
            // The email gets every relation found for transNo, including those skipped for a
            // product mismatch, and it is sent on FAIL as well; only an empty list skips it.
            if(mortgageTransRelations.size()>0)
                sendAccountRecEmail(mortgageTransRelations);
        });

        return true;
    }
}
