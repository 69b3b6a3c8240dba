/*
 * Builds the dashboard data for a center consumer's financing products: the active product list,
 * headline statistic tiles, a list of items needing action and a pending-payment chart.
 * Statistics, lists and charts branch on the tenant code in CenterConsumerInfoDto. The WILMAR
 * tenant's figures come from mortgage aggregates filtered by the company tax list from
 * IEnterpriseReviewConfigService. The STAPLES tenant uses separate credit, finance and repayment
 * queries. For WILMAR, the product's business mode (Reverse, invoice before payment, or
 * ADVANCE_PAYMENT) decides which mortgage statuses count as pending, paid and rejected; the
 * private helper pairs hold those status sets. Each response field carries a name, a value string
 * and often a link to a center page.
 */
package com.calnelor.finance.dvas.service.impl.wilmar.center;

import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.baomidou.mybatisplus.core.toolkit.support.SFunction;
import com.calnelor.finance.dvas.dto.CenterConsumerInfoDto;
import com.calnelor.finance.dvas.dto.coop.CoopRelationResponseDto;
import com.calnelor.finance.dvas.dto.wilmar.center.CenterProductDto;
import com.calnelor.finance.dvas.dto.wilmar.center.CenterProductStatisticsResponse;
import com.calnelor.finance.dvas.dto.wilmar.center.MortgageDealWithDto;
import com.calnelor.finance.dvas.dto.wilmar.center.MortgagePendingPaymentDto;
import com.calnelor.finance.dvas.entity.Loan;
import com.calnelor.finance.dvas.entity.Product;
import com.calnelor.finance.dvas.entity.ProductCreditInfo;
import com.calnelor.finance.dvas.enums.BusModeRecordEnum;
import com.calnelor.finance.dvas.enums.CenterEnum;
import com.calnelor.finance.dvas.enums.MortgageStatusEnum;
import com.calnelor.finance.dvas.enums.ProductEnum;
import com.calnelor.finance.dvas.repository.LoanMapper;
import com.calnelor.finance.dvas.repository.ProductCreditInfoMapper;
import com.calnelor.finance.dvas.repository.ProductMapper;
import com.calnelor.finance.dvas.repository.wilmar.center.CenterProductMapper;
import com.calnelor.finance.dvas.service.api.IEnterpriseReviewConfigService;
import com.calnelor.finance.dvas.service.api.wilmar.center.ICenterProductService;
import com.calnelor.finance.dvas.util.CommonTools;
import com.calnelor.finance.dvas.util.MiddleStationInterfaceHelper;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;
import java.util.stream.Collectors;

import javax.annotation.Resource;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.BeanUtils;
import org.springframework.stereotype.Service;

/**
 * @Description 中心-产品业务处理类
 */
@Service
public class CenterProductServiceImpl implements ICenterProductService {

    private static final Logger log = LoggerFactory.getLogger(CenterProductServiceImpl.class);

    /**
     * Reads products by center consumer, and by code through queryProductByCode. The Wilmar
     * statistics paths use that lookup to get the product's record id and business mode.
     */
    @Resource
    private ProductMapper productMapper;

    /**
     * Supplies the loan lists whose sizes become the signed-supplier count. The WILMAR_ABC product
     * has its own query method.
     */
    @Resource
    private LoanMapper loanMapper;

    /**
     * Holds the aggregate queries behind every tile, list and chart. Most Wilmar calls take the
     * company tax list as their last argument.
     */
    @Resource
    private CenterProductMapper centerProductMapper;

    /**
     * Reads the credit line for one center consumer and product. Only queryCenterProductStatistics
     * uses it.
     */
    @Resource
    private ProductCreditInfoMapper productCreditInfoMapper;

    /**
     * Returns a tenant's cooperation relations. Only the size of that list is used, as the
     * supplier count.
     */
    @Resource
    private MiddleStationInterfaceHelper middleStationInterfaceHelper;

    /**
     * Provides the company tax list passed to the Wilmar aggregate queries. It is fetched once per
     * public call and handed on to the helpers.
     */
    @Resource
    private IEnterpriseReviewConfigService enterpriseReviewConfigService;

    /**
     * Lists one center consumer's products with status 1, oldest first, keeping only the Reverse,
     * advance-payment and credit business modes, each copied into a DTO.
     */
    @Override
    public List<CenterProductDto> queryCenterProductList(Long centerConsumerRecordId)  {

        // Ascending create time sets the order the caller sees, and the sequential stream below
        // preserves it through the filter and map.
        LambdaQueryWrapper<Product> queryWrapper = new LambdaQueryWrapper<Product>()
                .eq(Product::getCenterConsumerRecordId, centerConsumerRecordId)
                .eq(Product::getStatus, 1)
                .orderByAsc(Product::getCreateTime);
        List<Product> productList = productMapper.selectList(queryWrapper);

        // The enum values are matched against the string form of the bus-mode id. A product in any
        // other mode is dropped rather than mapped. Every product read here must carry a bus-mode
        // id, because toString is called on it.
        List<CenterProductDto> collect = productList.stream().filter(item ->
                Arrays.asList(BusModeRecordEnum.Reverse.getValue(), BusModeRecordEnum.ADVANCE_PAYMENT.getValue(), BusModeRecordEnum.Credit.getValue()).contains(item.getBusModeRecordId().toString())
        ).map(obj -> {
            CenterProductDto centerProductDto = new CenterProductDto();
            // Spring's BeanUtils copies only properties whose names and types match. Any other DTO
            // property keeps its default value.
            BeanUtils.copyProperties(obj, centerProductDto);
            return centerProductDto;
        }).collect(Collectors.toList());

        return collect;
    }

