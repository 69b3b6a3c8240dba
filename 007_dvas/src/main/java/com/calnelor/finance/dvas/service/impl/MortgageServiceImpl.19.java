package com.calnelor.finance.dvas.service.impl;
import cn.hutool.core.date.DateUtil;
import cn.hutool.core.date.TimeInterval;

import com.alibaba.fastjson.JSON;
import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.baomidou.mybatisplus.core.toolkit.support.SFunction;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.calnelor.finance.dvas.api.mortgage.MortgageSubmitRequest;
import com.calnelor.finance.dvas.api.mortgage.SettlementSubmitRequest;
import com.calnelor.finance.dvas.constant.CommonConstant;
import com.calnelor.finance.dvas.dto.advancepayment.AdvancePaymentConfigDto;
import com.calnelor.finance.dvas.entity.CenterConsumerInfo;
import com.calnelor.finance.dvas.entity.Loan;
import com.calnelor.finance.dvas.entity.Mortgage;
import com.calnelor.finance.dvas.entity.MortgageInvoiceRecord;
import com.calnelor.finance.dvas.entity.Product;
import com.calnelor.finance.dvas.entity.TransInvoiceRelation;
import com.calnelor.finance.dvas.enums.Message;
import com.calnelor.finance.dvas.enums.MortgageStatusEnum;
import com.calnelor.finance.dvas.enums.PaymentApplyStatusEnum;
import com.calnelor.finance.dvas.enums.ProductEnum;
import com.calnelor.finance.dvas.enums.TransTypeEnum;
import com.calnelor.finance.dvas.exception.BusinessCheckException;
import com.calnelor.finance.dvas.repository.CenterConsumerInfoMapper;
import com.calnelor.finance.dvas.repository.LoanMapper;
import com.calnelor.finance.dvas.repository.MortgageInvoiceRecordMapper;
import com.calnelor.finance.dvas.repository.MortgageMapper;
import com.calnelor.finance.dvas.repository.ProductMapper;
import com.calnelor.finance.dvas.repository.TransInvoiceRelationMapper;
import com.calnelor.finance.dvas.service.api.IAdvancePaymentConfigService;
import com.calnelor.finance.dvas.service.api.IMortgageService;
import com.calnelor.finance.dvas.util.MiddleStationInterfaceHelper;
import com.calnelor.finance.dvas.util.UserUtils;
import java.io.Serializable;
import java.math.BigDecimal;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.CountDownLatch;
import java.util.stream.Collectors;

import javax.annotation.Resource;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.PlatformTransactionManager;
import org.springframework.transaction.TransactionDefinition;
import org.springframework.transaction.TransactionStatus;
import org.springframework.transaction.support.DefaultTransactionDefinition;
import org.springframework.util.CollectionUtils;
import org.springframework.util.ObjectUtils;

