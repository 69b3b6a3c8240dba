package com.calnelor.finance.dvas.service.impl;

import cn.hutool.core.bean.BeanUtil;
import cn.hutool.core.collection.CollUtil;
import cn.hutool.core.date.DateUnit;
import cn.hutool.core.date.DateUtil;
import cn.hutool.core.util.ObjectUtil;
import cn.hutool.core.util.StrUtil;
import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.baomidou.mybatisplus.core.conditions.update.LambdaUpdateWrapper;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.google.common.collect.Maps;
import com.calnelor.finance.dvas.api.mortgage.MortgageApplyRequest;
import com.calnelor.finance.dvas.api.mortgage.MortgageApplyResponse;
import com.calnelor.finance.dvas.api.mortgage.PaymentApplyRequest;
import com.calnelor.finance.dvas.business.config.MessageTemplateConfig;
import com.calnelor.finance.dvas.business.config.MortgageOperateLogContent;
import com.calnelor.finance.dvas.constant.CommonConstant;
import com.calnelor.finance.dvas.dto.ApplyPayDateDto;
import com.calnelor.finance.dvas.dto.HolidayDto;
import com.calnelor.finance.dvas.dto.advancepayment.AdvancePaymentConfigDto;
import com.calnelor.finance.dvas.entity.CenterConsumerInfo;
import com.calnelor.finance.dvas.entity.CompanyInfo;
import com.calnelor.finance.dvas.entity.FunderInfo;
import com.calnelor.finance.dvas.entity.Loan;
import com.calnelor.finance.dvas.entity.Mortgage;
import com.calnelor.finance.dvas.entity.MortgageInvoiceRecord;
import com.calnelor.finance.dvas.entity.MortgageInvoiceRelation;
import com.calnelor.finance.dvas.entity.MortgageTransRelation;
import com.calnelor.finance.dvas.entity.Product;
import com.calnelor.finance.dvas.entity.ProductCreditInfo;
import com.calnelor.finance.dvas.enums.ExpireStatusEnum;
import com.calnelor.finance.dvas.enums.IsAuditEnum;
import com.calnelor.finance.dvas.enums.Message;
import com.calnelor.finance.dvas.enums.MortgageStatusEnum;
import com.calnelor.finance.dvas.enums.PaymentApplyStatusEnum;
import com.calnelor.finance.dvas.enums.ProductEnum;
import com.calnelor.finance.dvas.exception.BusinessCheckException;
import com.calnelor.finance.dvas.repository.CenterConsumerInfoMapper;
import com.calnelor.finance.dvas.repository.CompanyInfoMapper;
import com.calnelor.finance.dvas.repository.FunderInfoMapper;
import com.calnelor.finance.dvas.repository.MortgageInvoiceRelationMapper;
import com.calnelor.finance.dvas.repository.MortgageMapper;
import com.calnelor.finance.dvas.repository.MortgageTransRelationMapper;
import com.calnelor.finance.dvas.repository.ProductMapper;
import com.calnelor.finance.dvas.service.api.IAdvancePaymentConfigService;
import com.calnelor.finance.dvas.service.api.IMessageService;
import com.calnelor.finance.dvas.service.api.IMortgageService;
import com.calnelor.finance.dvas.service.api.IProductWhiteListService;
import com.calnelor.finance.dvas.util.MiddleStationInterfaceHelper;
import com.calnelor.finance.dvas.util.UserUtils;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.CompletableFuture;
import java.util.stream.Collectors;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
public class MortgageServiceImpl extends ServiceImpl<MortgageMapper, Mortgage> implements IMortgageService {

  /**
   * 日志
   */
  private static final Logger log = LoggerFactory.getLogger(MortgageServiceImpl.class);
  @Autowired
  private MortgageMapper mortgageMapper;
  @Autowired
  private CenterConsumerInfoMapper centerConsumerInfoMapper;
  @Autowired
  private MortgageInvoiceRelationMapper mortgageInvoiceRelationMapper;
  @Autowired
  private CompanyInfoMapper companyInfoMapper;
  @Autowired
  private MiddleStationInterfaceHelper middleStationInterfaceHelper;
  @Autowired
  private IMessageService messageService;
  @Autowired
  private IAdvancePaymentConfigService iAdvancePaymentConfigService;
  @Autowired
  private ProductMapper productMapper;