    /**
     * Fills all Wilmar-style tiles in one pass for one product: supplier count, signed suppliers,
     * overdue total, pending-approval count and amount, then the mode-specific pending, paid and
     * rejected totals. It does not branch on tenant code. That is why the Reverse helper's
     * non-Wilmar branch can be reached from here.
     */
    @Override
    public CenterProductStatisticsResponse queryCenterProductStatistics(CenterConsumerInfoDto centerConsumerInfoDto, String productCode) {

        CenterProductStatisticsResponse centerProductStatisticsResponse = new CenterProductStatisticsResponse();

        // The product must exist, because its record id, code and business mode are read below
        // without a null check.
        Product product = productMapper.queryProductByCode(productCode);

        // Fetched once and passed to every aggregate query below and to the mode helper, so all
        // Wilmar figures use the same company filter.
        List<String> companyTaxList = enterpriseReviewConfigService.queryAuthCompanyCurrentAccount();
        LambdaQueryWrapper<ProductCreditInfo> queryWrapper = new LambdaQueryWrapper<ProductCreditInfo>()
                .eq(ProductCreditInfo::getCenterConsumerRecordId, centerConsumerInfoDto.getRecordId())
                .eq(ProductCreditInfo::getProductRecordId, product.getRecordId()) ;

        // MyBatis selectOne expects at most one credit row per consumer and product, and it throws
        // when the query matches more than one.
        ProductCreditInfo productCreditInfo = productCreditInfoMapper.selectOne(queryWrapper);
        if(null != productCreditInfo) {
            List<Map<String, String>> productDescList = new ArrayList<>();
            Map<String, String> productDescOneMap = new HashMap<>();
            productDescOneMap.put("key", "授信额度：");
            // getNumberInstance uses the default locale, with grouping and up to three fraction
            // digits. For example, a credit of 1234567.5 becomes 1234567.50 after setScale(2) and
            // then prints as 1,234,567.5 in a comma-grouped locale, giving ¥1,234,567.5.
            String numberInstance = DecimalFormat.getNumberInstance().format(CommonTools.getBigDecimal(productCreditInfo.getTotalCredit()).setScale(2));
            productDescOneMap.put("value", "¥" + numberInstance);
            productDescList.add(productDescOneMap);
        }

        // Only the size is shown, so the helper must return a list rather than null.
        List<CoopRelationResponseDto> CoopRelationList = middleStationInterfaceHelper.queryCoopRelation(centerConsumerInfoDto.getTenantRecordId());
        centerProductStatisticsResponse.setFieldOneName("供应商数量 ");
        centerProductStatisticsResponse.setFieldOneValue(CoopRelationList.size() + "");

        List<Loan> loans = null ;
        // WILMAR_ABC reads its loans through a separate query, and every other product code uses
        // the generic tenant-and-product query. In both cases the list size is the signed-supplier
        // count.
        if(ProductEnum.WILMAR_ABC.getCode().equals(product.getProductCode())){
            loans = loanMapper.queryLoanListByTenantIdAndProductAbc(centerConsumerInfoDto.getTenantRecordId(),product.getRecordId());
        } else {
            loans = loanMapper.queryLoanListByTenantIdAndProduct(centerConsumerInfoDto.getTenantRecordId(), product.getRecordId());
        }
        centerProductStatisticsResponse.setFieldFiveName("签约供应商");
        centerProductStatisticsResponse.setFieldFiveValue(loans.size() + "");
        centerProductStatisticsResponse.setFieldFiveDesc("签约该融资产品的供应商总数");

        // A null overdue sum, such as when no rows qualify, keeps the zero default, which renders
        // as "0.00".
        AtomicReference<BigDecimal> fieldSixValue = new AtomicReference<>(new BigDecimal("0"));
        BigDecimal delayAmount = centerProductMapper.queryProductStatisticsDelayAmount(centerConsumerInfoDto.getTenantRecordId(), productCode, companyTaxList);
        if(null != delayAmount) {
            fieldSixValue.set(delayAmount);
        }

        centerProductStatisticsResponse.setFieldSixName("逾期付款总额");
        // setScale(2) with no rounding mode throws ArithmeticException when the value has more
        // non-zero decimals, so amounts must carry at most two. For example, 12.3 renders as
        // "12.30".
        centerProductStatisticsResponse.setFieldSixValue(fieldSixValue.get().setScale(2) + "");
        centerProductStatisticsResponse.setFieldSixUrl("/center/CClaimToPay?status=1");

        // AtomicReference is used as a mutable holder because a local variable changed inside the
        // forEach lambda below must be effectively final. The stream is sequential, so atomicity
        // plays no part.
        AtomicReference<Integer> fieldEightValue = new AtomicReference<>(0);
        AtomicReference<BigDecimal> fieldTwoValue = new AtomicReference<>(new BigDecimal("0"));

        // Each row groups mortgages by status, with count and amount columns. Only rows in the
        // enterprise-auditing status feed the pending-approval tiles.
        List<Map<String, Object>> maps = centerProductMapper.queryProductStatisticsCount(centerConsumerInfoDto.getTenantRecordId(), productCode, companyTaxList);

        maps.stream().forEach(item -> {
            Integer count = CommonTools.getInteger(item.get("count"));
            Integer status = CommonTools.getInteger(item.get("status"));
            BigDecimal amount = CommonTools.getBigDecimal(item.get("amount"));

            // For example, rows (ENTERPRISE_AUDITING, count 2, amount 100.5) and (another status,
            // count 3, amount 50) give a pending count of 2 and a pending total of "100.50". The
            // match uses equals on the status value.
            if(Arrays.asList(MortgageStatusEnum.ENTERPRISE_AUDITING.getStatus()).contains(status)) {
                fieldEightValue.set(fieldEightValue.get() + count);
                fieldTwoValue.set(fieldTwoValue.get().add(amount));
            }

        });

        centerProductStatisticsResponse.setFieldEightName("待审批笔数");
        centerProductStatisticsResponse.setFieldEightValue(fieldEightValue.get() + "");
        centerProductStatisticsResponse.setFieldEightUrl("/center/CCreditTransfer?status=1");

        centerProductStatisticsResponse.setFieldTwoName("待审批总额");
        centerProductStatisticsResponse.setFieldTwoValue(fieldTwoValue.get().setScale(2) + "");
        centerProductStatisticsResponse.setFieldTwoUrl("/center/CCreditTransfer?status=1");

        // The helpers write into this same response and return it, so the reassignment keeps the
        // same object. Any mode other than Reverse or ADVANCE_PAYMENT, such as the credit mode,
        // leaves fields three, four and seven unset.
        Integer busModeRecordId = product.getBusModeRecordId().intValue();
        if(BusModeRecordEnum.Reverse.getValue().equals(busModeRecordId.toString())) {
            // 先票后款
            centerProductStatisticsResponse = queryCenterProductStatisticsByReverse(centerProductStatisticsResponse, centerConsumerInfoDto, productCode, companyTaxList);
        } else if(BusModeRecordEnum.ADVANCE_PAYMENT.getValue().equals(busModeRecordId.toString())) {
            // 先款后票
            centerProductStatisticsResponse = queryCenterProductStatisticsByAdvancePayment(centerProductStatisticsResponse, centerConsumerInfoDto, productCode, companyTaxList);
        }

        return centerProductStatisticsResponse;
    }