@Service
public class MortgageServiceImpl extends ServiceImpl<MortgageMapper, Mortgage>
    implements IMortgageService {

  private static final Logger log = LoggerFactory.getLogger(MortgageServiceImpl.class);

  @Autowired
  private MortgageMapper mortgageMapper;

  @Autowired
  private LoanMapper loanMapper;

  @Autowired
  private CenterConsumerInfoMapper centerConsumerInfoMapper;

  @Autowired
  private MortgageInvoiceRecordMapper mortgageInvoiceRecordMapper;

  @Autowired
  private MiddleStationInterfaceHelper middleStationInterfaceHelper;

  @Autowired
  private ProductMapper productMapper;

  @Autowired
  private IAdvancePaymentConfigService advancePaymentConfigService;

  @Resource
  private TransInvoiceRelationMapper transInvoiceRelationMapper;

  @Autowired
  private PlatformTransactionManager transactionManager;

  private volatile Boolean success = true;

  /*
   * 创建债权及绑定关系
   * */
  private void buildMortgageAndRelations(MortgageSubmitRequest request) {
    Long centerConsumerRecordId = request.getCenterConsumerRecordId();
    Long companyRecordId = request.getCompanyRecordId();
    String productCode = request.getProductCode();
    //核心企业信息
    CenterConsumerInfo centerConsumerInfo = centerConsumerInfoMapper
        .selectById(centerConsumerRecordId);
    if (ObjectUtils.isEmpty(centerConsumerInfo)) {
      log.warn("[无匹配的核心企业记录] id:{}", centerConsumerRecordId);
      throw new BusinessCheckException(Message.NO_MATCH_CENTER_CONSUMER_INFO);
    }
    //产品信息
    Product product = productMapper.queryProductByCode(productCode);
    if (ObjectUtils.isEmpty(product)) {
      log.warn("[无匹配融资产品] productCode:{}", productCode);
      throw new BusinessCheckException(Message.NO_SUCH_PRODUCT);
    }
    //融资信息
    List<Loan> loans = loanMapper
        .queryLoanInfoByCenterConsumerRecordId(centerConsumerRecordId, companyRecordId,
            request.getProductCode());
    //按照产品匹配
    loans = loans.stream()
        .filter(loan -> product.getRecordId().equals(loan.getProductRecordId()))
        .collect(Collectors.toList());
    if (CollectionUtils.isEmpty(loans)) {
      log.warn("[无匹配融资记录] companyRecordId:{}, centerConsumerRecordId:{}", companyRecordId,
          centerConsumerRecordId);
      throw new BusinessCheckException(Message.MESSAGE_AUTH_CODE);
    }
    Loan loan = loans.get(0);
    //预付款配置信息 advance_payment_config_record_id
    AdvancePaymentConfigDto paymentConfigDto = advancePaymentConfigService
        .queryAdvanceByCompanyAndProduct(companyRecordId, product.getRecordId());
    if (paymentConfigDto == null) {
      log.warn("[无匹配的回款配置] companyRecordId:{}, productId:{}", companyRecordId,
          product.getRecordId());
      throw new BusinessCheckException(Message.NO_MATCH_ADVANCE_PAYMENT_CONFIG);
    }
    List<SettlementSubmitRequest> settlements = request.getSettlement();
    List<String> payApplyNos = settlements.stream()
        .map(SettlementSubmitRequest::getPayApplyNo).collect(Collectors.toList());
    //两个子线程并发写入结果
    List<Boolean> responses = Collections.synchronizedList(new ArrayList<>());
    // The parent thread waits on childCdl until both workers have reported. Each worker then waits
    // on parentCdl until the overall result is in success, so the insert can commit or roll back
    // and the status sync can compensate on the same decision.
    CountDownLatch parentCdl = new CountDownLatch(1);
    CountDownLatch childCdl = new CountDownLatch(2);

    // No executor is given, so both tasks run on the common fork-join pool. The return value is
    // not used; results come back only through responses and the latches.
    CompletableFuture.supplyAsync(() -> insertMortgageInfo(settlements, product,
        companyRecordId, loan.getRecordId(),
        centerConsumerInfo.getTenantRecordId(),
        paymentConfigDto.getRecordId(), childCdl, parentCdl, responses));
    CompletableFuture.runAsync(() -> syncPaymentApplyStatus(payApplyNos, productCode,
        childCdl, parentCdl, responses));

    try {
      childCdl.await();
    } catch (InterruptedException e) {
      log.warn("【中断异常】e:{}", e);
    }
    // Each worker adds exactly one entry before counting down, so this sees two results. One false
    // rolls back the inserts and triggers the status compensation.
    success = responses.stream().allMatch(item -> item.equals(true));
    log.info("【子线程均处理完成】响应 success:{}", success);
    // Releases both workers. Without this countdown the inserting thread would keep its
    // transaction open and never finish.
    parentCdl.countDown();

    if (!success) {
      throw new BusinessCheckException(
          Message.COMMIT_DRAFT_ERROR);
    }
    log.info("【提交待办处理完成】");
  }

  /**
   * 插入债权及相关关系信息
   *
   * @return boolean
   */
  private boolean insertMortgageInfo(List<SettlementSubmitRequest> settlements,
      Product product, Long companyRecordId, Long loanRecordId, Long tenantRecordId,
      Long paymentConfigRecordId, CountDownLatch childCdl, CountDownLatch parentCdl,
      List<Boolean> responses) {
    log.info("【执行插入债权关系逻辑】");
    // The transaction is opened and ended in this worker thread because Spring binds it to the
    // thread that started it. Default settings mean propagation required, and a new transaction
    // here because none is bound to this thread.
    TransactionDefinition def = new DefaultTransactionDefinition();
    TransactionStatus transactionStatus = transactionManager.getTransaction(def);
    try {
      Mortgage mortgage;
      SettlementSubmitRequest settlement;
      for (int i = 0; i < settlements.size(); i++) {
        settlement = settlements.get(i);
        //新增或者更新债权信息
        mortgage = buildMortgage(settlement, product, companyRecordId, loanRecordId,
            tenantRecordId, paymentConfigRecordId);
        //构建债权运单关系
        buildMortgageTransRelation(mortgage.getRecordId(), settlement);
        //构建债权发票关系
        buildMortgageInvoiceRelation(mortgage.getRecordId(), settlement.getSettlementNo());
        //农行填充发票
        buildABCBankHandle(product.getProductCode(), mortgage.getRecordId(), settlement);
      }
      // The result is added before the countdown in finally, so the parent never counts a worker
      // that has not reported.
      responses.add(true);
    } catch (Exception e) {
      log.error("【插入债权关系异常】e:{}", e);
      responses.add(false);
    } finally {
      childCdl.countDown();
    }
    // Holds the transaction open until both workers are done and success is set. It reads success
    // only after this wait.
    cdWait(parentCdl);
    handTransaction(transactionManager, success, transactionStatus);
    log.info("【插入债权关系逻辑事务处理完成】");
    return Boolean.TRUE;
  }

  /**
   * 同步单据状态到单据池
   * 
   * @param payApplyNos payApplyNos
   * @param productCode productCode
   */
  private void syncPaymentApplyStatus(List<String> payApplyNos, String productCode,
      CountDownLatch childCdl, CountDownLatch parentCdl, List<Boolean> responses) {
    log.info("[调用同步单据状态到单据池(待提交)] payApplyNos:{}", payApplyNos);
    TimeInterval timer = DateUtil.timer();
    // Holds the result of the last completed call. Because a false result throws at once, true
    // here means every call that returned did succeed.
    Boolean boo = false;
    try {
      String payApplyNo;
      for (int i = 0; i < payApplyNos.size(); i++) {
        payApplyNo = payApplyNos.get(i);
        boo = middleStationInterfaceHelper
            .updatePayApplyStatus(payApplyNo, PaymentApplyStatusEnum.DRAFT.getStatus(), "",
                "", "", "", "", "", "", productCode, null);
        // The timer is not reset, so this is the time since the loop started. With calls of 100 ms
        // and 150 ms, the logs show 100 then 250.
        long costTime = timer.interval();
        log.info("[调用单据池同步单据状态耗时] costTime:{}", costTime);
        if (!boo) {
          log.warn("[提交待办同步单据状态响应失败] payApplyNo: {}", payApplyNo);
          throw new BusinessCheckException(Message.PAYMENT_APPLY_FAIL_ERROR);
        }
      }
      responses.add(true);
    } catch (Exception e) {
      log.error("【提交待办同步单据状态响应异常】e:{}", e);
      responses.add(false);
    } finally {
      childCdl.countDown();
    }
    // Compensation waits for the overall result because the other worker's failure is only known
    // after both have reported.
    cdWait(parentCdl);

    log.info("【同步单据状态响应 boo:{}, 子事务处理结果 result:{}】", boo, success);

    // If the sync succeeded but the overall result failed, every number is set to REMOVE. Failures
    // here are only logged, since the parent has already thrown or returned.
    if (boo && !success) {
      try {
        log.info("【同步单据待办状态成功,债权关系插入失败,补偿回滚单据到初始化状态】");
        Boolean b = false;
        for (int i = 0; i < payApplyNos.size(); i++) {
          String payApplyNo = payApplyNos.get(i);
          b = middleStationInterfaceHelper
              .updatePayApplyStatus(payApplyNo, PaymentApplyStatusEnum.REMOVE.getStatus(), "",
                  "", "", "", "", "", "", productCode, null);
          if (b) {
            log.info("[单据状态回滚完成] payApplyNo：{}", payApplyNo);
          } else {
            log.error("[单据回滚失败] payApplyNo:{}", payApplyNo);
          }
        }
        log.info("[回滚完成]");
      } catch (Exception e) {
        log.error("[回滚异常] e:{}", e);
      }
    }
  }

  /**
   * 农行债权相关处理
   * 
   * @param productCode productCode
   * @param mortgageRecordId mortgageRecordId
   * @param settlement settlement
   */
  private void buildABCBankHandle(String productCode, Long mortgageRecordId,
      SettlementSubmitRequest settlement) {
    // Only the WILMAR_ABC product builds invoice records and invoice-to-document relations.
    if (ProductEnum.WILMAR_ABC.getCode().equals(productCode)) {
      log.info("【执行农行提交待办额外逻辑处理】productCode：{}, mortgageRecordId:{}", productCode,
          mortgageRecordId);
      //构建债权发票
      buildMortgageInvoiceRecord(mortgageRecordId, settlement);
      //处理发票与单据关系
      buildTransInvoiceRelation(settlement);

      log.info("【农行提交待办额外逻辑事务处理完成】");
    }
  }

  //新增或者更新债权信息
  private Mortgage buildMortgage(SettlementSubmitRequest settlement,
      Product product, Long companyRecordId, Long loanRecordId,
      Long tenantRecordId, Long advancePaymentRecordId) {
    log.info("【执行构造添加债权信息】");
    Mortgage mortgage = null;
    // A mortgage with status ZERO, not deleted and matching the product, company and purchaser tax
    // number absorbs the settlement amount. Otherwise a new draft is inserted. When several match,
    // only the first is updated.
    LambdaQueryWrapper<Mortgage> queryWrapper = new LambdaQueryWrapper();
    queryWrapper.eq(Mortgage::getStatus, CommonConstant.ZERO)
        .eq(Mortgage::getProductCode, product.getProductCode())
        .eq(Mortgage::getDeleteFlag, CommonConstant.ZERO)
        .eq(Mortgage::getCompanyRecordId, companyRecordId)
        .eq(Mortgage::getPurchaserTaxNo, settlement.getPurchaserTaxNo());
    List<Mortgage> mortgageList = mortgageMapper.selectList(queryWrapper);

    mortgage = new Mortgage();
    if (mortgageList.isEmpty()) {
      mortgage.setLoanRecordId(loanRecordId);
      mortgage.setFunderRecordId(product.getFunderRecordId());
      mortgage.setTenantRecordId(tenantRecordId);
      mortgage.setCompanyRecordId(companyRecordId);
      mortgage.setStatus(MortgageStatusEnum.DRAFT.getStatus());
      //预付款配置信息 advance_payment_config_record_id
      mortgage.setAdvancePaymentId(advancePaymentRecordId);
      mortgage.setProductCode(product.getProductCode());
      mortgage.setCreateBy(UserUtils.getUserInfo().getUsername());
      mortgage.setAmount(settlement.getAmount());
      mortgage.setCreateTime(LocalDateTime.now());
      mortgage.setPurchaserTaxNo(settlement.getPurchaserTaxNo());
      mortgage.setPurchaserName(settlement.getPurchaserName());
      mortgage.setUpdateBy(UserUtils.getUserInfo().getUsername());
      mortgage.setUpdateTime(LocalDateTime.now());
      mortgageMapper.insert(mortgage);
    } else {
      mortgage = mortgageList.get(0);
      // Accumulates: an existing amount of 100 plus a settlement of 40 becomes 140.
      mortgage.setAmount(mortgage.getAmount().add(settlement.getAmount()));
      mortgage.setUpdateBy(UserUtils.getUserInfo().getUsername());
      mortgage.setUpdateTime(LocalDateTime.now());
      mortgageMapper.updateById(mortgage);
    }

    log.info("【新增/更新债权处理完成】mortgage:{}", JSON.toJSONString(mortgage));
    return mortgage;
  }

  //处理编程式事务
  private void handTransaction(PlatformTransactionManager transactionManager,
      Boolean success, TransactionStatus transactionStatus) {
    if (success) {
      log.info("【处理完成,提交事务】");
      transactionManager.commit(transactionStatus);
    } else {
      log.warn("【处理完成,回滚事务】");
      transactionManager.rollback(transactionStatus);
    }
  }

  private void cdWait(CountDownLatch cdl) {
    try {
      cdl.await();
    } catch (InterruptedException e) {
      log.error("【中断异常】e:{}", e);
    }
  }

  /**
   * 处理债权下的发票列表关系,同时处理发票可用金额减扣
   *
   * @param settlement settlement
   */
  private void buildTransInvoiceRelation(SettlementSubmitRequest settlement) {
    String settlementNo = settlement.getSettlementNo();
    LambdaQueryWrapper<MortgageInvoiceRecord> qw = new LambdaQueryWrapper();
    // Only invoices with an available amount above zero are used, largest first, so big invoices
    // are consumed before small ones.
    qw.eq(MortgageInvoiceRecord::getSettlementNo, settlement.getSettlementNo())
        .gt(MortgageInvoiceRecord::getAvailableAmount, 0)
        .orderByDesc(MortgageInvoiceRecord::getAvailableAmount);
    List<MortgageInvoiceRecord> mortgageInvoiceRecords = mortgageInvoiceRecordMapper
        .selectList(qw);
    if (CollectionUtils.isEmpty(mortgageInvoiceRecords)) {
      //结算单下无匹配的可用发票
      throw new BusinessCheckException(Message.SETTLEMENT_NO_MATCH_AVAILABLE);
    }
    BigDecimal amount = settlement.getAmount();
    if (amount == null) {
      throw new BusinessCheckException(Message.PARAM_CHECK_ERROR);
    }
    doBuildTransInvoiceRelation(amount, mortgageInvoiceRecords, settlement);
  }

  /**
   * Spreads amount across the invoices recursively, writing one relation per invoice used.
   * Example: amount 150 with invoices of 100 and 80. The first relation uses 100 and leaves that
   * invoice at 0. The recursion carries 50, the second relation uses 50 and leaves that invoice at
   * 30. The remainder of -30 then ends the recursion.
   */
  private void doBuildTransInvoiceRelation(BigDecimal amount,
      List<MortgageInvoiceRecord> mortgageInvoiceRecords,
      SettlementSubmitRequest settlement) {
    // compareTo below 1 means zero or negative: the amount is fully covered.
    if (amount.compareTo(new BigDecimal(0)) < 1) {
      return;
    }
    // The amount is positive here, so running out of invoices means the settlement cannot be
    // covered.
    if (amount.compareTo(new BigDecimal(0)) == 1 && mortgageInvoiceRecords.size() == 0) {
      throw new BusinessCheckException(Message.SETTLEMENT_NO_MATCH_AVAILABLE);
    }
    MortgageInvoiceRecord mortgageInvoiceRecord = mortgageInvoiceRecords.get(0);
    BigDecimal remainingAmount = amount.subtract(mortgageInvoiceRecord.getAvailableAmount());
    TransInvoiceRelation relation = new TransInvoiceRelation();
    relation.setTransType(TransTypeEnum.PAYMENT_APPLY.getType());
    relation.setTransNo(settlement.getPayApplyNo());
    relation.setInvoiceRecordId(mortgageInvoiceRecord.getInvoiceRecordId());
    relation.setInvoiceNo(mortgageInvoiceRecord.getInvoiceNo());
    relation.setInvoiceCode(mortgageInvoiceRecord.getInvoiceCode());
    // Every relation stores the full settlement amount. The share taken from this invoice is in
    // invoiceUseAmount.
    relation.setAmount(settlement.getAmount());
    BigDecimal invoiceUseAmount =
        remainingAmount.compareTo(new BigDecimal(0)) < 1 ? amount
            : mortgageInvoiceRecord.getAvailableAmount();
    relation.setInvoiceUseAmount(invoiceUseAmount);
    relation.setCreateBy(UserUtils.getUserInfo().getUserName());
    transInvoiceRelationMapper.insert(relation);
    log.info("[插入单据对应发票关系] relation:{}", JSON.toJSONString(relation));
    //处理发票可用金额
    //剩余负值处理
    BigDecimal availableAmount =
        remainingAmount.compareTo(new BigDecimal(0)) < 1 ? remainingAmount.abs()
            : new BigDecimal(0);
    mortgageInvoiceRecord.setAvailableAmount(availableAmount);
    mortgageInvoiceRecord.setUpdateTime(LocalDateTime.now());
    mortgageInvoiceRecord.setUpdateBy(UserUtils.getUserInfo().getUserName());
    mortgageInvoiceRecord.updateById();
    log.info("[更新结算单对应发票] mortgageInvoiceRecord:{}",
        JSON.toJSONString(mortgageInvoiceRecord));
    // Removes the invoice that was just used, so the next call starts with the next largest. The
    // list passed in is changed.
    mortgageInvoiceRecords.remove(mortgageInvoiceRecord);
    doBuildTransInvoiceRelation(remainingAmount, mortgageInvoiceRecords, settlement);
  }

}