  @Autowired
  private MortgageOperateLogContent operateLogContent;
  @Autowired
  private FunderInfoMapper funderInfoMapper;

  @Autowired
  private MessageTemplateConfig messageTemplateConfig;
  @Autowired
  private MortgageTransRelationMapper mortgageTransRelationMapper;
  @Autowired
  private IProductWhiteListService productWhiteListService;

  @Override
  @Transactional
  public MortgageApplyResponse apply(MortgageApplyRequest request) {
    Boolean reapply = StrUtil.isNotBlank(request.getReason());
    log.info("==x==>供应商债权转让-转让>>>>>>>>start:核心客户ID:[{}],供应商ID:[{}],step:[{}],是否重新申请[{}],单据类型:[{}],",
        request.getCenterConsumerRecordId(), request.getCompanyRecordId(), request.getStep(),
        reapply, request.getTransType());

    //01-校验-供应商是否签署协议、合同编号、合同有效期
    log.info("==x==>01-校验-供应商是否签署协议、合同编号、合同有效期");
    if (null==request.getTransType()&&CollUtil.isEmpty(request.getSettlement())) {
      throw new BusinessCheckException(Message.NO_SETTLEMENT_ERR);
    }
    if (null!=request.getTransType()&&CommonConstant.ONE.intValue()==request.getTransType()&&CollUtil.isEmpty(request.getPayment())) {
      throw new BusinessCheckException(Message.NO_SETTLEMENT_ERR);
    }
    Loan loan = checkLoanSign(request.getCompanyRecordId(), request.getCenterConsumerRecordId(), request.getProductCode(), request.getTransType());
    if(null != request.getTransType()&& request.getTransType()!=CommonConstant.ZERO.intValue()){
      // 按回款单据申请
      if (!productWhiteListService.checkPermissionByCompanyRecordIdAndProductCode(String.valueOf(request.getCompanyRecordId()),request.getProductCode())) {
        throw new BusinessCheckException(Message.PRODUCT_WHITE_STATUS_EXCEPTION);
      }
      List<Mortgage> mortgages = new ArrayList<>();
      MortgageApplyResponse response = new MortgageApplyResponse();
      BigDecimal financeAmount = new BigDecimal("0"), interestAmount = new BigDecimal("0");
      Product product = productMapper.queryProductByCode(request.getProductCode());
      AdvancePaymentConfigDto advancePaymentConfigDto = iAdvancePaymentConfigService.queryAdvanceByCompanyAndProduct(request.getCompanyRecordId(), product.getRecordId());

      if (advancePaymentConfigDto == null) {
        log.warn("[无匹配的回款配置] companyRecordId:{}, productId:{}", request.getCompanyRecordId(), product.getRecordId());
        throw new BusinessCheckException(Message.NO_MATCH_ADVANCE_PAYMENT_CONFIG);
      }
      if (!reapply && advancePaymentConfigDto.getLimitApplyTimes() != 0) {
        if (getCurrentLimitTimes(request.getCompanyRecordId(), product.getRecordId()) <= 0) {
          throw new BusinessCheckException(Message.OUT_OFF_LIMIT);
        }
      }
      String batchCode = LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd")) + "_" + System.currentTimeMillis();
      //业务处理
      CenterConsumerInfo centerConsumerInfo = centerConsumerInfoMapper.selectById(product.getCenterConsumerRecordId());
      FunderInfo funderInfo = funderInfoMapper.selectById(product.getFunderRecordId());

      Mortgage mortgage=new Mortgage();
      List<String> transNoList = new ArrayList<>();
      String assertNo="";
      for(int i=0;i<request.getPayment().size();i++) {
        PaymentApplyRequest paymentApplyRequest = request.getPayment().get(i);
        // 检查回款单据是否已失效
        MortgageTransRelation mortgageTransRelation = mortgageTransRelationMapper.selectById(paymentApplyRequest.getTransRelationId());
        Integer expireStatus = mortgageTransRelation.getExpireStatus();
        if(ExpireStatusEnum.EXPIRED.getCode() == expireStatus){
          transNoList.add(mortgageTransRelation.getTransNo());
        }
        if(0==i){
          Mortgage mtg = mortgageMapper.selectById(mortgageTransRelation.getMortgageRecordId());
          assertNo=mtg.getAssertNo();
        }
      }
      if(transNoList.size()>0){
        throw new BusinessCheckException(Message.APPLY_APPROVE_PASS_EXPIRE_PAYMENT,new Object[]{assertNo,String.join(",", transNoList)});
      }
      Map<Long,BigDecimal> map = new HashMap<>();
      for (PaymentApplyRequest item: request.getPayment()) {
        MortgageTransRelation mortgageTransRelation = mortgageTransRelationMapper.selectById(item.getTransRelationId());
        mortgage = mortgageMapper.selectById(mortgageTransRelation.getMortgageRecordId());
        //判断是否是工作日
        LocalDate applyDate = ObjectUtil.isEmpty(item.getPlanPayDate()) ? mortgageTransRelation.getApplyPayDate().toLocalDate() : LocalDate.parse(item.getPlanPayDate(), DateTimeFormatter.ofPattern("yyyy-MM-dd"));
        List<HolidayDto> holidayDtos = middleStationInterfaceHelper.queryHoliday(applyDate.format(DateTimeFormatter.ofPattern("yyyyMMdd")),applyDate.format(DateTimeFormatter.ofPattern("yyyyMMdd")));
        if(holidayDtos.get(0).getHoliday()){
          throw new BusinessCheckException(Message.DAY_OFF_WORK);
        }
        ApplyPayDateDto applyPayDateDto = null;
        try {
          applyPayDateDto = this.getApplyDateStart(mortgageTransRelation.getPayDate().toLocalDate(), advancePaymentConfigDto.getExpectPaymentDay(), advancePaymentConfigDto.getDeadlineApplyDay());
        }catch (BusinessCheckException e){
          throw new BusinessCheckException(Message.NO_MATCH_APPLY_PAY_DATE_ERROR,new Object[]{mortgageTransRelation.getTransNo()});
        }
        if(applyPayDateDto.getApplyPayDateStart().isAfter(applyDate) || applyPayDateDto.getApplyPayDateEnd().isBefore(applyDate)){
          throw new BusinessCheckException(Message.DAY_AFTER_MAX_DATE);
        }
        long loanDays = DateUtil.between(DateUtil.parse(item.getPlanPayDate()
                , "yyyy-MM-dd"),
            Date.from(mortgageTransRelation.getPayDate().toInstant(ZoneOffset.ofHours(8))), DateUnit.DAY);

        // 手续费 = 回款金额 × 年化利率(%) × 天数 / 36000
        BigDecimal loanFee = mortgageTransRelation.getTransAmount()
            .multiply(advancePaymentConfigDto.getAnnualizedRate())
            .multiply(new BigDecimal(loanDays))
            .divide(new BigDecimal("36000"), 2, BigDecimal.ROUND_HALF_UP);
        interestAmount = interestAmount.add(loanFee);
        financeAmount = financeAmount.add(mortgageTransRelation.getTransAmount());
        if (map.get(mortgage.getRecordId())==null){
          map.put(mortgage.getRecordId(),loanFee);
          mortgages.add(mortgage);
        }else{
          map.put(mortgage.getRecordId(),map.get(mortgage.getRecordId()).add(loanFee));
        }
        mortgageTransRelation.setApplyPayFee(loanFee);
        mortgageTransRelation.setApplyPayAmount(mortgageTransRelation.getTransAmount().subtract(loanFee));
        mortgageTransRelation.setApplyPayDate(LocalDate.parse(item.getPlanPayDate(), DateTimeFormatter.ISO_DATE).atStartOfDay());
        mortgageTransRelationMapper.updateById(mortgageTransRelation);
      }
      Map<String, String> randomNumMap = new HashMap<>();
      for (Mortgage m : mortgages){
        if (!reapply) {
          String num;
          do {
            num = new Random().nextInt(900) + 100 + "";
          } while (randomNumMap.containsKey(num));
          randomNumMap.put(num, num);
          m.setAssertNo(m.getProductCode() + "-" + DateUtil.format(new Date(), "yyyyMMddHHmmss")+ num);
        }
        //重新计算实际放款金额
        Integer isAudit = productMapper.queryIsAuditByProductCode(m.getProductCode());

        Integer status = IsAuditEnum.NO.getCode().equals(isAudit) ? MortgageStatusEnum.ENTERPRISE_AUDITING.getStatus() : MortgageStatusEnum.PENDING_OP_AUDIT.getStatus();
        m.setStatus(status);
        m.setActualAmount(m.getAmount().subtract(map.getOrDefault(m.getRecordId(),new BigDecimal(0))));
        m.setAdvancePaymentId(advancePaymentConfigDto.getRecordId());
        m.setBatchCode(batchCode);
        m.setApplyBy(UserUtils.getUserInfo().getUsername());
        m.setApplyTime(LocalDateTime.now());
        m.setUpdateBy(UserUtils.getUserInfo().getUsername());
        m.setUpdateTime(LocalDateTime.now());
      }
      response.setMortgageCount(request.getPayment().size());
      response.setInterestAmount(interestAmount);
      response.setFinanceAmount(financeAmount);
      response.setMaxUseAmount(financeAmount.subtract(interestAmount));
      if(request.getStep().equals(0)){
        return response;
      }
      for(Mortgage m : mortgages){
        mortgageMapper.updateById(m);
        LambdaUpdateWrapper<Mortgage> wrapper = new LambdaUpdateWrapper<Mortgage>()
            .eq(Mortgage::getRecordId,m.getRecordId())
            .set(Mortgage::getApproveBy,"")
            .set(Mortgage::getApproveTime,null);
        boolean boo = m.update(wrapper);
        log.info("[更新完成] boo:{}",boo);
        LambdaQueryWrapper<MortgageTransRelation> lqw = new LambdaQueryWrapper<MortgageTransRelation>()
            .eq(MortgageTransRelation::getMortgageRecordId, m.getRecordId());
        List<MortgageTransRelation>mortgageTransRelations = mortgageTransRelationMapper.selectList(lqw);
        // 判断资产下的所有回款单据  OP审核拒绝 不可再操作重新申请
        boolean sdeRejectFlag = mortgageTransRelations.stream().allMatch(trans -> (MortgageStatusEnum.OP_AUDITING_REJECT.getStatus() == trans.getStatusExt().intValue()));
        if(sdeRejectFlag){
          throw new BusinessCheckException(Message.NO_MATCH_CONDITION_TRANS_ERROR);
        }
        mortgageTransRelations.forEach(trans->{

          if(reapply && ProductEnum.WILMAR_ABC.getCode().equals(request.getProductCode()) && MortgageStatusEnum.OP_AUDITING_REJECT.getStatus()==trans.getStatusExt().intValue()){
            // 释放原冻结额度
            releaseInvoiceAmount(trans);
            Mortgage mortgageInfo = mortgageMapper.selectById(trans.getMortgageRecordId());

            mortgageInfo.setActualAmount(mortgageInfo.getActualAmount().subtract(trans.getApplyPayAmount()));
            mortgageInfo.setAmount(mortgageInfo.getAmount().subtract(trans.getTransAmount()));

            mortgageMapper.updateById(mortgageInfo);

            // 通知中台移除该付款单据
            boolean b = middleStationInterfaceHelper.updatePayApplyStatus(
                trans.getTransNo(),
                PaymentApplyStatusEnum.REMOVE.getStatus(),
                trans.getApplyPayAmount().setScale(2, RoundingMode.HALF_UP).toString(),
                trans.getApplyPayFee() .setScale(2).toString(),
                advancePaymentConfigDto.getAnnualizedRate().divide(new BigDecimal("100"), CommonConstant.FOUR, RoundingMode.HALF_UP).toString(),
                trans.getApplyPayDate().toLocalDate().format(DateTimeFormatter.ofPattern("yyyyMMdd")),
                "", "", "",request.getProductCode(),null);
            if (!b) {
              throw new BusinessCheckException(Message.PAYMENT_APPLY_FAIL_ERROR);
            }
            log.info("[同步付款单据状态初始化响应] b:{}", b);
          }else{
            boolean result = middleStationInterfaceHelper.updatePayApplyStatus(
                trans.getTransNo(),
                PaymentApplyStatusEnum.YUNLI_APPLYING.getStatus(),
                trans.getApplyPayAmount().setScale(2, RoundingMode.HALF_UP).toString(),
                trans.getApplyPayFee() .setScale(2).toString(),
                advancePaymentConfigDto.getAnnualizedRate().divide(new BigDecimal("100"), CommonConstant.FOUR, RoundingMode.HALF_UP).toString(),
                trans.getApplyPayDate().toLocalDate().format(DateTimeFormatter.ofPattern("yyyyMMdd")),
                "", "", "",request.getProductCode(),null);
            log.info("update payApply status, applyNo is: {}, result ={}", trans.getTransNo(), result);
            if (!result) {
              log.error("同步更新示例客户申请状态异常，单据号为：{}", trans.getTransNo());
              throw new BusinessCheckException(Message.PAYMENT_APPLY_FAIL_ERROR);
            }
            trans.setStatusExt(m.getStatus());
            trans.updateById();
          }
        });
        if (ProductEnum.WILMAR_ABC.getCode().equals(request.getProductCode())) {
          CompletableFuture.runAsync(() -> {
            // 发送对象：运营邮箱；模板事件：资产代运营审核
            CompanyInfo companyInfo = companyInfoMapper.queryCompanyInfoByCompanyId(request.getCompanyRecordId());
            String assetOperationReviewCode = messageTemplateConfig.getAssetOperationReviewCode();
            Map<String, String> props = Maps.newHashMap();
            props.put("coreCompanyName", centerConsumerInfo.getConsumerName());
            props.put("companyName", companyInfo.getName());
            props.put("assetNumber", m.getAssertNo());
            String operationEmail = messageTemplateConfig.getOperationEmail();
            String assetOperationReviewTitle = messageTemplateConfig.getAssetOperationReviewTitle();
            String sendName = messageTemplateConfig.getSendName();
            if (org.apache.commons.lang3.StringUtils.isNotBlank(operationEmail)) {
              String[] split = operationEmail.split(";");
              Arrays.stream(split).forEach(item->{
                messageService.sendTemplateEmail(assetOperationReviewCode, props, item, null, assetOperationReviewTitle, sendName);
              });
            }
          });
          CompletableFuture.runAsync(() -> {
            // 发送对象：abc客户经理邮箱；模板事件：资产代运营审核
            CompanyInfo companyInfo = companyInfoMapper.queryCompanyInfoByCompanyId(request.getCompanyRecordId());
            String assetOperationReviewAbcCode = messageTemplateConfig.getAssetOperationReviewAbcCode();
            Mortgage mortgageInfo = mortgageMapper.selectById(m.getRecordId());
            Map<String, String> props = Maps.newHashMap();
            props.put("coreCompanyName", centerConsumerInfo.getConsumerName());
            props.put("companyName", companyInfo.getName());
            props.put("assetNumber", m.getAssertNo());
            props.put("paymentAmount", mortgageInfo.getAmount().setScale(2).toString());

            String accountManagerAbcEmail = messageTemplateConfig.getAccountManagerAbcEmail();
            String assetOperationReviewAbcTitle = messageTemplateConfig.getAssetOperationReviewAbcTitle();
            String sendName = messageTemplateConfig.getSendName();
            if (org.apache.commons.lang3.StringUtils.isNotBlank(accountManagerAbcEmail)) {
              String[] split = accountManagerAbcEmail.split(";");
              Arrays.stream(split).forEach(item->{
                messageService.sendTemplateEmail(assetOperationReviewAbcCode, props, item, null, assetOperationReviewAbcTitle, sendName);
              });
            }
          });
        }
      }
      // 发站内信、短信
      sendMessageSubmit(mortgages);
      log.info("==x==>记录提交日志");
      insertApplyLog(mortgages, reapply, request.getReason(), operateLogContent.getPaymentAuditing(), operateLogContent.getPaymentReauditing());
      return response;
    }

    //02-校验-核心企业是否签署协议、协议有效期
    log.info("==x==>02-校验-核心企业是否签署协议、协议有效期");
    CenterConsumerInfo centerConsumerInfo = centerConsumerInfoMapper.selectById(request.getCenterConsumerRecordId());
    ProductCreditInfo product = checkProductSign(loan.getProductRecordId(), centerConsumerInfo.getConsumerName());
    List<Mortgage> list = new ArrayList<>();
    HashMap<Long, BigDecimal> amountMap = new HashMap<>();

    log.info("==x==>03-校验-到期付款日");
    request.getSettlement().forEach(s -> {
      Mortgage mortgage=checkSettlement(s, request.getReason(), request.getCenterConsumerRecordId(), product);
      list.add(mortgage);
      if (CollUtil.isNotEmpty(s.getInvoices())) {
        s.getInvoices().forEach(el -> {
          BigDecimal decimal = amountMap.put(el.getRecordId(), el.getOccupyAmount());
        });
      }
    });
    HashMap<String, BigDecimal> lastAmountMap = new HashMap<>();
    HashMap<String, BigDecimal> currentAmountMap = new HashMap<>();

    LambdaQueryWrapper<MortgageInvoiceRelation> relationQw = new LambdaQueryWrapper<MortgageInvoiceRelation>()
        .in(MortgageInvoiceRelation::getMortgageRecordId, list.stream().map(Mortgage::getRecordId).collect(Collectors.toList()));
    List<MortgageInvoiceRelation> relationAll = mortgageInvoiceRelationMapper.selectList(relationQw);
    List<MortgageInvoiceRelation> relationList = new ArrayList<>();

    relationAll.forEach(s -> {
      lastAmountMap.put(s.getInvoiceRecordId(), reapply ? s.getOccupyAmount() : new BigDecimal("0"));
      currentAmountMap.put(s.getInvoiceRecordId(), s.getOccupyAmount());
      if (ObjectUtil.isNotNull(amountMap.get(s.getRecordId()))) {
        MortgageInvoiceRelation relation = new MortgageInvoiceRelation();
        //保存发票关系占用金额
        s.setOccupyAmount(amountMap.get(s.getRecordId()));
        s.setUpdateTime(DateUtil.parseLocalDateTime(DateUtil.now()));
        s.setUpdateBy(UserUtils.getUserInfo().getUsername());
        BeanUtil.copyProperties(s, relation);
        currentAmountMap.put(s.getInvoiceRecordId(), s.getOccupyAmount());
        relationList.add(relation);
      }
    });
    BigDecimal lastFinanceAmount = reapply ? list.stream().map(Mortgage::getAmount).reduce(BigDecimal.ZERO, BigDecimal::add) : new BigDecimal("0");
    log.info("==x==>04-校验-结算单本次融资金额+已转让结算单金额<=结算单金额");
    List<Mortgage> mortgageList = checkSettlementAmount(list, request.getReason(), relationAll);
    log.info("==x==>05-校验-结算单/发票的附件是否存在");
    checkFileUrl(list, currentAmountMap);
    log.info("==x==>06-校验-发票本次融资额度<=可融资额度");
    List<MortgageInvoiceRecord> recordList = checkAvailableAmount(currentAmountMap, lastAmountMap);
    log.info("==x==>07-校验-本次融资额度");
    BigDecimal financeAmount = mortgageList.stream().map(Mortgage::getAmount).reduce(BigDecimal.ZERO, BigDecimal::add);
    Loan currentLoan = checkFinanceAmount(financeAmount, lastFinanceAmount, loan, product);
    log.info("==x==>08-校验-发票状态不等于1和9则异常");
    checkInvoiceStatus(mortgageList, recordList.stream().map(MortgageInvoiceRecord::getInvoiceRecordId).collect(Collectors.toList()));
    log.info("==x==>09-已完成全部校验-计算放款金额和预估支付利息");
    MortgageApplyResponse response = formatApplyResponse(mortgageList, financeAmount, product, loan);
    log.info("==x==>10-是否生成债权关系:step:[{}]",request.getStep());

    if(request.getStep().equals(0)){
      return response;
    }
    log.info("==x==>11-联动更新债权表，发票记录表，发票关系表，供应商融资记录表");

    saveOrUpdateBatch(mortgageList, recordList, relationList, currentLoan);
    log.info("==x==>12-日志记录");
    insertApplyLog(mortgageList, reapply, request.getReason(), operateLogContent.getEnterpriseAuditing(), operateLogContent.getResubmit());

    log.info("==x==>13-发送站内信");
    sendMessageSubmit(mortgageList);
    log.info("==x==>供应商债权转让-转让<<<<<<<<end");
    return response;
  }
}