    /**
     * Fills only the tile named by type, "1" to "8". An unknown type, or a tenant code other than
     * WILMAR and STAPLES, returns an empty response.
     */
    @Override
    public CenterProductStatisticsResponse queryCenterProductStatisticsByType(CenterConsumerInfoDto centerConsumerInfoDto, String productCode, String type) {

        CenterProductStatisticsResponse centerProductStatisticsResponse = new CenterProductStatisticsResponse();

        String tenantCode = centerConsumerInfoDto.getTenantCode();
        // The Wilmar branch repeats the queries and status rules of queryCenterProductStatistics
        // one tile at a time, so both methods must change together for tiles and the full view to
        // agree.
        if(CenterEnum.WILMAR.getTenantCode().equals(tenantCode)) {

            if("1".equals(type)) {
                List<CoopRelationResponseDto> CoopRelationList = middleStationInterfaceHelper.queryCoopRelation(centerConsumerInfoDto.getTenantRecordId());
                centerProductStatisticsResponse.setFieldOneName("供应商数量 ");
                centerProductStatisticsResponse.setFieldOneValue(CoopRelationList.size() + "");
            } else {
                // Fetched for every Wilmar type except "1", which needs only the cooperation list.
                List<String> companyTaxList = enterpriseReviewConfigService.queryAuthCompanyCurrentAccount();
                // Types "2" and "8" share one aggregation over the enterprise-auditing status. "2"
                // reports the summed amount, and "8" reports the summed count.
                if("2".equals(type) || "8".equals(type)) {

                    AtomicReference<Integer> fieldEightValue = new AtomicReference<>(0);
                    AtomicReference<BigDecimal> fieldTwoValue = new AtomicReference<>(new BigDecimal("0"));

                    List<Map<String, Object>> maps = centerProductMapper.queryProductStatisticsCount(centerConsumerInfoDto.getTenantRecordId(), productCode, companyTaxList);

                    maps.stream().forEach(item -> {
                        Integer count = CommonTools.getInteger(item.get("count"));
                        Integer status = CommonTools.getInteger(item.get("status"));
                        BigDecimal amount = CommonTools.getBigDecimal(item.get("amount"));

                        if(Arrays.asList(MortgageStatusEnum.ENTERPRISE_AUDITING.getStatus()).contains(status)) {
                            fieldEightValue.set(fieldEightValue.get() + count);
                            fieldTwoValue.set(fieldTwoValue.get().add(amount));
                        }
                    });

                    if("2".equals(type)) {
                        centerProductStatisticsResponse.setFieldTwoName("待审批总额");
                        centerProductStatisticsResponse.setFieldTwoValue(fieldTwoValue.get().setScale(2) + "");
                        centerProductStatisticsResponse.setFieldTwoUrl("/center/CCreditTransfer?status=1");
                    } else if("8".equals(type)) {
                        centerProductStatisticsResponse.setFieldEightName("待审批笔数");
                        centerProductStatisticsResponse.setFieldEightValue(fieldEightValue.get() + "");
                        centerProductStatisticsResponse.setFieldEightUrl("/center/CCreditTransfer?status=1");
                    }

                } else if("3".equals(type) || "4".equals(type) || "7".equals(type)) {
                    // For types "3", "4" and "7" the product's business mode picks the helper. The
                    // helper computes all three totals but writes only the field for type. Any
                    // other mode returns an empty response.
                    Product product = productMapper.queryProductByCode(productCode);
                    Integer busModeRecordId = product.getBusModeRecordId().intValue();
                    if(BusModeRecordEnum.Reverse.getValue().equals(busModeRecordId.toString())) {
                        // 先票后款
                        centerProductStatisticsResponse = queryCenterProductStatisticsByReverse(centerProductStatisticsResponse, centerConsumerInfoDto, productCode, companyTaxList, type);
                    } else if(BusModeRecordEnum.ADVANCE_PAYMENT.getValue().equals(busModeRecordId.toString())) {
                        // 先款后票
                        centerProductStatisticsResponse = queryCenterProductStatisticsByAdvancePayment(centerProductStatisticsResponse, centerConsumerInfoDto, productCode, companyTaxList, type);
                    }
                } else if("5".equals(type)) {
                    Product product = productMapper.queryProductByCode(productCode);
                    // Same loan selection as in queryCenterProductStatistics: the ABC product uses
                    // its own query, and the list size becomes the signed-supplier count.
                    List<Loan> loans = null ;
                    if(ProductEnum.WILMAR_ABC.getCode().equals(product.getProductCode())){
                        loans = loanMapper.queryLoanListByTenantIdAndProductAbc(centerConsumerInfoDto.getTenantRecordId(),product.getRecordId());
                    } else {
                        loans = loanMapper.queryLoanListByTenantIdAndProduct(centerConsumerInfoDto.getTenantRecordId(), product.getRecordId());
                    }
                    centerProductStatisticsResponse.setFieldFiveName("签约供应商");
                    centerProductStatisticsResponse.setFieldFiveValue(loans.size() + "");
                    centerProductStatisticsResponse.setFieldFiveDesc("签约该融资产品的供应商总数");
                } else if("6".equals(type)) {

                    // The zero default covers a null overdue sum, so the tile reads "0.00" when
                    // nothing is overdue.
                    AtomicReference<BigDecimal> fieldSixValue = new AtomicReference<>(new BigDecimal("0"));
                    BigDecimal delayAmount = centerProductMapper.queryProductStatisticsDelayAmount(centerConsumerInfoDto.getTenantRecordId(), productCode, companyTaxList);
                    if(null != delayAmount) {
                        fieldSixValue.set(delayAmount);
                    }
                    centerProductStatisticsResponse.setFieldSixName("逾期付款总额");
                    centerProductStatisticsResponse.setFieldSixValue(fieldSixValue.get().setScale(2) + "");
                    centerProductStatisticsResponse.setFieldSixUrl("/center/CClaimToPay?status=1");
                }
            }

        } else if(CenterEnum.STAPLES.getTenantCode().equals(tenantCode)) {

            // Each STAPLES type runs its own query, and the value is shown with toString. There is
            // no null default and no setScale, unlike the Wilmar branch, so the displayed scale is
            // whatever the query returns and a null result would fail.
            if("1".equals(type)) {
                Integer supplierCreditCount = centerProductMapper.querySupplierCreditCount(centerConsumerInfoDto.getTenantRecordId(), productCode);
                centerProductStatisticsResponse.setFieldOneName("授信供应商数");
                centerProductStatisticsResponse.setFieldOneValue(supplierCreditCount + "");
            } else if("2".equals(type)) {
                BigDecimal preCreditAmount = centerProductMapper.queryPreCreditAmount(centerConsumerInfoDto.getTenantRecordId(), productCode);
                centerProductStatisticsResponse.setFieldTwoName("待审批总额");
                centerProductStatisticsResponse.setFieldTwoValue(preCreditAmount.toString());
            } else if("3".equals(type)) {
                BigDecimal formalCreditAmount = centerProductMapper.queryFormalCreditAmount(centerConsumerInfoDto.getTenantRecordId(), productCode);
                centerProductStatisticsResponse.setFieldThreeName("正式授信总额");
                centerProductStatisticsResponse.setFieldThreeValue(formalCreditAmount.toString());
            } else if("4".equals(type)) {
                BigDecimal financeCreditAmount = centerProductMapper.queryFinanceCreditAmount(centerConsumerInfoDto.getTenantRecordId(), productCode);
                centerProductStatisticsResponse.setFieldFourName("贷款总额");
                centerProductStatisticsResponse.setFieldFourValue(financeCreditAmount.toString());
            } else if("5".equals(type)) {
                Integer supplierFinanceCount = centerProductMapper.querySupplierFinanceCount(centerConsumerInfoDto.getTenantRecordId(), productCode);
                centerProductStatisticsResponse.setFieldFiveName("贷款供应商");
                centerProductStatisticsResponse.setFieldFiveValue(supplierFinanceCount.toString());
            } else if("6".equals(type)) {
                BigDecimal repaymentAmount = centerProductMapper.queryRepaymentAmount(centerConsumerInfoDto.getTenantRecordId(), productCode);
                centerProductStatisticsResponse.setFieldSixName("已还款总额");
                centerProductStatisticsResponse.setFieldSixValue(repaymentAmount.toString());
            } else if("7".equals(type)) {
                // Unpaid is the loan total minus the repaid total, read by two separate queries.
                // For example, 1000.00 minus 250.50 gives "749.50".
                BigDecimal financeCreditAmount = centerProductMapper.queryFinanceCreditAmount(centerConsumerInfoDto.getTenantRecordId(), productCode);
                BigDecimal repaymentAmount = centerProductMapper.queryRepaymentAmount(centerConsumerInfoDto.getTenantRecordId(), productCode);
                centerProductStatisticsResponse.setFieldSevenName("未还款总额");
                centerProductStatisticsResponse.setFieldSevenValue(financeCreditAmount.subtract(repaymentAmount).toString());
            } else if("8".equals(type)) {
                // 固定返回0
                centerProductStatisticsResponse.setFieldEightName("未还款总额");
                centerProductStatisticsResponse.setFieldEightValue("0");
            }
        }

        return centerProductStatisticsResponse;
    }

