/*
 * Builds the supplier-facing product cards and the per-product statistics panels for one company.
 * The list path loads the company's product rows, copies the company's details onto each one, and
 * keeps only rows whose business mode and product code match a handled case, setting each kept
 * row's step list and whether its card is shown. The statistics path loads a product by code,
 * copies its properties into a response, then branches on business mode and product code to one of
 * several private builders. These builders fill numbered name/value/description/url fields, a
 * description list of key/value maps and a menu tree of name/url maps. Each builder changes and
 * returns the same response object, and on the two apply-pay paths the advance-config helper runs
 * last and replaces the description list.
 */
package com.calnelor.finance.dvas.service.impl.communal.supplier;

import cn.hutool.core.collection.CollUtil;

import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.calnelor.finance.dvas.constant.CommonConstant;
import com.calnelor.finance.dvas.dto.advancepayment.AdvancePaymentConfigDto;
import com.calnelor.finance.dvas.dto.communal.supplier.SupplierProductResponse;
import com.calnelor.finance.dvas.dto.communal.supplier.SupplierProductStatisticsResponse;
import com.calnelor.finance.dvas.entity.CompanyInfo;
import com.calnelor.finance.dvas.entity.Loan;
import com.calnelor.finance.dvas.entity.Product;
import com.calnelor.finance.dvas.entity.ProductProcess;
import com.calnelor.finance.dvas.entity.RefundInfo;
import com.calnelor.finance.dvas.entity.RefundPlan;
import com.calnelor.finance.dvas.entity.SupplierFormalCredit;
import com.calnelor.finance.dvas.enums.BusModeRecordEnum;
import com.calnelor.finance.dvas.enums.LoanApplyAccountStatusEnum;
import com.calnelor.finance.dvas.enums.LoanStatusEnum;
import com.calnelor.finance.dvas.enums.MortgageStatusEnum;
import com.calnelor.finance.dvas.enums.ProductEnum;
import com.calnelor.finance.dvas.enums.RefundInfoStatusEnum;
import com.calnelor.finance.dvas.repository.CompanyInfoMapper;
import com.calnelor.finance.dvas.repository.LoanMapper;
import com.calnelor.finance.dvas.repository.MortgageMapper;
import com.calnelor.finance.dvas.repository.ProductMapper;
import com.calnelor.finance.dvas.repository.ProductProcessMapper;
import com.calnelor.finance.dvas.repository.RefundInfoMapper;
import com.calnelor.finance.dvas.repository.RefundPlanMapper;
import com.calnelor.finance.dvas.repository.SupplierFormalCreditMapper;
import com.calnelor.finance.dvas.repository.communal.supplier.SupplierProductMapper;
import com.calnelor.finance.dvas.service.api.IAdvancePaymentConfigService;
import com.calnelor.finance.dvas.service.api.communal.supplier.ISupplierProductService;
import com.calnelor.finance.dvas.util.CommonTools;

import java.math.BigDecimal;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;
import java.util.stream.Collectors;

import javax.annotation.Resource;

import lombok.extern.slf4j.Slf4j;
import org.apache.commons.lang3.StringUtils;
import org.springframework.beans.BeanUtils;
import org.springframework.stereotype.Service;
import org.springframework.util.ObjectUtils;

/**
 * 供应商产品信息
 */
@Slf4j
@Service
public class SupplierProductServiceImpl implements ISupplierProductService {

    /**
     * Source of the raw product rows for the card list, the per-loan statistics rows read by the
     * reverse and advance-payment builders, and the tax-number counts and sums used by the
     * tax-number builder.
     */
    @Resource
    private SupplierProductMapper supplierProductMapper;
    /**
     * Queried for a product's process nodes of type one, ordered by sort; their names become the
     * card's step list.
     */
    @Resource
    private ProductProcessMapper productProcessMapper;
    @Resource
    private ProductMapper productMapper;
    @Resource
    private CompanyInfoMapper companyInfoMapper;
    @Resource
    private LoanMapper loanMapper;
    @Resource
    private MortgageMapper mortgageMapper;
    @Resource
    private RefundPlanMapper refundPlanMapper;
    @Resource
    private RefundInfoMapper refundInfoMapper;
    @Resource
    private SupplierFormalCreditMapper supplierFormalCreditMapper;
    /**
     * Supplies the annualized-rate configuration read by the advance-config helper; a null answer
     * selects the placeholder description entries instead.
     */
    @Resource
    private IAdvancePaymentConfigService advancePaymentConfigService;

