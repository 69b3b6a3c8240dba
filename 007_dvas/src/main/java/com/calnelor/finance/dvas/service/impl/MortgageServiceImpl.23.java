package com.calnelor.finance.dvas.service.impl;

import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.google.common.collect.Lists;
import com.calnelor.finance.dvas.constant.CommonConstant;
import com.calnelor.finance.dvas.dto.CenterMortRepaymentStatusDto;
import com.calnelor.finance.dvas.dto.MortgageStatusAmountDto;
import com.calnelor.finance.dvas.dto.PayableTabAmountDto;
import com.calnelor.finance.dvas.entity.CenterConsumerInfo;
import com.calnelor.finance.dvas.entity.FunderInfo;
import com.calnelor.finance.dvas.entity.Loan;
import com.calnelor.finance.dvas.entity.Mortgage;
import com.calnelor.finance.dvas.entity.Product;
import com.calnelor.finance.dvas.enums.BusModeRecordEnum;
import com.calnelor.finance.dvas.enums.FunderNameEnum;
import com.calnelor.finance.dvas.enums.MortgageStatusEnum;
import com.calnelor.finance.dvas.enums.ProductIsAuditEnum;
import com.calnelor.finance.dvas.repository.CenterConsumerInfoMapper;
import com.calnelor.finance.dvas.repository.FunderInfoMapper;
import com.calnelor.finance.dvas.repository.LoanMapper;
import com.calnelor.finance.dvas.repository.MortgageMapper;
import com.calnelor.finance.dvas.repository.ProductMapper;
import com.calnelor.finance.dvas.service.api.ICenterConsumerInfoService;
import com.calnelor.finance.dvas.service.api.IMortgageService;
import com.calnelor.finance.dvas.util.UserUtils;
import com.calnelor.tenant.security.core.domain.IAuthorizedUser;
import java.math.BigDecimal;
import java.util.List;
import java.util.Optional;
import java.util.stream.Collectors;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.util.CollectionUtils;
import org.springframework.util.StringUtils;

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
  private ProductMapper productMapper;
  @Autowired
  private ICenterConsumerInfoService centerConsumerInfoService;
  @Autowired
  private FunderInfoMapper funderInfoMapper;

  /**
   * Tab counts and amount totals for the core-company mortgage list. Non-core users get zeros.
   */
  public MortgageStatusAmountDto queryMortgageStatusAmount(Long tenantRecordId,
      String settlementNo, Long companyRecordId, String assertNo,
      String startPaymentDate, String endPaymentDate,
      String minMortgageAmount, String maxMortgageAmount,
      String planPayDateStart, String planPayDateEnd, String transNo,
      String productCode, String transSettlementNo, String payApplyNo) {
    log.info(
        "[执行查询核心企业债权列表tab栏数量汇总接口] "
            + "settlementNo:{}, companyRecordId:{}, assertNo:{}, startPaymentDate:{}, "
            + "endPaymentDate:{}, minMortgageAmount:{}, maxMortgageAmount:{}",
        settlementNo, companyRecordId, assertNo, startPaymentDate, endPaymentDate, minMortgageAmount, maxMortgageAmount);
    MortgageStatusAmountDto mortgageStatusAmountDto = new MortgageStatusAmountDto();
    // Only the counts are preset, so the early returns report zero counts. The BigDecimal totals
    // are set only once mortgages have been found.
    mortgageStatusAmountDto.setEnterpriseAuditingAmount(CommonConstant.ZERO);
    mortgageStatusAmountDto.setEnterpriseAuditingPassAmount(CommonConstant.ZERO);
    mortgageStatusAmountDto.setCapitalAuditingPassAmount(CommonConstant.ZERO);
    mortgageStatusAmountDto.setEnterpriseAuditingRejectAmount(CommonConstant.ZERO);
    mortgageStatusAmountDto.setEnterpriseAllAmount(CommonConstant.ZERO);
    IAuthorizedUser userInfo = UserUtils.getUserInfo();
    // 核心企业才能显示
    Boolean boo = centerConsumerInfoService.verifyIsCenterConsumer();
    if (!boo) {
      log.warn("[当前登录用户不是核心企业] tenantId:{}", userInfo.getTenantId());
      return mortgageStatusAmountDto;
    }
    Product product;

    // hasText treats a blank or whitespace-only productCode as absent. queryPayableTabAmount
    // checks only for null and "", so there a whitespace-only code counts as present.
    if (StringUtils.hasText(productCode)) {
      // 前台以传递，直接根据productCode查询出对应的产品
      product = productMapper.queryProductByCode(productCode);
    } else {
      // 否则按照登陆人身份去获取绑定的产品
      List<Product> products = productMapper.queryProductInfoByCenterConsumerRecordId(userInfo.getTenantId(), null);
      // Uses whichever product the mapper returns first for the tenant.
      product = products.get(0);
    }

    CenterConsumerInfo consumerInfo = centerConsumerInfoMapper.selectById(product.getCenterConsumerRecordId());
    FunderInfo funderInfo = funderInfoMapper.selectById(product.getFunderRecordId());
    List<Mortgage> mortgages;
    // The product is self-funded when the funder code matches the core company's tenant code,
    // ignoring case. Only then are the authorised company accounts added as a filter.
    if (funderInfo.getFunderCode().equalsIgnoreCase(consumerInfo.getTenantCode())) {
      // 核心企业自己的账户
      List<String> companyTaxList = queryAuthCompanyCurrentAccount();
      // An empty account list is sent as null, the same value the other branch sends.
      // transSettlementNo and payApplyNo are applied only in this self-funded branch.
      if (companyTaxList.isEmpty()) {
        mortgages = mortgageMapper
            .queryMortgageStatusInfo(settlementNo, companyRecordId, assertNo, startPaymentDate, endPaymentDate,
                minMortgageAmount, maxMortgageAmount, tenantRecordId, productCode, planPayDateStart, planPayDateEnd,
                transNo,
                null, transSettlementNo, payApplyNo);
      } else {
        mortgages = mortgageMapper
            .queryMortgageStatusInfo(settlementNo, companyRecordId, assertNo, startPaymentDate, endPaymentDate,
                minMortgageAmount, maxMortgageAmount, tenantRecordId, productCode, planPayDateStart, planPayDateEnd,
                transNo,
                companyTaxList, transSettlementNo, payApplyNo);
      }
    } else {
      // Not self-funded, so the account list, transSettlementNo and payApplyNo are all left out of
      // the query.
      mortgages = mortgageMapper
          .queryMortgageStatusInfo(settlementNo, companyRecordId, assertNo, startPaymentDate, endPaymentDate,
              minMortgageAmount, maxMortgageAmount, tenantRecordId, productCode, planPayDateStart, planPayDateEnd,
              transNo, null, null, null);
    }
    if (CollectionUtils.isEmpty(mortgages)) {
      return mortgageStatusAmountDto;
    }
    long auditingAmount = mortgages.stream().filter(
        item -> MortgageStatusEnum.ENTERPRISE_AUDITING.getStatus() == item.getStatus())
        .count();
    // reduce without an identity yields an empty Optional when nothing matches. The orElse calls
    // below turn that into 0.
    Optional<BigDecimal> toBeApproveAmount = mortgages.stream().filter(
        item -> MortgageStatusEnum.ENTERPRISE_AUDITING.getStatus() == item.getStatus())
        .map(Mortgage::getAmount).reduce((b1, b2) -> b1.add(b2));
    long auditingRejectAmount = mortgages.stream().filter(
        item -> MortgageStatusEnum.ENTERPRISE_AUDITING_REJECT.getStatus() == item.getStatus()
            || MortgageStatusEnum.CAPITAL_AUDITING_REJECT.getStatus() == item.getStatus()
            || MortgageStatusEnum.OP_AUDITING_REJECT.getStatus() == item.getStatus()).count();
    Optional<BigDecimal> rejectApproveAmount = mortgages.stream().filter(
        item -> MortgageStatusEnum.ENTERPRISE_AUDITING_REJECT.getStatus() == item.getStatus()
            ||
            MortgageStatusEnum.CAPITAL_AUDITING_REJECT.getStatus() == item.getStatus()
            || MortgageStatusEnum.OP_AUDITING_REJECT.getStatus() == item.getStatus()).map(Mortgage::getAmount)
        .reduce((b1, b2) -> b1.add(b2));
    long auditingPassAmount;
    Optional<BigDecimal> enterpriseApproveAmount;
    Optional<BigDecimal> capitalApproveAmount;
    // Same self-funded test as above, done again with the operands swapped. Both comparisons
    // ignore case.
    if (consumerInfo.getTenantCode().equalsIgnoreCase(funderInfo.getFunderCode())) {
      auditingPassAmount = mortgages.stream().filter(item ->
          ( MortgageStatusEnum.ENTERPRISE_AUDITING_PASS.getStatus() == item.getStatus()
              || MortgageStatusEnum.CAPITAL_AUDITING_PENDING.getStatus()== item.getStatus()
              || MortgageStatusEnum.ALREADY_LOAN.getStatus() == item.getStatus()
              || MortgageStatusEnum.OP_AUDITING_PASS.getStatus() == item.getStatus())
      ).count();
      enterpriseApproveAmount = mortgages.stream().filter(item ->
          (MortgageStatusEnum.ENTERPRISE_AUDITING_PASS.getStatus() == item.getStatus()
              || MortgageStatusEnum.CAPITAL_AUDITING_PENDING.getStatus() == item.getStatus()
              || MortgageStatusEnum.ALREADY_LOAN.getStatus() == item.getStatus()
              || MortgageStatusEnum.OP_AUDITING_PASS.getStatus() == item.getStatus())).map(Mortgage::getAmount)
          .reduce((b1, b2) -> b1.add(b2));
      // In this branch ALREADY_LOAN is summed on the enterprise side. In the other branch it is
      // summed on the capital side. Each mortgage's amount lands in at most one of the two totals.
      capitalApproveAmount = mortgages.stream().filter(item -> MortgageStatusEnum.CAPITAL_AUDITING_PASS.getStatus() == item.getStatus()
          || MortgageStatusEnum.PARTIAL_LOAN.getStatus() == item.getStatus()
          || MortgageStatusEnum.REPAYMENT_LOAN.getStatus() == item.getStatus()).map(Mortgage::getAmount)
          .reduce((b1, b2) -> b1.add(b2));
    } else {
      auditingPassAmount = mortgages.stream().filter(item ->
          (MortgageStatusEnum.ENTERPRISE_AUDITING_PASS.getStatus() == item.getStatus()
              || MortgageStatusEnum.CAPITAL_AUDITING_PENDING.getStatus() == item.getStatus()
              || MortgageStatusEnum.OP_AUDITING_PASS.getStatus() == item.getStatus()
          )).count();
      enterpriseApproveAmount = mortgages.stream()
          .filter(item -> (MortgageStatusEnum.ENTERPRISE_AUDITING_PASS.getStatus() == item.getStatus()
              ||  MortgageStatusEnum.CAPITAL_AUDITING_PENDING.getStatus() == item.getStatus()
              || MortgageStatusEnum.OP_AUDITING_PASS.getStatus() == item.getStatus()
          )).map(Mortgage::getAmount).reduce((b1, b2) -> b1.add(b2));
      capitalApproveAmount = mortgages.stream()
          .filter(item -> MortgageStatusEnum.CAPITAL_AUDITING_PASS.getStatus() == item.getStatus()
              || MortgageStatusEnum.PARTIAL_LOAN.getStatus() == item.getStatus()
              || MortgageStatusEnum.ALREADY_LOAN.getStatus() == item.getStatus()
              || MortgageStatusEnum.REPAYMENT_LOAN.getStatus() == item.getStatus())
          .map(Mortgage::getAmount).reduce((b1, b2) -> b1.add(b2));
    }

    // Counted as whatever is left once the waiting, rejected and passed counts are taken away, so
    // any status outside those three groups lands here, not only CAPITAL_AUDITING_PASS. For
    // example, 10 mortgages with 2 waiting, 1 rejected and 3 passed give 4. Changing a filter
    // above changes this number too.
    int capitalAuditingPassAmount =
        mortgages.size() - (int) auditingAmount - (int) auditingRejectAmount - (int) auditingPassAmount;

    Optional<BigDecimal> totalApproveAmount = mortgages.stream().map(Mortgage::getAmount).reduce((b1, b2) -> b1.add(b2));
    mortgageStatusAmountDto.setEnterpriseAuditingAmount((int) auditingAmount);
    mortgageStatusAmountDto.setEnterpriseAuditingPassAmount((int) auditingPassAmount);
    mortgageStatusAmountDto.setEnterpriseAuditingRejectAmount((int) auditingRejectAmount);
    mortgageStatusAmountDto.setCapitalAuditingPassAmount(capitalAuditingPassAmount);
    mortgageStatusAmountDto.setEnterpriseAllAmount(mortgages.size());
    // 总金额
    mortgageStatusAmountDto.setToBeApproveAmount(toBeApproveAmount.orElse(new BigDecimal(0)));
    mortgageStatusAmountDto.setEnterpriseApproveAmount(enterpriseApproveAmount.orElse(new BigDecimal(0)));
    mortgageStatusAmountDto.setRejectApproveAmount(rejectApproveAmount.orElse(new BigDecimal(0)));
    mortgageStatusAmountDto.setCapitalApproveAmount(capitalApproveAmount.orElse(new BigDecimal(0)));
    mortgageStatusAmountDto.setTotalApproveAmount(totalApproveAmount.orElse(new BigDecimal(0)));

    return mortgageStatusAmountDto;
  }

  /**
   * Repaid and unpaid counts for the payable tab. Non-core users get zeros.
   */
  public PayableTabAmountDto queryPayableTabAmount(Long tenantRecordId,
      String settlementNo, Long companyRecordId, String assertNo,
      String startPaymentDate, String endPaymentDate,
      String minMortgageAmount, String maxMortgageAmount,
      String planPayDateStart, String planPayDateEnd,
      String transNo, String productCode, String transSettlementNo, String payApplyNo) {
    log.info(
        "[执行核心企业应付债权tab对应数量接口]"
            + "settlementNo:{}, companyRecordId:{}, assertNo:{}, startPaymentDate:{}, "
            + "endPaymentDate:{}, minMortgageAmount:{}, maxMortgageAmount:{}, transSettlementNo:{}, payApplyNo:{}",
        settlementNo, companyRecordId, assertNo, startPaymentDate, endPaymentDate, minMortgageAmount, maxMortgageAmount,
        transSettlementNo, payApplyNo);
    // Every branch below assigns this, so the null start value is never read.
    List<CenterMortRepaymentStatusDto> repaymentStatusDtos = null;
    PayableTabAmountDto payableTabAmountDto = new PayableTabAmountDto();
    payableTabAmountDto.setNoRepaymentAllAmount(CommonConstant.ZERO);
    payableTabAmountDto.setRepaymentAllAmount(CommonConstant.ZERO);
    IAuthorizedUser userInfo = UserUtils.getUserInfo();
    // 核心企业才能显示
    Boolean boo = centerConsumerInfoService.verifyIsCenterConsumer();
    if (!boo) {
      log.warn("[当前登录用户不是核心企业] tenantId:{}", userInfo.getTenantId());
      return payableTabAmountDto;
    }
    int repaymentAllSize;
    int noRepaymentAllSize;
    if (null != productCode && !"".equals(productCode)) {
      // productCode存在;
      Product product = productMapper.queryProductByCode(productCode);
      CenterConsumerInfo centerConsumerInfo = centerConsumerInfoMapper.selectById(product.getCenterConsumerRecordId());
      FunderInfo funderInfo = funderInfoMapper.selectById(product.getFunderRecordId());
      // Here the self-funded test is case-sensitive, unlike in queryMortgageStatusAmount.
      if (centerConsumerInfo.getTenantCode().equals(funderInfo.getFunderCode())) {
        // 只查自身账户 已贷审核通过 未还款 已还款
        List<String> companyTaxList = queryAuthCompanyCurrentAccount();
        // Self-funded: only ENTERPRISE_AUDITING_PASS and ALREADY_LOAN are fetched. ALREADY_LOAN
        // counts as repaid and ENTERPRISE_AUDITING_PASS as unpaid, so the two counts add up to the
        // list size.
        repaymentStatusDtos = mortgageMapper.selectableTabInfo(settlementNo, companyRecordId, assertNo,
            startPaymentDate, endPaymentDate, minMortgageAmount, maxMortgageAmount, tenantRecordId, productCode,
            planPayDateStart, planPayDateEnd, transNo,
            Lists.newArrayList(MortgageStatusEnum.ENTERPRISE_AUDITING_PASS.getStatus(),
                MortgageStatusEnum.ALREADY_LOAN.getStatus()),
            companyTaxList, transSettlementNo, payApplyNo);
        // 已还款，根据状态区分;
        repaymentAllSize = (int) repaymentStatusDtos.stream()
            .filter(item -> Integer.valueOf(MortgageStatusEnum.ALREADY_LOAN.getStatus()).equals(item.getStatus())).count();
        // 未还款，根据状态区分;
        noRepaymentAllSize = (int) repaymentStatusDtos.stream()
            .filter(item -> Integer.valueOf(MortgageStatusEnum.ENTERPRISE_AUDITING_PASS.getStatus())
                .equals(item.getStatus())).count();
      } else {
        // Not self-funded: every status in payableAllStatus is fetched, and anything that is not
        // REPAYMENT_LOAN counts as unpaid.
        repaymentStatusDtos = mortgageMapper.selectableTabInfo(settlementNo, companyRecordId, assertNo,
            startPaymentDate, endPaymentDate, minMortgageAmount, maxMortgageAmount, tenantRecordId, productCode,
            planPayDateStart, planPayDateEnd, transNo, CommonConstant.payableAllStatus, null, null, null);
        // 已还款，根据状态区分;
        repaymentAllSize = (int) repaymentStatusDtos.stream()
            .filter(item -> Integer.valueOf(MortgageStatusEnum.REPAYMENT_LOAN.getStatus()).equals(item.getStatus()))
            .count();
        // 未还款，根据状态区分;
        noRepaymentAllSize = repaymentStatusDtos.size() - repaymentAllSize;
      }

    } else {
      // productCode不存在
      repaymentStatusDtos = mortgageMapper.selectableTabInfo(settlementNo, companyRecordId, assertNo, startPaymentDate,
          endPaymentDate, minMortgageAmount, maxMortgageAmount, tenantRecordId, productCode, planPayDateStart,
          planPayDateEnd, transNo, CommonConstant.payableAllStatus, null, null, null);
      // 已还款，根据状态区分;
      repaymentAllSize = (int) repaymentStatusDtos.stream()
          .filter(item -> Integer.valueOf(MortgageStatusEnum.REPAYMENT_LOAN.getStatus()).equals(item.getStatus()))
          .count();
      // 未还款，根据状态区分;
      noRepaymentAllSize = repaymentStatusDtos.size() - repaymentAllSize;
    }
    payableTabAmountDto.setRepaymentAllAmount(repaymentAllSize);
    payableTabAmountDto.setNoRepaymentAllAmount(noRepaymentAllSize);
    return payableTabAmountDto;
  }

  /**
   * 向上海银行推送待同步的债权信息
   *
   * @param flag 标志
   */
  @Override
  public Boolean mortgageInfoSync(String flag) {
    List<Mortgage> mortgageList = Lists.newArrayList();
    List<Mortgage> opAuditingPassMortgageList =
        getMortgageList(FunderNameEnum.SHANG_HAI_YIN_HANG, BusModeRecordEnum.Reverse, ProductIsAuditEnum.YES,
            MortgageStatusEnum.OP_AUDITING_PASS);
    mortgageList.addAll(opAuditingPassMortgageList);
    List<Mortgage> enterpriseAuditingPassMortgageList =
        getMortgageList(FunderNameEnum.SHANG_HAI_YIN_HANG, BusModeRecordEnum.Reverse, ProductIsAuditEnum.NO,
            MortgageStatusEnum.ENTERPRISE_AUDITING_PASS);
    mortgageList.addAll(enterpriseAuditingPassMortgageList);
    pushMortgageToShBank(flag, mortgageList);
    return true;
  }

  /**
   * 获取需要推送上海银行债权表信息
   * @param funderNameEnum 资金方枚举
   * @param busModeRecordEnum 业务模式枚举
   * @param productIsAuditEnum 是否需要运营审核枚举
   * @param mortgageStatusEnum 债权状态枚举
   */
  private List<Mortgage> getMortgageList(FunderNameEnum funderNameEnum, BusModeRecordEnum busModeRecordEnum,
                                         ProductIsAuditEnum productIsAuditEnum, MortgageStatusEnum mortgageStatusEnum) {
    // Returns an empty list as soon as there are no products or no loans, so the IN condition
    // below is never built from an empty list.
    List<Mortgage> mortgageList = Lists.newArrayList();
    List<Product> productList = productMapper.queryProductList(funderNameEnum, busModeRecordEnum, productIsAuditEnum);
    if (CollectionUtils.isEmpty(productList)) {
      return mortgageList;
    }
    List<Long> productRecordIdList = productList.stream()
        .map(Product::getRecordId).collect(Collectors.toList());
    List<Loan> queryLoanList = loanMapper.queryLoanListByProductRecordId(productRecordIdList);
    if (CollectionUtils.isEmpty(queryLoanList)) {
      return mortgageList;
    }
    LambdaQueryWrapper<Mortgage> queryWrapper =
        new LambdaQueryWrapper<Mortgage>()
            .eq(Mortgage::getStatus, mortgageStatusEnum.getStatus())
            .eq(Mortgage::getDeleteFlag, 0)
            .in(Mortgage::getLoanRecordId, queryLoanList.stream().map(Loan::getRecordId).collect(Collectors.toList()));
    mortgageList = mortgageMapper.selectList(queryWrapper);
    return mortgageList;
  }

  /**
   * 上海银行推送应收账款
   * @param loanRecordId 放款记录ID
   * @param isAudit 是否需要运营审核
   */
  @Override
  public boolean pushMortgageToShBankByLoanRecordId(String flag, Long loanRecordId, Integer isAudit) {
    // Pushes the mortgages of a single loan, picking the status by whether the product needs
    // operations review.
    LambdaQueryWrapper<Mortgage> mortgageLambdaQueryWrapper =
        new LambdaQueryWrapper<Mortgage>()
            .eq(Mortgage::getLoanRecordId, loanRecordId)
            .eq(Mortgage::getDeleteFlag, 0);
    // isAudit must not be null, because equals is called on it. Any value other than the YES code
    // selects ENTERPRISE_AUDITING_PASS.
    if (isAudit.equals(ProductIsAuditEnum.YES.getCode())) {
      mortgageLambdaQueryWrapper.eq(Mortgage::getStatus, MortgageStatusEnum.OP_AUDITING_PASS.getStatus());
    } else {
      mortgageLambdaQueryWrapper.eq(Mortgage::getStatus, MortgageStatusEnum.ENTERPRISE_AUDITING_PASS.getStatus());
    }
    List<Mortgage> mortgageList = mortgageMapper.selectList(mortgageLambdaQueryWrapper);
    // The list is passed on even when the query found nothing, and true is returned either way.
    pushMortgageToShBank(flag, mortgageList);
    return true;
  }

}