    /**
     * Returns the items needing action. Wilmar rows come from the mortgage query filtered by the
     * company tax list, and STAPLES rows come from the finance-application query. Any other tenant
     * gets an empty list.
     */
    @Override
    public List<MortgageDealWithDto> queryMortgageDealWithList(CenterConsumerInfoDto centerConsumerInfoDto, String productCode) {

        List<MortgageDealWithDto> mortgageDealWithDtos = new ArrayList<>();

        String tenantCode = centerConsumerInfoDto.getTenantCode();
        if(CenterEnum.WILMAR.getTenantCode().equals(tenantCode)) {

            List<String> companyTaxList = enterpriseReviewConfigService.queryAuthCompanyCurrentAccount();
            mortgageDealWithDtos = centerProductMapper.queryMortgageDealWithList(centerConsumerInfoDto.getTenantRecordId(), productCode, companyTaxList);

        } else if(CenterEnum.STAPLES.getTenantCode().equals(tenantCode)) {

            mortgageDealWithDtos = centerProductMapper.queryFinanceApplyDealWithList(centerConsumerInfoDto.getTenantRecordId(), productCode);

        }

        return mortgageDealWithDtos;
    }

    /**
     * Returns chart rows for amounts awaiting payment. For Wilmar the status depends on business
     * mode and the date arguments are not passed on. STAPLES requires both dates and passes them
     * through as strings.
     */
    @Override
    public List<MortgagePendingPaymentDto> queryMortgagePendingPaymentChart(CenterConsumerInfoDto centerConsumerInfoDto, String productCode, String beginDate, String endDate) {

        List<MortgagePendingPaymentDto> resultList = new ArrayList<>();

        String tenantCode = centerConsumerInfoDto.getTenantCode();
        if(CenterEnum.WILMAR.getTenantCode().equals(tenantCode)) {

            List<String> companyTaxList = enterpriseReviewConfigService.queryAuthCompanyCurrentAccount();
            // The product must exist, because its business mode is read without a null check.
            Product product = productMapper.queryProductByCode(productCode);
            Integer busModeRecordId = product.getBusModeRecordId().intValue();
            // The status passed here is the one the helpers sum as pending payment in field three:
            // CAPITAL_AUDITING_PASS for Reverse and ENTERPRISE_AUDITING_PASS for advance payment.
            // This keeps the chart and the tile counting the same state. Other modes return an
            // empty list.
            if(BusModeRecordEnum.Reverse.getValue().equals(busModeRecordId.toString())) {
                resultList = centerProductMapper.queryMortgagePendingPaymentChart(centerConsumerInfoDto.getTenantRecordId(), productCode, MortgageStatusEnum.CAPITAL_AUDITING_PASS.getStatus(), companyTaxList);
            } else if(BusModeRecordEnum.ADVANCE_PAYMENT.getValue().equals(busModeRecordId.toString())) {
                resultList = centerProductMapper.queryMortgagePendingPaymentChart(centerConsumerInfoDto.getTenantRecordId(), productCode, MortgageStatusEnum.ENTERPRISE_AUDITING_PASS.getStatus(), companyTaxList);
            }

        } else if(CenterEnum.STAPLES.getTenantCode().equals(tenantCode)) {

            // A null, empty or whitespace-only date, such as "  ", rejects the request before any
            // query runs. The date format itself is not checked here.
            if(StringUtils.isBlank(beginDate) || StringUtils.isBlank(endDate)) {
                throw new RuntimeException("日期不能为空！");
            }

            resultList = centerProductMapper.querySupplierFinanceApplyChart(centerConsumerInfoDto.getTenantRecordId(), productCode, beginDate, endDate);

        }

        return resultList;
    }