    /**
     * Returns the company's product cards, filtered to the handled combinations: reverse mode with
     * either of two product codes, credit mode with one product code, and advance-payment mode
     * with any code. All other rows are dropped. isCard starts true and is cleared once the
     * product's progress reaches its last stage. It is always false for advance payment. Company
     * id, name and tax number come from one company lookup and are copied onto every kept row.
     */
    @Override
    public List<SupplierProductResponse> querySupplierProductList(long companyRecordId) {
        // Looked up once before the loop so every row shares the same company details; the lambda
        // reads this variable for each row.
        CompanyInfo companyInfo = companyInfoMapper.queryCompanyInfoByCompanyId(companyRecordId);
        List<SupplierProductResponse> resultList = new ArrayList<>();
        List<SupplierProductResponse> supplierProductResponses = supplierProductMapper.querySupplierProductList(companyRecordId);
        supplierProductResponses.stream().forEach(item ->{
            item.setCompanyRecordId(companyInfo.getCompanyRecordId());
            item.setCompanyName(companyInfo.getName());
            item.setTaxNum(companyInfo.getTaxNum());
            Integer busModeRecordId = item.getBusModeRecordId();
            // Default is to show the card; the branches below only ever clear it, never set it
            // back.
            item.setIsCard(true);
            // Business modes are matched as strings, so the Integer mode id is turned into its
            // string form before it is compared with the enum's value.
            if (BusModeRecordEnum.Reverse.getValue().equals(busModeRecordId.toString())) {
                String productCode = item.getProductCode();
                if(ProductEnum.SHBANK_Burger_King.getCode().equals(productCode)){
                    // For this code, progress comes from the account status. getInteger turns the
                    // raw value into an Integer, which is mapped to a step and compared
                    // numerically below.
                    Integer accountStatus = CommonTools.getInteger(item.getAccountStatus());
                    item.setStep(LoanApplyAccountStatusEnum.getStepByStatus(accountStatus));
                    // The step list is the enum's step descriptions in declaration order with
                    // duplicates removed, so several statuses that share one step description show
                    // as a single stage.
                    item.setStepList(CollUtil.distinct(Arrays.stream( LoanApplyAccountStatusEnum.values()).map(LoanApplyAccountStatusEnum::getStepDesc)
                            .collect(Collectors.toList())));
                    // Once the account status reaches the contract-signed status or any higher
                    // value, the card is hidden; a lower status leaves isCard true.
                    if(accountStatus >= LoanApplyAccountStatusEnum.CONTRACT_SIGNED.getStatus()){
                        item.setIsCard(false);
                    }
                    resultList.add(item);
                }else if (ProductEnum.WILMAR_ABC.getCode().equals(productCode)) {
                    // Process nodes of type one for this product, ordered by ascending sort, so
                    // the last element holds the highest sort, which is the final configured
                    // stage.
                    LambdaQueryWrapper<ProductProcess> lqw = new QueryWrapper<ProductProcess>().lambda()
                            .eq(ProductProcess::getProductRecordId, item.getRecordId())
                            .eq(ProductProcess::getProcessType, CommonConstant.ONE)
                            .orderByAsc(ProductProcess::getSort);
                    List<ProductProcess> productProcesses = productProcessMapper.selectList(lqw);
                    List<String> processNames = productProcesses.stream().map(productProcess -> productProcess.getProcessName()).collect(Collectors.toList());
                    item.setStepList(processNames);
                    //当前节点大于等于配置的最后一个节点
                    if(item.getStep() >= productProcesses.get(productProcesses.size() -1).getSort()){
                        item.setIsCard(false);
                    }
                    resultList.add(item);
                }
            }else if (BusModeRecordEnum.Credit.getValue().equals(busModeRecordId.toString())){
                String productCode = item.getProductCode();
                if (ProductEnum.CIB_STAPLES.getCode().equals(productCode)){
                    // Same process-node lookup and last-stage rule as the reverse branch, applied
                    // to the single handled credit product code.
                    LambdaQueryWrapper<ProductProcess> lqw = new QueryWrapper<ProductProcess>().lambda()
                            .eq(ProductProcess::getProductRecordId, item.getRecordId())
                            .eq(ProductProcess::getProcessType, CommonConstant.ONE)
                            .orderByAsc(ProductProcess::getSort);
                    List<ProductProcess> productProcesses = productProcessMapper.selectList(lqw);
                    List<String> processNames = productProcesses.stream().map(productProcess -> productProcess.getProcessName()).collect(Collectors.toList());
                    item.setStepList(processNames);
                    //当前节点大于等于配置的最后一个节点
                    if(item.getStep() >= productProcesses.get(productProcesses.size() -1).getSort()){
                        item.setIsCard(false);
                    }
                    resultList.add(item);
                }
            } else if (BusModeRecordEnum.ADVANCE_PAYMENT.getValue().equals(busModeRecordId.toString())){
                // Advance-payment rows are always kept and never shown as cards, and no step list
                // is loaded for them.
                item.setIsCard(false);
                resultList.add(item);

            }
        });
        return resultList;
    }

