/*
 * Serves a center consumer's payment-management list, its counts of not-repaid and repaid records,
 * and an asynchronous export of the same rows. The list and count methods first load the
 * consumer's products with status 1, oldest first, and stop early when there are none. A status
 * code of "1" or "2" is turned by getStatusIdMapList into one filter entry per product, holding
 * mortgage status codes chosen by the product's business mode. Those entries and a company list
 * from the enterprise review config service go to PaymentManagementMapper. The list method then
 * fills in status text, a fee, actual amounts and master data, matched to each row by mortgage
 * record id.
 */
package com.calnelor.finance.dvas.service.impl.wilmar.center;

import com.alibaba.fastjson.JSON;
import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.github.pagehelper.PageHelper;
import com.calnelor.finance.dvas.constant.CommonConstant;
import com.calnelor.finance.dvas.dto.CenterConsumerInfoDto;
import com.calnelor.finance.dvas.dto.wilmar.center.AccountsPayableResponse;
import com.calnelor.finance.dvas.dto.wilmar.center.PaymentManagementRequest;
import com.calnelor.finance.dvas.dto.wilmar.center.PaymentManagementResponse;
import com.calnelor.finance.dvas.dto.wilmar.center.PaymentManagementStatisticsResponse;
import com.calnelor.finance.dvas.dto.wilmar.communal.ApplyPlayAmount;
import com.calnelor.finance.dvas.entity.Product;
import com.calnelor.finance.dvas.enums.BusModeRecordEnum;
import com.calnelor.finance.dvas.enums.MessageTemplateEnum;
import com.calnelor.finance.dvas.enums.MortgageStatusEnum;
import com.calnelor.finance.dvas.repository.ProductMapper;
import com.calnelor.finance.dvas.repository.wilmar.center.PaymentManagementMapper;
import com.calnelor.finance.dvas.repository.wilmar.communal.ApplyPlayMapper;
import com.calnelor.finance.dvas.service.api.IEnterpriseReviewConfigService;
import com.calnelor.finance.dvas.service.api.wilmar.center.IPaymentManagementService;
import com.calnelor.finance.dvas.service.api.wilmar.communal.IApplyPlayService;
import com.calnelor.finance.dvas.util.UserUtils;
import com.calnelor.tenant.security.core.domain.IAuthorizedUser;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CompletableFuture;
import java.util.stream.Collectors;

import javax.annotation.Resource;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Service;
import org.springframework.util.CollectionUtils;

@Service
public class PaymentManagementServiceImpl implements IPaymentManagementService {


    private static final Logger log = LoggerFactory.getLogger(PaymentManagementServiceImpl.class);

    /**
     * Read from the export.temp.paymentRequisition property and passed unchanged to
     * exportApplyPlayData on each export.
     */
    @Value("${export.temp.paymentRequisition}")
    private String paymentRequisitionOssUrl;

    @Autowired
    private ProductMapper productMapper;

    @Autowired
    private PaymentManagementMapper paymentManagementMapper;

    @Autowired
    private ApplyPlayMapper applyPlayMapper;

    @Resource
    private IEnterpriseReviewConfigService enterpriseReviewConfigService;

    @Resource
    private IApplyPlayService applyPlayWilmarService;