    /**
     * Advance-payment totals for the full statistics view. Pending payment sums
     * ENTERPRISE_AUDITING_PASS, paid sums ALREADY_LOAN, and rejected sums
     * ENTERPRISE_AUDITING_REJECT. Unlike the Reverse helper, it has no tenant branch and always
     * uses the tax-filtered query.
     */
    private CenterProductStatisticsResponse queryCenterProductStatisticsByAdvancePayment(CenterProductStatisticsResponse centerProductStatisticsResponse, CenterConsumerInfoDto centerConsumerInfoDto, String productCode, List<String> companyTaxList) {

        AtomicReference<BigDecimal> fieldThreeValue = new AtomicReference<>(new BigDecimal("0"));
        AtomicReference<BigDecimal> fieldFourValue = new AtomicReference<>(new BigDecimal("0"));
        AtomicReference<BigDecimal> fieldSevenValue = new AtomicReference<>(new BigDecimal("0"));

        List<Map<String, Object>> maps = centerProductMapper.queryProductStatisticsAmount(centerConsumerInfoDto.getTenantRecordId(), productCode, companyTaxList);

        // For example, rows (ENTERPRISE_AUDITING_PASS, 300), (ALREADY_LOAN, 200) and
        // (ALREADY_LOAN, 50) give pending "300.00", paid "250.00" and rejected "0.00".
        maps.stream().forEach(item -> {
            BigDecimal amount = CommonTools.getBigDecimal(item.get("amount"));
            Integer status = CommonTools.getInteger(item.get("status"));

            if(Arrays.asList(MortgageStatusEnum.ENTERPRISE_AUDITING_PASS.getStatus()).contains(status)) {
                fieldThreeValue.set(fieldThreeValue.get().add(amount));
            }

            if(Arrays.asList(MortgageStatusEnum.ALREADY_LOAN.getStatus()).contains(status)) {
                fieldFourValue.set(fieldFourValue.get().add(amount));
            }

            if(Arrays.asList(MortgageStatusEnum.ENTERPRISE_AUDITING_REJECT.getStatus()).contains(status)) {
                fieldSevenValue.set(fieldSevenValue.get().add(amount));
            }
        });

        // Fields three and four link to the same claim-to-pay page with status 1 and 2. Field
        // seven links to the credit-transfer page with status 4.
        centerProductStatisticsResponse.setFieldThreeName("待付款总额");
        centerProductStatisticsResponse.setFieldThreeValue(fieldThreeValue.get().setScale(2) + "");
        centerProductStatisticsResponse.setFieldThreeUrl("/center/CClaimToPay?status=1");

        centerProductStatisticsResponse.setFieldFourName("已付款总额");
        centerProductStatisticsResponse.setFieldFourValue(fieldFourValue.get().setScale(2) + "");
        centerProductStatisticsResponse.setFieldFourUrl("/center/CClaimToPay?status=2");

        centerProductStatisticsResponse.setFieldSevenName("审批拒绝总额");
        centerProductStatisticsResponse.setFieldSevenValue(fieldSevenValue.get().setScale(2) + "");
        centerProductStatisticsResponse.setFieldSevenUrl("/center/CCreditTransfer?status=4");

        return centerProductStatisticsResponse;
    }