    /**
     * Builds the statistics panel for one product of the company. The product's properties are
     * copied into a fresh response first, and then the business mode picks the branch. Reverse and
     * advance-payment modes look up the company's loan for this product and put its mortgage count
     * in field one. Credit mode hands the whole panel to a builder. A mode that matches none of
     * the three branches returns only the copied product properties.
     */
    @Override
    public SupplierProductStatisticsResponse querySupplierProductStatistics(long companyRecordId, String productCode) {
        SupplierProductStatisticsResponse supplierProductStatisticsResponse = new SupplierProductStatisticsResponse();
        // The product is found by its code alone; its record id and business mode drive every
        // lookup below.
        Product product = productMapper.queryProductByCode(productCode);
        // Copies the product's matching properties onto the response before any field is set, so
        // later setters override any copied values with the same names.
        BeanUtils.copyProperties(product, supplierProductStatisticsResponse);
        Integer busModeRecordId = product.getBusModeRecordId().intValue();
        if(BusModeRecordEnum.Reverse.getValue().equals(busModeRecordId.toString())){
            //反转
            Loan loan = loanMapper.queryLoanByCompanyIdAndProductId(companyRecordId, product.getRecordId());
            // Field one is the number of mortgage records under the company's loan for this
            // product, turned into a string by concatenation.
            Integer count = mortgageMapper.queryMortgageCountByLoan(loan.getRecordId());
            //回款总数
            supplierProductStatisticsResponse.setFieldOneName("回款总数");
            supplierProductStatisticsResponse.setFieldOneDesc("提交债权转让数量总和");
            supplierProductStatisticsResponse.setFieldOneValue(count+"");
            supplierProductStatisticsResponse.setFieldOneUrl("#/fr/factoringReverse?status=2");

            // The first two menu entries are shared by both reverse-mode products; each sub-branch
            // adds its own third entry before setting the list.
            List<Map<String, String>> menuTreeList = new ArrayList<>();
            Map<String, String> menuTreeOneMap = new HashMap<>();
            menuTreeOneMap.put("name", "应收账款");
            menuTreeOneMap.put("url", "#/fr/creditTransfer");
            menuTreeList.add(menuTreeOneMap);
            Map<String, String> menuTreeTwoMap = new HashMap<>();
            menuTreeTwoMap.put("name", "资产管理");
            menuTreeTwoMap.put("url", "#/fr/factoringReverse");
            menuTreeList.add(menuTreeTwoMap);

            //动态收单逻辑
            if (ProductEnum.WILMAR_ABC.getCode().equalsIgnoreCase(product.getProductCode())) {
                // Passes only the loan's record id, because this builder needs it just to query
                // apply-pay rows. The returned response replaces the local reference, but it is
                // the same object.
                supplierProductStatisticsResponse = queryStatisticsByReverseWilmar(supplierProductStatisticsResponse,loan.getRecordId(),companyRecordId,product.getRecordId());
                Map<String, String> menuTreeThreeMap = new HashMap<>();
                menuTreeThreeMap.put("name", "签章管理");
                menuTreeThreeMap.put("url", "");
                menuTreeList.add(menuTreeThreeMap);
                supplierProductStatisticsResponse.setMenuTreeList(menuTreeList);
                //商超那边逻辑
            }else {
                // This builder gets the whole loan because it also reads the loan's audit credit
                // and amount dates for its description list.
                supplierProductStatisticsResponse = queryStatisticsByReverseBurge(supplierProductStatisticsResponse,loan,companyRecordId,product.getRecordId());
                Map<String, String> menuTreeThreeMap = new HashMap<>();
                menuTreeThreeMap.put("name", "账户/签约");
                menuTreeThreeMap.put("url", "");
                menuTreeList.add(menuTreeThreeMap);
                supplierProductStatisticsResponse.setMenuTreeList(menuTreeList);
            }
        }else if (BusModeRecordEnum.ADVANCE_PAYMENT.getValue().equals(busModeRecordId.toString())){
            //保理反转
            List<Map<String, String>> menuTreeList = new ArrayList<>();
            // Advance payment builds the same two menu entries as reverse mode but adds no third
            // entry.
            Map<String, String> menuTreeOneMap = new HashMap<>();
            menuTreeOneMap.put("name", "应收账款");
            menuTreeOneMap.put("url", "#/fr/creditTransfer");
            menuTreeList.add(menuTreeOneMap);
            Map<String, String> menuTreeTwoMap = new HashMap<>();
            menuTreeTwoMap.put("name", "资产管理");
            menuTreeTwoMap.put("url", "#/fr/factoringReverse");
            menuTreeList.add(menuTreeTwoMap);


            // Same loan lookup and field-one mortgage count as the reverse branch.
            Loan loan = loanMapper.queryLoanByCompanyIdAndProductId(companyRecordId, product.getRecordId());
            Integer count = mortgageMapper.queryMortgageCountByLoan(loan.getRecordId());
            //回款总数
            supplierProductStatisticsResponse.setFieldOneName("回款总数");
            supplierProductStatisticsResponse.setFieldOneDesc("提交债权转让数量总和");
            supplierProductStatisticsResponse.setFieldOneValue(count+"");
            supplierProductStatisticsResponse.setFieldOneUrl("#/fr/factoringReverse?status=2");

            // Fills fields two to six from apply-pay rows, using this mode's narrower status
            // buckets, and then sets the advance-config description list.
            supplierProductStatisticsResponse = queryStatisticsByAdvancePayment(supplierProductStatisticsResponse,loan.getRecordId(),companyRecordId,product.getRecordId());
            // The menu tree is set after the builder returns; the builder itself does not touch
            // the menu.
            supplierProductStatisticsResponse.setMenuTreeList(menuTreeList);

        } else if (BusModeRecordEnum.Credit.getValue().equals(busModeRecordId.toString())){
            //授信
            if (ProductEnum.CIB_STAPLES.getCode().equalsIgnoreCase(product.getProductCode())) {
                // A case-insensitive match on this one credit product code selects the totals
                // keyed by tax number. Every other credit product uses the loan and repayment
                // totals.
                supplierProductStatisticsResponse = queryStatisticsByStaples(supplierProductStatisticsResponse,companyRecordId,product.getRecordId());
            }else {
                supplierProductStatisticsResponse = queryStatisticsByCredit(supplierProductStatisticsResponse,companyRecordId,product.getRecordId());
            }
        }
        return supplierProductStatisticsResponse;
    }