    @Override
    public List<PaymentManagementResponse> queryPaymentManagementListPage(Integer current, Integer size, CenterConsumerInfoDto centerConsumerInfoDto, PaymentManagementRequest paymentManagementRequest) {
        // Only this consumer's products with status 1 are used, ordered by creation time, which
        // also fixes the order of the filter entries built from them.
        LambdaQueryWrapper<Product> queryWrapper = new LambdaQueryWrapper<Product>()
                .eq(Product::getCenterConsumerRecordId, centerConsumerInfoDto.getRecordId())
                .eq(Product::getStatus, 1)
                .orderByAsc(Product::getCreateTime);
        List<Product> products = productMapper.selectList(queryWrapper);
        if (CollectionUtils.isEmpty(products)) {
            // Returns null, not an empty list, when the consumer has no active products, so
            // callers must handle null.
            return null;
        }
        String status = paymentManagementRequest.getStatus();

        List<Map<String, Object>> statusIdMapList = null;
        // A blank status builds no filter, and the mapper receives null for the status entries.
        if (StringUtils.isNotBlank(status)) {
            statusIdMapList = getStatusIdMapList(products, status);
        }

        //查询盖章主体集合
        List<String> companyTaxList = enterpriseReviewConfigService.queryAuthCompanyCurrentAccount();
        // Only a non-null empty list ends the query here with null; a null list is passed through
        // to the mapper.
        if (null != companyTaxList && companyTaxList.size() == 0) {
            return null;
        }

        // PageHelper pages the next query run on this thread, so this call must stay directly
        // before the mapper query; another select placed between them would be paged instead.
        PageHelper.startPage(current, size);

        List<PaymentManagementResponse> paymentManagementResponses = paymentManagementMapper.queryPaymentManagementListPage(centerConsumerInfoDto.getTenantRecordId(), paymentManagementRequest, statusIdMapList, companyTaxList);

        if (paymentManagementResponses.size() > 0) {
            // The ids are gathered so that actual amounts and master data are fetched in two batch
            // queries rather than one per row.
            List<Long> mortgageRecordIds = paymentManagementResponses.stream().map(item -> item.getMortgageRecordId()).collect(Collectors.toList());
            //查询实际放款金额,实际放款手续费
            List<ApplyPlayAmount> applyPlayAmounts = applyPlayMapper.queryApplyPlayAmount(mortgageRecordIds);
            // Collectors.toMap throws IllegalStateException on a duplicate key, so two amount rows
            // for one mortgage record id make the whole request fail; the same holds for the
            // master data map below.
            Map<Long, ApplyPlayAmount> applyPlayAmountMap = applyPlayAmounts.stream().collect(Collectors.toMap(ApplyPlayAmount::getMortgageRecordId, item -> item));

            //查询主数据
            List<AccountsPayableResponse> accountsMasterDatas = applyPlayMapper.queryAccountsMasterData(mortgageRecordIds);
            Map<Long, AccountsPayableResponse> masterDataMap = accountsMasterDatas.stream().collect(Collectors.toMap(AccountsPayableResponse::getMortgageRecordId, item -> item));

            paymentManagementResponses.stream().forEach(item -> {
                String statusDesc = MortgageStatusEnum.getMortgageStatusEnumByCode(item.getStatus());
                item.setStatusDesc(statusDesc);
                // Fee is amount minus loan amount, rounded HALF_UP to scale CommonConstant.TWO; at
                // two places, amount 1000.005 and loan amount 900 give 100.01. A null amount or
                // loan amount throws NullPointerException.
                BigDecimal fee = item.getAmount().subtract(item.getLoanAmount()).setScale(CommonConstant.TWO, RoundingMode.HALF_UP);
                item.setFee(fee);
                Long mortgageRecordId = item.getMortgageRecordId();
                ApplyPlayAmount applyPlayAmount = applyPlayAmountMap.get(mortgageRecordId);
                // Rows with no matching amount or master data row keep those fields unset rather
                // than failing.
                if (null != applyPlayAmount) {
                    item.setActualAmount(applyPlayAmount.getActualAmount());
                    item.setActualFee(applyPlayAmount.getActualFee());
                }
                AccountsPayableResponse acountData = masterDataMap.get(mortgageRecordId);
                if (null != acountData) {
                    item.setFundName(acountData.getFundName());
                    item.setCompanyName(acountData.getCompanyName());
                }
            });
        }
        return paymentManagementResponses;
    }

    @Override
    public PaymentManagementStatisticsResponse queryPaymentManagementCount(CenterConsumerInfoDto centerConsumerInfoDto, PaymentManagementRequest paymentManagementRequest) {
        PaymentManagementStatisticsResponse paymentManagementStatisticsResponse = new PaymentManagementStatisticsResponse();
        // Both counts start at zero, so every early return below yields zeros rather than null,
        // unlike the list method.
        paymentManagementStatisticsResponse.setNoRepaymentAllAmount(0);
        paymentManagementStatisticsResponse.setRepaymentAllAmount(0);

        LambdaQueryWrapper<Product> queryWrapper = new LambdaQueryWrapper<Product>()
                .eq(Product::getCenterConsumerRecordId, centerConsumerInfoDto.getRecordId())
                .eq(Product::getStatus, 1)
                .orderByAsc(Product::getCreateTime);
        List<Product> products = productMapper.selectList(queryWrapper);
        if (CollectionUtils.isEmpty(products)) {
            return paymentManagementStatisticsResponse;
        }
        //查询盖章主体集合
        List<String> companyTaxList = enterpriseReviewConfigService.queryAuthCompanyCurrentAccount();
        if (null != companyTaxList && companyTaxList.size() == 0) {
            return paymentManagementStatisticsResponse;
        }

        //未还款
        List<Map<String, Object>> noRepaymentMapList = getStatusIdMapList(products, "1");
        Integer noRepaymentAllAmountCount = paymentManagementMapper.queryPaymentManagementCount(centerConsumerInfoDto.getTenantRecordId(), paymentManagementRequest, noRepaymentMapList, companyTaxList);
        paymentManagementStatisticsResponse.setNoRepaymentAllAmount(noRepaymentAllAmountCount);

        //已还款
        List<Map<String, Object>> repaymentMapList = getStatusIdMapList(products, "2");
        Integer repaymentCount = paymentManagementMapper.queryPaymentManagementCount(centerConsumerInfoDto.getTenantRecordId(), paymentManagementRequest, repaymentMapList, companyTaxList);
        paymentManagementStatisticsResponse.setRepaymentAllAmount(repaymentCount);
        return paymentManagementStatisticsResponse;
    }