    /**
     * Uses the same status sets and query as the four-argument overload but writes only the field
     * chosen by type, "3", "4" or "7". Any other type returns the response unchanged. The two
     * overloads' status lists must stay identical so a single tile matches the full view.
     */
    private CenterProductStatisticsResponse queryCenterProductStatisticsByAdvancePayment(CenterProductStatisticsResponse centerProductStatisticsResponse, CenterConsumerInfoDto centerConsumerInfoDto, String productCode, List<String> companyTaxList, String type) {

        AtomicReference<BigDecimal> fieldThreeValue = new AtomicReference<>(new BigDecimal("0"));
        AtomicReference<BigDecimal> fieldFourValue = new AtomicReference<>(new BigDecimal("0"));
        AtomicReference<BigDecimal> fieldSevenValue = new AtomicReference<>(new BigDecimal("0"));

        List<Map<String, Object>> maps = centerProductMapper.queryProductStatisticsAmount(centerConsumerInfoDto.getTenantRecordId(), productCode, companyTaxList);

        maps.stream().forEach(item -> {
            BigDecimal amount = CommonTools.getBigDecimal(item.get("amount"));
            Integer status = CommonTools.getInteger(item.get("status"));

            if(Arrays.asList(MortgageStatusEnum.ENTERPRISE_AUDITING_PASS.getStatus()).contains(status)) {
                fieldThreeValue.set(fieldThreeValue.get().add(amount));
            }

            if(Arrays.asList(MortgageStatusEnum.ALREADY_LOAN.getStatus()).contains(status)) {
                fieldFourValue.set(fieldFourValue.get().add(amount));
            }

            if(Arrays.asList(MortgageStatusEnum.ENTERPRISE_AUDITING_REJECT.getStatus()).contains(status)) {
                fieldSevenValue.set(fieldSevenValue.get().add(amount));
            }
        });

        // The three checks are independent ifs, but type can equal only one value, so at most one
        // field is written.
        if("3".equals(type)) {
            centerProductStatisticsResponse.setFieldThreeName("待付款总额");
            centerProductStatisticsResponse.setFieldThreeValue(fieldThreeValue.get().setScale(2) + "");
            centerProductStatisticsResponse.setFieldThreeUrl("/center/CClaimToPay?status=1");
        }

        if("4".equals(type)) {
            centerProductStatisticsResponse.setFieldFourName("已付款总额");
            centerProductStatisticsResponse.setFieldFourValue(fieldFourValue.get().setScale(2) + "");
            centerProductStatisticsResponse.setFieldFourUrl("/center/CClaimToPay?status=2");
        }

        if("7".equals(type)) {
            centerProductStatisticsResponse.setFieldSevenName("审批拒绝总额");
            centerProductStatisticsResponse.setFieldSevenValue(fieldSevenValue.get().setScale(2) + "");
            centerProductStatisticsResponse.setFieldSevenUrl("/center/CCreditTransfer?status=4");
        }

        return centerProductStatisticsResponse;
    }