    /**
     * 主体维度下的 总笔数 总金额
     * @param supplierProductStatisticsResponse
     * @param companyRecordId
     * @param productRecordId
     * @return
     */
    private SupplierProductStatisticsResponse queryStatisticsByStaples(SupplierProductStatisticsResponse supplierProductStatisticsResponse, long companyRecordId, long productRecordId) {
        // Totals here are keyed by the company's tax number rather than by loan, so the company is
        // loaded first to get that number.
        CompanyInfo companyInfo = companyInfoMapper.queryCompanyInfoByCompanyId(companyRecordId);
        String taxNum = companyInfo.getTaxNum();
        List<Map<String, String>> menuTreeList = new ArrayList<>();
        Map<String, String> menuTreeOneMap = new HashMap<>();
        menuTreeOneMap.put("name", "贷款管理");
        menuTreeOneMap.put("url", "#");
        menuTreeList.add(menuTreeOneMap);
        // The count of orders awaiting payment fills the second menu entry's desc; a count of 3
        // gives "3笔订单待付款".
        Integer repaymentPayFeeCount = supplierProductMapper.queryRepaymentPayFeeCount(taxNum);
        Map<String, String> menuTreeTwoMap = new HashMap<>();
        menuTreeTwoMap.put("name", "计费管理");
        menuTreeTwoMap.put("url", "#");
        menuTreeTwoMap.put("desc", repaymentPayFeeCount+"笔订单待付款");
        menuTreeList.add(menuTreeTwoMap);
        supplierProductStatisticsResponse.setMenuTreeList(menuTreeList);

        //显示授信信息
        LambdaQueryWrapper<SupplierFormalCredit> queryWrapper = new LambdaQueryWrapper<SupplierFormalCredit>()
                .eq(SupplierFormalCredit::getTaxNum, companyInfo.getTaxNum())
                .in(SupplierFormalCredit::getApplyStatus, Arrays.asList(6,7))
                .orderByDesc(SupplierFormalCredit::getSendTime);
        // Formal credit rows for the tax number with apply status 6 or 7, newest send time first,
        // so the first row is the latest one.
        List<SupplierFormalCredit> supplierFormalCredits = supplierFormalCreditMapper.selectList(queryWrapper);

        // The three description entries are created with their keys up front and get their values
        // either from the latest credit row or from placeholders.
        List<Map<String, String>> productDescList = new ArrayList<>();
        Map<String, String> productDescOneMap = new HashMap<>();
        productDescOneMap.put("key","授信额度：");
        Map<String, String> productDescTwoMap = new HashMap<>();
        productDescTwoMap.put("key","可用额度：");
        Map<String, String> productDescThreeMap = new HashMap<>();
        productDescThreeMap.put("key","有效期：");

        // Only the first, most recently sent row is used. An empty result shows dashes for both
        // limits and "（暂无）" for the validity period.
        if(supplierFormalCredits.size() > 0){
            SupplierFormalCredit supplierFormalCredit = supplierFormalCredits.get(0);
            String formalExposureLimit = supplierFormalCredit.getFormalExposureLimit();
            String formalAvailableExposureLimit = supplierFormalCredit.getFormalAvailableExposureLimit();
            LocalDateTime formalLimitStartDate = supplierFormalCredit.getFormalLimitStartDate();
            LocalDateTime formalLimitEndDate = supplierFormalCredit.getFormalLimitEndDate();
            // Both dates are formatted as year.month.day and joined with "至" to give the validity
            // text.
            DateTimeFormatter fmt = DateTimeFormatter.ofPattern("yyyy.MM.dd");
            String formalLimitStartDateStr = fmt.format(formalLimitStartDate);
            String formalLimitEndDateStr = fmt.format(formalLimitEndDate);
            productDescOneMap.put("value",formalExposureLimit);
            productDescTwoMap.put("value",formalAvailableExposureLimit);
            productDescThreeMap.put("value",formalLimitStartDateStr+"至"+formalLimitEndDateStr);
        }else {
            productDescOneMap.put("value","-");
            productDescTwoMap.put("value","-");
            productDescThreeMap.put("value","（暂无）");
        }
        productDescList.add(productDescOneMap);
        productDescList.add(productDescTwoMap);
        productDescList.add(productDescThreeMap);

        supplierProductStatisticsResponse.setProductDescList(productDescList);

        supplierProductStatisticsResponse.setFieldOneName("贷款笔数");
        // Field one is the loan count for the tax number and field two is the sum of loan amounts.
        // Unlike the credit builder, no descriptions are set for these fields.
        Integer financeApplyCount = supplierProductMapper.queryFinanceApplyCount(taxNum);
        supplierProductStatisticsResponse.setFieldOneValue(financeApplyCount+"");

        supplierProductStatisticsResponse.setFieldTwoName("贷款总额");
        BigDecimal financeApplyAmount = supplierProductMapper.queryFinanceApplyAmount(taxNum);
        supplierProductStatisticsResponse.setFieldTwoValue(financeApplyAmount.toString());


        return supplierProductStatisticsResponse;
    }