    @Override
    public Boolean exportPaymentManagementList(CenterConsumerInfoDto centerConsumerInfoDto, PaymentManagementRequest paymentManagementRequest) {
        // The user is read before going asynchronous, so the same user object is handed to the
        // export task.
        IAuthorizedUser userInfo = UserUtils.getUserInfo();
        log.info("[exportPaymentManagementList -- >导出请求人的信息:{}]", JSON.toJSONString(userInfo));
        // The work runs on the common fork-join pool, and the method returns true at once whatever
        // the outcome; failures are only logged.
        CompletableFuture.runAsync(() -> {
            List<Long> mortgageRecordIdList = new ArrayList<>();
            LambdaQueryWrapper<Product> queryWrapper = new LambdaQueryWrapper<Product>()
                    .eq(Product::getCenterConsumerRecordId, centerConsumerInfoDto.getRecordId())
                    .eq(Product::getStatus, 1)
                    .orderByAsc(Product::getCreateTime);
            List<Product> products = productMapper.selectList(queryWrapper);
            // With no products, the id list stays empty and the export is still called with it.
            if (!CollectionUtils.isEmpty(products)) {
                String status = paymentManagementRequest.getStatus();

                List<Map<String, Object>> statusIdMapList = null;
                if (StringUtils.isNotBlank(status)) {
                    statusIdMapList = getStatusIdMapList(products, status);
                }

                //查询盖章主体集合
                List<String> companyTaxList = enterpriseReviewConfigService.queryAuthCompanyCurrentAccount();
                // No startPage call precedes this query, so this code does not page it.
                List<PaymentManagementResponse> paymentManagementResponses = paymentManagementMapper.queryPaymentManagementListPage(centerConsumerInfoDto.getTenantRecordId(), paymentManagementRequest, statusIdMapList, companyTaxList);
                mortgageRecordIdList = paymentManagementResponses.stream().map(PaymentManagementResponse::getMortgageRecordId).collect(Collectors.toList());
            }
            String fileNamePrefix = "付款管理导出列表-";
            MessageTemplateEnum mssageTemplateEnum = MessageTemplateEnum.PAYMENT_MANAGE_SUCCESS;
            applyPlayWilmarService.exportApplyPlayData(userInfo, mortgageRecordIdList, fileNamePrefix, paymentRequisitionOssUrl, mssageTemplateEnum);
        }).exceptionally(e -> {
            log.error("[exportPaymentManagementList -- >导出失败]", e);
            return null;
        });
        return true;
    }

    /**
     * Builds one map per product, with keys productCode and statusIdList. For example, a product
     * in the Reverse mode with status "1" gives its product code and a list holding only the
     * CAPITAL_AUDITING_PASS status code.
     */
    private List<Map<String, Object>> getStatusIdMapList(List<Product> products, String status) {
        List<Map<String, Object>> statusIdMapList = new ArrayList<>();
        //查询对应的状态列表对象
        products.stream().forEach(item -> {
            String productCode = item.getProductCode();

            //拼装状态过滤条件
            Map<String, Object> statusIdMap = new HashMap<>();
            statusIdMap.put("productCode", productCode);
            List<Integer> statusIdList = new ArrayList<>();
            // Unboxing into int throws NullPointerException if a product has no business mode
            // record id.
            int busModeId = item.getBusModeRecordId();

            // Reverse mode maps "1" to capital-audit-passed and "2" to the five loan and repayment
            // statuses; advance-payment mode maps "1" to enterprise-audit-passed and "2" to three
            // statuses. Any other mode or code leaves the list empty.
            if (busModeId == Integer.parseInt(BusModeRecordEnum.Reverse.getValue())) {
                if ("1".equalsIgnoreCase(status)) {
                    statusIdList.addAll(Arrays.asList(MortgageStatusEnum.CAPITAL_AUDITING_PASS.getStatus()));
                } else if ("2".equalsIgnoreCase(status)) {
                    statusIdList.addAll(Arrays.asList(MortgageStatusEnum.PARTIAL_LOAN.getStatus(), MortgageStatusEnum.ALREADY_LOAN.getStatus(), MortgageStatusEnum.REPAYMENT_LOAN.getStatus(), MortgageStatusEnum.REPAYMENT_FAIL.getStatus(), MortgageStatusEnum.REPAYMENT_INCOMPLETE.getStatus()));
                }
            } else if (busModeId == Integer.parseInt(BusModeRecordEnum.ADVANCE_PAYMENT.getValue())) {
                if ("1".equalsIgnoreCase(status)) {
                    statusIdList.addAll(Arrays.asList(MortgageStatusEnum.ENTERPRISE_AUDITING_PASS.getStatus()));
                } else if ("2".equalsIgnoreCase(status)) {
                    statusIdList.addAll(Arrays.asList(MortgageStatusEnum.PARTIAL_LOAN.getStatus(), MortgageStatusEnum.ALREADY_LOAN.getStatus(), MortgageStatusEnum.REPAYMENT_LOAN.getStatus()));
                }
            }
            // The entry is added even when its status list is empty, so every product always
            // yields one entry.
            statusIdMap.put("statusIdList", statusIdList);
            statusIdMapList.add(statusIdMap);
        });
        return statusIdMapList;
    }

}