    /**
     * Reverse totals for the full view. Wilmar reads the tax-filtered amounts and counts as paid
     * any loaned or repayment state, including failed and incomplete repayment. Other tenants read
     * settlement amounts, count only ALREADY_LOAN and REPAYMENT_LOAN as paid, and add
     * OP_AUDITING_REJECT to rejected.
     */
    private CenterProductStatisticsResponse queryCenterProductStatisticsByReverse(CenterProductStatisticsResponse centerProductStatisticsResponse, CenterConsumerInfoDto centerConsumerInfoDto, String productCode, List<String> companyTaxList) {

        AtomicReference<BigDecimal> fieldThreeValue = new AtomicReference<>(new BigDecimal("0"));
        AtomicReference<BigDecimal> fieldFourValue = new AtomicReference<>(new BigDecimal("0"));
        AtomicReference<BigDecimal> fieldSevenValue = new AtomicReference<>(new BigDecimal("0"));

        // Replaced by the query result in both branches below.
        List<Map<String, Object>> maps = new ArrayList<>();
        String tenantCode = centerConsumerInfoDto.getTenantCode();
        if(CenterEnum.WILMAR.getTenantCode().equals(tenantCode)) {

            maps = centerProductMapper.queryProductStatisticsAmount(centerConsumerInfoDto.getTenantRecordId(), productCode, companyTaxList);

            maps.stream().forEach(item -> {
                BigDecimal amount = CommonTools.getBigDecimal(item.get("amount"));
                Integer status = CommonTools.getInteger(item.get("status"));

                // For example, Wilmar rows (CAPITAL_AUDITING_PASS, 500), (REPAYMENT_FAIL, 120.25)
                // and (CAPITAL_AUDITING_REJECT, 80) give "500.00", "120.25" and "80.00". In the
                // settlement branch the REPAYMENT_FAIL row would count toward none of them.
                if(Arrays.asList(MortgageStatusEnum.CAPITAL_AUDITING_PASS.getStatus()).contains(status)) {
                    fieldThreeValue.set(fieldThreeValue.get().add(amount));
                }

                if(Arrays.asList(MortgageStatusEnum.ALREADY_LOAN.getStatus(), MortgageStatusEnum.REPAYMENT_LOAN.getStatus(),
                        MortgageStatusEnum.REPAYMENT_FAIL.getStatus(), MortgageStatusEnum.REPAYMENT_INCOMPLETE.getStatus()).contains(status)) {
                    fieldFourValue.set(fieldFourValue.get().add(amount));
                }

                if(Arrays.asList(MortgageStatusEnum.ENTERPRISE_AUDITING_REJECT.getStatus(), MortgageStatusEnum.CAPITAL_AUDITING_REJECT.getStatus()).contains(status)) {
                    fieldSevenValue.set(fieldSevenValue.get().add(amount));
                }
            });

        } else {

            // The third argument is null rather than the company tax list, so this branch does not
            // apply the Wilmar company filter that the other queries receive.
            maps = centerProductMapper.queryProductStatisticsSettlementAmount(centerConsumerInfoDto.getTenantRecordId(), productCode, null);

            maps.stream().forEach(item -> {
                BigDecimal amount = CommonTools.getBigDecimal(item.get("amount"));
                Integer status = CommonTools.getInteger(item.get("status"));

                if(Arrays.asList(MortgageStatusEnum.CAPITAL_AUDITING_PASS.getStatus()).contains(status)) {
                    fieldThreeValue.set(fieldThreeValue.get().add(amount));
                }

                if(Arrays.asList(MortgageStatusEnum.ALREADY_LOAN.getStatus(), MortgageStatusEnum.REPAYMENT_LOAN.getStatus()).contains(status)) {
                    fieldFourValue.set(fieldFourValue.get().add(amount));
                }

                if(Arrays.asList(MortgageStatusEnum.ENTERPRISE_AUDITING_REJECT.getStatus(), MortgageStatusEnum.CAPITAL_AUDITING_REJECT.getStatus(),
                        MortgageStatusEnum.OP_AUDITING_REJECT.getStatus()).contains(status)) {
                    fieldSevenValue.set(fieldSevenValue.get().add(amount));
                }
            });

        }

        // This response object is the one passed in by queryCenterProductStatistics, so the fields
        // filled there earlier remain alongside these three.
        centerProductStatisticsResponse.setFieldThreeName("待付款总额 ");
        centerProductStatisticsResponse.setFieldThreeValue(fieldThreeValue.get().setScale(2) + "");
        centerProductStatisticsResponse.setFieldThreeUrl("/center/CClaimToPay?status=1");

        centerProductStatisticsResponse.setFieldFourName("已付款总额");
        centerProductStatisticsResponse.setFieldFourValue(fieldFourValue.get().setScale(2) + "");
        centerProductStatisticsResponse.setFieldFourUrl("/center/CClaimToPay?status=2");

        centerProductStatisticsResponse.setFieldSevenName("审批拒绝总额");
        centerProductStatisticsResponse.setFieldSevenValue(fieldSevenValue.get().setScale(2) + "");
        centerProductStatisticsResponse.setFieldSevenUrl("/center/CCreditTransfer?status=4");

        return centerProductStatisticsResponse;
    }