    /**
     *贷款维度下的还款信息
     * @param supplierProductStatisticsResponse
     * @param companyRecordId
     * @param productRecordId
     * @return
     */
    private SupplierProductStatisticsResponse queryStatisticsByCredit(SupplierProductStatisticsResponse supplierProductStatisticsResponse,long companyRecordId, long productRecordId) {
        // Loans of the company for this product, excluding cancelled ones, newest first, so
        // element zero below is the most recent loan.
        LambdaQueryWrapper<Loan> loanUw = new QueryWrapper<Loan>().lambda()
                .eq(Loan::getCompanyRecordId, companyRecordId)
                .eq(Loan::getProductRecordId, productRecordId)
                .ne(Loan::getStatus, LoanStatusEnum.CANCEL.getCode())
                .orderByDesc(Loan::getCreateTime);
        List<Loan> loanList = loanMapper.selectList(loanUw);
        supplierProductStatisticsResponse.setFieldOneName("贷款笔数");
        supplierProductStatisticsResponse.setFieldOneDesc("贷款总笔数");

        // Field one is the number of loans that are not cancelled.
        supplierProductStatisticsResponse.setFieldOneValue(loanList.size()+"");
        // Loans with an empty finance amount are skipped, and the rest are converted with new
        // BigDecimal and summed, giving zero when none remain. Amounts 1000.5 and 200 give 1200.5,
        // shown as 1200.50 after setScale(2).
        BigDecimal loanTotal = loanList.stream()
                .filter(item -> !ObjectUtils.isEmpty(item.getFinanceAmount()))
                .map(item -> new BigDecimal(item.getFinanceAmount()))
                .reduce((a, b) -> a.add(b))
                .orElse(new BigDecimal(CommonConstant.ZERO.intValue()));

        supplierProductStatisticsResponse.setFieldTwoName("贷款总额");
        supplierProductStatisticsResponse.setFieldTwoDesc("贷款总金额");
        supplierProductStatisticsResponse.setFieldTwoValue(loanTotal.setScale(2)+"");
        List<Long> loanIds = loanList.stream().map(Loan::getRecordId).collect(Collectors.toList());

        //还款计划
        List<RefundPlan> refundPlans = refundPlanMapper.queryRefundPlanListByLoanRecordId(loanIds);
        // The repaid total sums the refund amounts of all repayment plans under these loans, and
        // is zero when there are no plans.
        BigDecimal hadRefundLoanTotal = refundPlans.stream()
                .map(RefundPlan::getRefundAmount)
                .reduce((a, b) -> a.add(b))
                .orElse(new BigDecimal(CommonConstant.ZERO.intValue()));
        supplierProductStatisticsResponse.setFieldThreeName("已还款总额");
        supplierProductStatisticsResponse.setFieldThreeDesc("贷款已还款总金额");
        supplierProductStatisticsResponse.setFieldThreeValue(hadRefundLoanTotal.setScale(2)+"");
        //贷款待还款
        supplierProductStatisticsResponse.setFieldFourName("待还款总额");
        supplierProductStatisticsResponse.setFieldFourDesc("贷款待还款总金额");
        // The pending total is the loan total minus the repaid total, so 1200.50 minus 300 gives
        // 900.50.
        supplierProductStatisticsResponse.setFieldFourValue(loanTotal.subtract(hadRefundLoanTotal).setScale(2)+"");
        //利息
        List<RefundInfo> refundInfos = loanIds.isEmpty() ? new ArrayList<>() : refundInfoMapper.queryLoanIdsRecord(loanIds);
        // Each record's interest value is converted with new BigDecimal and added to the running
        // sum, starting from zero.
        BigDecimal lnsRecInt = refundInfos.stream()
                .map(item -> new BigDecimal(item.getLnsRecInt()))
                .reduce((a, b) -> a.add(b))
                .orElse(new BigDecimal(CommonConstant.ZERO.intValue()));
        supplierProductStatisticsResponse.setFieldFiveName("利息总额");
        supplierProductStatisticsResponse.setFieldFiveDesc("还款利息总金额");
        supplierProductStatisticsResponse.setFieldFiveValue(lnsRecInt.setScale(2)+"");
        //贷款逾期
        BigDecimal overdueTotal = refundPlans.stream()
                .filter(item -> RefundInfoStatusEnum.OVERDUE.getName().equals(item.getStatusDescription()))
                .map(item -> item.getRepayAmount().subtract(item.getRefundAmount()))
                .reduce((a, b) -> a.add(b))
                .orElse(new BigDecimal(CommonConstant.ZERO.intValue()));
        // The overdue total covers only plans whose status description equals the overdue enum's
        // name. Each such plan adds its unpaid part, the repay amount minus the refund amount, so
        // a plan due 500 with 200 refunded adds 300.
        supplierProductStatisticsResponse.setFieldSixName("逾期总额");
        supplierProductStatisticsResponse.setFieldSixDesc("贷款逾期总金额");
        supplierProductStatisticsResponse.setFieldSixValue(overdueTotal.setScale(2)+"");

        // The most recent loan supplies the credit and validity text; with no loans, both fall
        // back to placeholders.
        Loan loan = loanList.isEmpty() ? null : loanList.get(0);
        String auditCredit = loan == null ? null : loan.getAuditCredit();
        // A non-blank audit credit gets a yuan sign in front, so 50000 becomes "¥50000"; a blank
        // or missing value shows "¥-".
        if(StringUtils.isNotBlank(auditCredit)){
            auditCredit = "¥" + auditCredit;
        }else {
            auditCredit = "¥-";
        }

        String time = "";
        LocalDate amountStartDate = loan == null ? null : loan.getAmountStartDate();
        LocalDate amountEndDate = loan == null ? null : loan.getAmountEndDate();
        // The validity text depends on the start date. When a start date exists, the end date is
        // formatted with it to give "（start-end）" in year.month.day form; otherwise the text is
        // "（暂无）".
        if (null != amountStartDate) {
            DateTimeFormatter fmt = DateTimeFormatter.ofPattern("yyyy.MM.dd");
            time = "（"+amountStartDate.format(fmt) + "-" + amountEndDate.format(fmt) +"）";
        } else {
            time = "（暂无）";
        }

        List<Map<String, String>> productDescList = new ArrayList<>();
        Map<String, String> productDescOneMap = new HashMap<>();
        productDescOneMap.put("key","授信额度：");
        productDescOneMap.put("value",auditCredit);
        productDescList.add(productDescOneMap);
        Map<String, String> productDescTwoMap = new HashMap<>();
        productDescTwoMap.put("key","有效期");
        productDescTwoMap.put("value",time);
        productDescList.add(productDescTwoMap);
        supplierProductStatisticsResponse.setProductDescList(productDescList);

        // This builder sets its own two-entry menu because its caller sets no menu for credit
        // mode.
        List<Map<String, String>> menuTreeList = new ArrayList<>();
        Map<String, String> menuTreeOneMap = new HashMap<>();
        menuTreeOneMap.put("name", "还款计划");
        menuTreeOneMap.put("url", "#/myFinanceCaptial/enterpriseLoan?activeKey=1");
        menuTreeList.add(menuTreeOneMap);
        Map<String, String> menuTreeTwoMap = new HashMap<>();
        menuTreeTwoMap.put("name", "还款结果");
        menuTreeTwoMap.put("url", "#/myFinanceCaptial/enterpriseLoan?activeKey=2");
        menuTreeList.add(menuTreeTwoMap);
        supplierProductStatisticsResponse.setMenuTreeList(menuTreeList);
        return supplierProductStatisticsResponse;
    }

    /**
     * 商超维度下的回款信息
     * @param supplierProductStatisticsResponse
     * @param loan
     * @param companyRecordId
     * @param productRecordId
     * @return
     */
    private SupplierProductStatisticsResponse queryStatisticsByReverseBurge(SupplierProductStatisticsResponse supplierProductStatisticsResponse,Loan loan, long companyRecordId, long productRecordId) {
        // Settlement rows for the loan, each a map read by its "amount" and "status" keys.
        List<Map<String,Object>> maps = supplierProductMapper.queryProductStatisticsSettlement(loan.getRecordId());
        // AtomicReference holders let the forEach lambda update the running totals, because local
        // variables a lambda captures must be effectively final.
        AtomicReference<BigDecimal> fieldTwoValue = new AtomicReference<>(new BigDecimal("0"));
        AtomicReference<BigDecimal> fieldThreeValue = new AtomicReference<>(new BigDecimal("0"));
        AtomicReference<BigDecimal> fieldFourValue = new AtomicReference<>(new BigDecimal("0"));
        AtomicReference<BigDecimal> fieldFiveValue = new AtomicReference<>(new BigDecimal("0"));
        AtomicReference<BigDecimal> fieldSixValue = new AtomicReference<>(new BigDecimal("0"));
        // Every row adds to field two. It also adds to fields three to six when its status is in
        // that field's list; rows with any other status count toward field two only.
        maps.stream().forEach(item -> {
            BigDecimal amount = CommonTools.getBigDecimal(item.get("amount"));
            fieldTwoValue.set(fieldTwoValue.get().add(amount));
            Integer status = CommonTools.getInteger(item.get("status"));
            // Field three counts the partial, full and repayment loan statuses.
            if(Arrays.asList(MortgageStatusEnum.PARTIAL_LOAN.getStatus(),
                    MortgageStatusEnum.ALREADY_LOAN.getStatus(),
                    MortgageStatusEnum.REPAYMENT_LOAN.getStatus()).contains(status)){
                fieldThreeValue.set(fieldThreeValue.get().add(amount));
            }
            // Field four counts the statuses still under enterprise, capital or operations review.
            if(Arrays.asList(MortgageStatusEnum.ENTERPRISE_AUDITING.getStatus(),
                    MortgageStatusEnum.ENTERPRISE_AUDITING_PASS.getStatus(),
                    MortgageStatusEnum.CAPITAL_AUDITING_PENDING.getStatus(),
                    MortgageStatusEnum.OP_AUDITING_PASS.getStatus()
                    ).contains(status)){
                fieldFourValue.set(fieldFourValue.get().add(amount));
            }
            // Field five takes only the capital-audit-passed status.
            if(Arrays.asList(MortgageStatusEnum.CAPITAL_AUDITING_PASS.getStatus()).contains(status)){
                fieldFiveValue.set(fieldFiveValue.get().add(amount));
            }
            // Field six counts any of the three reject statuses.
            if(Arrays.asList(MortgageStatusEnum.ENTERPRISE_AUDITING_REJECT.getStatus(),
                    MortgageStatusEnum.CAPITAL_AUDITING_REJECT.getStatus(),
                    MortgageStatusEnum.OP_AUDITING_REJECT.getStatus()
                    ).contains(status)){
                fieldSixValue.set(fieldSixValue.get().add(amount));
            }
        });
        supplierProductStatisticsResponse.setFieldTwoName("回款总额");
        // Totals are shown in BigDecimal's string form with no fixed scale, unlike the credit
        // builder's two-decimal values.
        supplierProductStatisticsResponse.setFieldTwoValue(fieldTwoValue.get()+"");
        supplierProductStatisticsResponse.setFieldTwoDesc("提前回款的总金额");
        supplierProductStatisticsResponse.setFieldThreeName("已回款总额");
        supplierProductStatisticsResponse.setFieldThreeValue(fieldThreeValue.get()+"");
        supplierProductStatisticsResponse.setFieldThreeDesc("提交成功并且已回款总额");

        supplierProductStatisticsResponse.setFieldFourName("待审批总额");
        supplierProductStatisticsResponse.setFieldFourValue(fieldFourValue.get()+"");
        supplierProductStatisticsResponse.setFieldFourDesc("已经成功提交正在等待审批的总金额");
        supplierProductStatisticsResponse.setFieldFiveName("待回款总额 ");
        supplierProductStatisticsResponse.setFieldFiveValue(fieldFiveValue.get()+"");
        supplierProductStatisticsResponse.setFieldFiveDesc("已经成功提交审批通过待回款的总金额");
        supplierProductStatisticsResponse.setFieldSixName("已退回总额");
        supplierProductStatisticsResponse.setFieldSixValue(fieldSixValue.get()+"");
        supplierProductStatisticsResponse.setFieldSixDesc("已经成功提交但是被核心企业退回的总金额");

        // Same yuan-sign and validity formatting as the credit builder, read from the loan passed
        // in. This path sets no urls and runs no advance-config lookup.
        String auditCredit = loan.getAuditCredit();
        if(StringUtils.isNotBlank(auditCredit)){
            auditCredit = "¥" + auditCredit;
        }else {
            auditCredit = "¥-";
        }

        String time = "";
        LocalDate amountStartDate = loan.getAmountStartDate();
        LocalDate amountEndDate = loan.getAmountEndDate();
        if (null != amountStartDate) {
            DateTimeFormatter fmt = DateTimeFormatter.ofPattern("yyyy.MM.dd");
            time = "（"+amountStartDate.format(fmt) + "-" + amountEndDate.format(fmt) +"）";
        } else {
            time = "（暂无）";
        }

        List<Map<String, String>> productDescList = new ArrayList<>();
        Map<String, String> productDescOneMap = new HashMap<>();
        productDescOneMap.put("key","授信额度：");
        productDescOneMap.put("value",auditCredit);
        productDescList.add(productDescOneMap);
        Map<String, String> productDescTwoMap = new HashMap<>();
        productDescTwoMap.put("key","有效期");
        productDescTwoMap.put("value",time);
        productDescList.add(productDescTwoMap);
        supplierProductStatisticsResponse.setProductDescList(productDescList);


        return supplierProductStatisticsResponse;
    }