    /**
     * Single-tile version of the Reverse helper, with the same tenant split and status sets,
     * writing only the field for type. queryCenterProductStatisticsByType calls it only inside its
     * WILMAR branch. Status changes must be mirrored in the four-argument overload.
     */
    private CenterProductStatisticsResponse queryCenterProductStatisticsByReverse(CenterProductStatisticsResponse centerProductStatisticsResponse, CenterConsumerInfoDto centerConsumerInfoDto, String productCode, List<String> companyTaxList, String type) {

        AtomicReference<BigDecimal> fieldThreeValue = new AtomicReference<>(new BigDecimal("0"));
        AtomicReference<BigDecimal> fieldFourValue = new AtomicReference<>(new BigDecimal("0"));
        AtomicReference<BigDecimal> fieldSevenValue = new AtomicReference<>(new BigDecimal("0"));

        List<Map<String, Object>> maps = new ArrayList<>();

        String tenantCode = centerConsumerInfoDto.getTenantCode();
        if(CenterEnum.WILMAR.getTenantCode().equals(tenantCode)) {

            maps = centerProductMapper.queryProductStatisticsAmount(centerConsumerInfoDto.getTenantRecordId(), productCode, companyTaxList);

            maps.stream().forEach(item -> {
                BigDecimal amount = CommonTools.getBigDecimal(item.get("amount"));
                Integer status = CommonTools.getInteger(item.get("status"));

                if(Arrays.asList(MortgageStatusEnum.CAPITAL_AUDITING_PASS.getStatus()).contains(status)) {
                    fieldThreeValue.set(fieldThreeValue.get().add(amount));
                }

                if(Arrays.asList(MortgageStatusEnum.ALREADY_LOAN.getStatus(), MortgageStatusEnum.REPAYMENT_LOAN.getStatus(),
                        MortgageStatusEnum.REPAYMENT_FAIL.getStatus(), MortgageStatusEnum.REPAYMENT_INCOMPLETE.getStatus()).contains(status)) {
                    fieldFourValue.set(fieldFourValue.get().add(amount));
                }

                if(Arrays.asList(MortgageStatusEnum.ENTERPRISE_AUDITING_REJECT.getStatus(), MortgageStatusEnum.CAPITAL_AUDITING_REJECT.getStatus()).contains(status)) {
                    fieldSevenValue.set(fieldSevenValue.get().add(amount));
                }
            });

        } else {

            // As in the four-argument overload, settlement amounts are read with null in place of
            // the company tax list.
            maps = centerProductMapper.queryProductStatisticsSettlementAmount(centerConsumerInfoDto.getTenantRecordId(), productCode, null);

            maps.stream().forEach(item -> {
                BigDecimal amount = CommonTools.getBigDecimal(item.get("amount"));
                Integer status = CommonTools.getInteger(item.get("status"));

                if(Arrays.asList(MortgageStatusEnum.CAPITAL_AUDITING_PASS.getStatus()).contains(status)) {
                    fieldThreeValue.set(fieldThreeValue.get().add(amount));
                }

                if(Arrays.asList(MortgageStatusEnum.ALREADY_LOAN.getStatus(), MortgageStatusEnum.REPAYMENT_LOAN.getStatus()).contains(status)) {
                    fieldFourValue.set(fieldFourValue.get().add(amount));
                }

                if(Arrays.asList(MortgageStatusEnum.ENTERPRISE_AUDITING_REJECT.getStatus(), MortgageStatusEnum.CAPITAL_AUDITING_REJECT.getStatus(),
                        MortgageStatusEnum.OP_AUDITING_REJECT.getStatus()).contains(status)) {
                    fieldSevenValue.set(fieldSevenValue.get().add(amount));
                }
            });

        }


        // At most one of the three fields is written; for any other type the response comes back
        // unchanged.
        if("3".equals(type)) {
            centerProductStatisticsResponse.setFieldThreeName("待付款总额 ");
            centerProductStatisticsResponse.setFieldThreeValue(fieldThreeValue.get().setScale(2) + "");
            centerProductStatisticsResponse.setFieldThreeUrl("/center/CClaimToPay?status=1");
        }

        if("4".equals(type)) {
            centerProductStatisticsResponse.setFieldFourName("已付款总额");
            centerProductStatisticsResponse.setFieldFourValue(fieldFourValue.get().setScale(2) + "");
            centerProductStatisticsResponse.setFieldFourUrl("/center/CClaimToPay?status=2");
        }

        if("7".equals(type)) {
            centerProductStatisticsResponse.setFieldSevenName("审批拒绝总额");
            centerProductStatisticsResponse.setFieldSevenValue(fieldSevenValue.get().setScale(2) + "");
            centerProductStatisticsResponse.setFieldSevenUrl("/center/CCreditTransfer?status=4");
        }

        return centerProductStatisticsResponse;
    }

}