    /**
     * 收单维度回款信息
     * @param supplierProductStatisticsResponse
     * @return
     */
    private  SupplierProductStatisticsResponse queryStatisticsByReverseWilmar(SupplierProductStatisticsResponse supplierProductStatisticsResponse,long loanRecordId, long companyRecordId, long productRecordId) {
        // Uses apply-pay rows instead of settlement rows, with the same "amount" and "status" keys
        // and the same add-by-status scheme.
        List<Map<String,Object>> maps = supplierProductMapper.queryProductStatisticsApplyPay(loanRecordId);
        AtomicReference<BigDecimal> fieldTwoValue = new AtomicReference<>(new BigDecimal("0"));
        AtomicReference<BigDecimal> fieldThreeValue = new AtomicReference<>(new BigDecimal("0"));
        AtomicReference<BigDecimal> fieldFourValue = new AtomicReference<>(new BigDecimal("0"));
        AtomicReference<BigDecimal> fieldFiveValue = new AtomicReference<>(new BigDecimal("0"));
        AtomicReference<BigDecimal> fieldSixValue = new AtomicReference<>(new BigDecimal("0"));
        maps.stream().forEach(item -> {
            BigDecimal amount = CommonTools.getBigDecimal(item.get("amount"));
            fieldTwoValue.set(fieldTwoValue.get().add(amount));
            Integer status = CommonTools.getInteger(item.get("status"));
            // Field three here also counts the two repayment statuses for failed and incomplete
            // repayment.
            if(Arrays.asList(MortgageStatusEnum.PARTIAL_LOAN.getStatus(),
                    MortgageStatusEnum.ALREADY_LOAN.getStatus(),
                    MortgageStatusEnum.REPAYMENT_LOAN.getStatus(),
                    MortgageStatusEnum.REPAYMENT_FAIL.getStatus(),
                    MortgageStatusEnum.REPAYMENT_INCOMPLETE.getStatus()
                    ).contains(status)){
                fieldThreeValue.set(fieldThreeValue.get().add(amount));
            }
            if(Arrays.asList(MortgageStatusEnum.ENTERPRISE_AUDITING.getStatus(),
                    MortgageStatusEnum.ENTERPRISE_AUDITING_PASS.getStatus(),
                    MortgageStatusEnum.OP_AUDITING_PASS.getStatus(),
                    MortgageStatusEnum.PENDING_OP_AUDIT.getStatus()).contains(status)){
                fieldFourValue.set(fieldFourValue.get().add(amount));
            }
            // Field five collects the signing statuses and both capital-audit statuses, so a
            // pending capital review lands here rather than in field four.
            if(Arrays.asList(
                    MortgageStatusEnum.SIGN_CONTRACT.getStatus(),
                    MortgageStatusEnum.SIGNING.getStatus(),
                    MortgageStatusEnum.SIGNED.getStatus(),
                    MortgageStatusEnum.CAPITAL_AUDITING_PENDING.getStatus(),
                    MortgageStatusEnum.CAPITAL_AUDITING_PASS.getStatus()
                    ).contains(status)){
                fieldFiveValue.set(fieldFiveValue.get().add(amount));
            }
            if(Arrays.asList(
                    MortgageStatusEnum.ENTERPRISE_AUDITING_REJECT.getStatus(),
                    MortgageStatusEnum.CAPITAL_AUDITING_REJECT.getStatus(),
                    MortgageStatusEnum.OP_AUDITING_REJECT.getStatus()
                    )
                    .contains(status)){
                fieldSixValue.set(fieldSixValue.get().add(amount));
            }
        });
        supplierProductStatisticsResponse.setFieldTwoName("回款总额");
        supplierProductStatisticsResponse.setFieldTwoValue(fieldTwoValue.get()+"");
        supplierProductStatisticsResponse.setFieldTwoDesc("提前回款的总金额");
        // Fields two and three link to the same status 3 view; fields four, five and six link to
        // status 2, 1 and 4.
        supplierProductStatisticsResponse.setFieldTwoUrl("#/fr/factoringReverse?status=3");
        supplierProductStatisticsResponse.setFieldThreeName("已回款总额");
        supplierProductStatisticsResponse.setFieldThreeValue(fieldThreeValue.get()+"");
        supplierProductStatisticsResponse.setFieldThreeDesc("提交成功并且已回款总额");
        supplierProductStatisticsResponse.setFieldThreeUrl("#/fr/factoringReverse?status=3");
        supplierProductStatisticsResponse.setFieldFourName("待审批总额");
        supplierProductStatisticsResponse.setFieldFourValue(fieldFourValue.get()+"");
        supplierProductStatisticsResponse.setFieldFourDesc("已经成功提交正在等待审批的总金额");
        supplierProductStatisticsResponse.setFieldFourUrl("#/fr/factoringReverse?status=2");
        supplierProductStatisticsResponse.setFieldFiveName("待回款总额 ");
        supplierProductStatisticsResponse.setFieldFiveValue(fieldFiveValue.get()+"");
        supplierProductStatisticsResponse.setFieldFiveDesc("已经成功提交审批通过待回款的总金额");
        supplierProductStatisticsResponse.setFieldFiveUrl("#/fr/factoringReverse?status=1");
        supplierProductStatisticsResponse.setFieldSixName("已退回总额");
        supplierProductStatisticsResponse.setFieldSixValue(fieldSixValue.get()+"");
        supplierProductStatisticsResponse.setFieldSixDesc("已经成功提交但是被核心企业退回的总金额");
        supplierProductStatisticsResponse.setFieldSixUrl("#/fr/factoringReverse?status=4");

        // Runs last and sets the description list from the advance-payment config, replacing any
        // list already on the response.
        supplierProductStatisticsResponse = queryAdvanceConfigWilmar(supplierProductStatisticsResponse,companyRecordId,productRecordId);
        return supplierProductStatisticsResponse;
    }

    /**
     * 保理反转回款信息
     * @param supplierProductStatisticsResponse
     * @return
     */
    private  SupplierProductStatisticsResponse queryStatisticsByAdvancePayment(SupplierProductStatisticsResponse supplierProductStatisticsResponse,long loanRecordId, long companyRecordId, long productRecordId) {
        // Same apply-pay rows as the other apply-pay builder, but with only one or two statuses
        // per bucket, so fewer rows reach fields three to six.
        List<Map<String,Object>> maps = supplierProductMapper.queryProductStatisticsApplyPay(loanRecordId);
        AtomicReference<BigDecimal> fieldTwoValue = new AtomicReference<>(new BigDecimal("0"));
        AtomicReference<BigDecimal> fieldThreeValue = new AtomicReference<>(new BigDecimal("0"));
        AtomicReference<BigDecimal> fieldFourValue = new AtomicReference<>(new BigDecimal("0"));
        AtomicReference<BigDecimal> fieldFiveValue = new AtomicReference<>(new BigDecimal("0"));
        AtomicReference<BigDecimal> fieldSixValue = new AtomicReference<>(new BigDecimal("0"));
        maps.stream().forEach(item -> {
            BigDecimal amount = CommonTools.getBigDecimal(item.get("amount"));
            fieldTwoValue.set(fieldTwoValue.get().add(amount));
            Integer status = CommonTools.getInteger(item.get("status"));

            // Field three counts only the partial and full loan statuses, without the repayment
            // statuses.
            if(Arrays.asList(MortgageStatusEnum.PARTIAL_LOAN.getStatus(),
                    MortgageStatusEnum.ALREADY_LOAN.getStatus()
            ).contains(status)){
                fieldThreeValue.set(fieldThreeValue.get().add(amount));
            }
            if(Arrays.asList(MortgageStatusEnum.ENTERPRISE_AUDITING.getStatus()).contains(status)){
                fieldFourValue.set(fieldFourValue.get().add(amount));
            }
            if(Arrays.asList(MortgageStatusEnum.ENTERPRISE_AUDITING_PASS.getStatus()).contains(status)){
                fieldFiveValue.set(fieldFiveValue.get().add(amount));
            }
            if(Arrays.asList(
                    MortgageStatusEnum.ENTERPRISE_AUDITING_REJECT.getStatus()
            ).contains(status)){
                fieldSixValue.set(fieldSixValue.get().add(amount));
            }

        });
        // Labels and links match the other apply-pay builder; only the bucket rules differ.
        supplierProductStatisticsResponse.setFieldTwoName("回款总额");
        supplierProductStatisticsResponse.setFieldTwoValue(fieldTwoValue.get()+"");
        supplierProductStatisticsResponse.setFieldTwoDesc("提前回款的总金额");
        supplierProductStatisticsResponse.setFieldTwoUrl("#/fr/factoringReverse?status=3");
        supplierProductStatisticsResponse.setFieldThreeName("已回款总额");
        supplierProductStatisticsResponse.setFieldThreeValue(fieldThreeValue.get()+"");
        supplierProductStatisticsResponse.setFieldThreeDesc("提交成功并且已回款总额");
        supplierProductStatisticsResponse.setFieldThreeUrl("#/fr/factoringReverse?status=3");
        supplierProductStatisticsResponse.setFieldFourName("待审批总额");
        supplierProductStatisticsResponse.setFieldFourValue(fieldFourValue.get()+"");
        supplierProductStatisticsResponse.setFieldFourDesc("已经成功提交正在等待审批的总金额");
        supplierProductStatisticsResponse.setFieldFourUrl("#/fr/factoringReverse?status=2");
        supplierProductStatisticsResponse.setFieldFiveName("待回款总额 ");
        supplierProductStatisticsResponse.setFieldFiveValue(fieldFiveValue.get()+"");
        supplierProductStatisticsResponse.setFieldFiveDesc("已经成功提交审批通过待回款的总金额");
        supplierProductStatisticsResponse.setFieldFiveUrl("#/fr/factoringReverse?status=1");
        supplierProductStatisticsResponse.setFieldSixName("已退回总额");
        supplierProductStatisticsResponse.setFieldSixValue(fieldSixValue.get()+"");
        supplierProductStatisticsResponse.setFieldSixDesc("已经成功提交但是被核心企业退回的总金额");
        supplierProductStatisticsResponse.setFieldSixUrl("#/fr/factoringReverse?status=4");

        supplierProductStatisticsResponse = queryAdvanceConfigWilmar(supplierProductStatisticsResponse,companyRecordId,productRecordId);
        return supplierProductStatisticsResponse;
    }

    /**
     * 获取年化利率配置以及提请回款天数配置
     * @param supplierProductStatisticsResponse
     * @param companyRecordId
     * @param productRecordId
     * @return
     */
    private SupplierProductStatisticsResponse queryAdvanceConfigWilmar(SupplierProductStatisticsResponse supplierProductStatisticsResponse,long companyRecordId, long productRecordId) {
        // The config is looked up by the company and product pair.
        AdvancePaymentConfigDto paymentConfigDto = advancePaymentConfigService.queryAdvanceByCompanyAndProduct(companyRecordId,productRecordId);
        // When a config exists, only the annualized-rate entry is listed, with "%" after its
        // value, so a rate of 12 shows "12%". Without a config, three placeholder entries show
        // "-%" and "-天".
        if(paymentConfigDto != null){
            List<Map<String, String>> productDescList = new ArrayList<>();
            Map<String, String> productDescOneMap = new HashMap<>();
            productDescOneMap.put("key","年化费率：");
            productDescOneMap.put("value",paymentConfigDto.getAnnualizedRate()+"%");
            productDescList.add(productDescOneMap);
            // This replaces any description list the response already had.
            supplierProductStatisticsResponse.setProductDescList(productDescList);
        }else {
            List<Map<String, String>> productDescList = new ArrayList<>();
            Map<String, String> productDescOneMap = new HashMap<>();
            productDescOneMap.put("key","年化费率：");
            productDescOneMap.put("value","-%");
            productDescList.add(productDescOneMap);
            Map<String, String> productDescTwoMap = new HashMap<>();
            productDescTwoMap.put("key","提前回款天数：");
            productDescTwoMap.put("value","-天");
            productDescList.add(productDescTwoMap);
            Map<String, String> productDescThreeMap = new HashMap<>();
            productDescThreeMap.put("key","截止回款天数：");
            productDescThreeMap.put("value","-天");
            productDescList.add(productDescThreeMap);
            supplierProductStatisticsResponse.setProductDescList(productDescList);
        }

        return supplierProductStatisticsResponse;
    }
}
