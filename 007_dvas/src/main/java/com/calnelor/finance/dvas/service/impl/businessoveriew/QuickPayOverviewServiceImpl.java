/*
 * Builds the overview for the quick-pay product. It first limits the query to the companies in the
 * current user's review configs, then loads that tenant's mortgages for the product in four
 * statuses. It sums their amounts into one bucket per status and counts those still in
 * ENTERPRISE_AUDITING. The overdue total comes from a separate query and is added to the same DTO.
 * All amounts are returned at scale 2.
 */
package com.calnelor.finance.dvas.service.impl.businessoveriew;

import com.google.common.collect.Lists;
import com.calnelor.finance.dvas.constant.CommonConstant;
import com.calnelor.finance.dvas.dto.EnterpriseReviewConfigDto;
import com.calnelor.finance.dvas.dto.ProductAmountInfoDTO;
import com.calnelor.finance.dvas.entity.Mortgage;
import com.calnelor.finance.dvas.entity.Product;
import com.calnelor.finance.dvas.enums.MortgageStatusEnum;
import com.calnelor.finance.dvas.enums.ProductEnum;
import com.calnelor.finance.dvas.repository.MortgageMapper;
import com.calnelor.finance.dvas.service.api.IBusinessOverviewService;
import com.calnelor.finance.dvas.service.api.IEnterpriseReviewConfigService;
import com.calnelor.finance.dvas.service.api.ILoanService;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.List;

import javax.annotation.Resource;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class QuickPayOverviewServiceImpl implements IBusinessOverviewService {

    @Autowired
    private MortgageMapper mortgageMapper;

    @Autowired
    private   ILoanService       loanService;

    @Resource
    private IEnterpriseReviewConfigService enterpriseReviewConfigService;


    @Override
    public ProductAmountInfoDTO getBusinessOverview(Product product, Long tenantRecordId) {

        ProductAmountInfoDTO productAmountInfo = new ProductAmountInfoDTO();
        // Name, code and icon come straight from the product, whatever the mortgage results turn
        // out to be.
        productAmountInfo.setProductName(product.getName());
        productAmountInfo.setProductCode(product.getProductCode());
        productAmountInfo.setIconUrl(product.getIntroductImageUrl());

        //要查询的抵押物状态
        List<Integer> pendingList = Lists.newArrayList(MortgageStatusEnum.ENTERPRISE_AUDITING.getStatus(), MortgageStatusEnum.ENTERPRISE_AUDITING_PASS.getStatus(),
                MortgageStatusEnum.ENTERPRISE_AUDITING_REJECT.getStatus(), MortgageStatusEnum.ALREADY_LOAN.getStatus());

        //当前用户关联的企业配置
        List<EnterpriseReviewConfigDto> dtos = enterpriseReviewConfigService.getCurrentUserConfig();
        // There are three outcomes. The list stays empty when the user has no configs, becomes
        // null when a top-level config exists, or holds the tax numbers of lower-level configs.
        List<String> companyTaxList = new ArrayList<>();
        for (EnterpriseReviewConfigDto dto : dtos) {
            // 如果是顶级配置 companyTaxList为null
            if (CommonConstant.ZERO.intValue() == dto.getConfigLevel()) {
                companyTaxList = null;
                // The loop stops here so that no later add is attempted on the null list.
                break;
            }
            companyTaxList.add(dto.getTaxNum());
        }
        List<Mortgage> mortgages = new ArrayList<>();
        // Null means query without a company filter, and a non-empty list means filter by it. An
        // empty list skips the query, so every total below stays zero.
        if (null == companyTaxList || companyTaxList.size() > 0) {
            mortgages = mortgageMapper.queryMortgageInfosByCenterProductCode(tenantRecordId, product.getProductCode(), pendingList, companyTaxList);
        }

        // 总申请金额
        BigDecimal approveAmount = new BigDecimal(0);
        // 累计放款
        BigDecimal repaymentAmount = new BigDecimal(0);
        // 累计审核被拒的审核
        BigDecimal pendingRefuseAmount = new BigDecimal(0);
        // 累计已放款
        BigDecimal hadLoanAmount = new BigDecimal(0);

        // A mortgage's status matches at most one of the four checks, so each amount lands in one
        // bucket. Both status and amount must be non-null here.
        for (int i = 0; i < mortgages.size(); i++) {
            Mortgage mortgage = mortgages.get(i);
            // ENTERPRISE_AUDITING amounts go to approveAmount.
            if (MortgageStatusEnum.ENTERPRISE_AUDITING.getStatus() == mortgage.getStatus().intValue()) {
                approveAmount = approveAmount.add(mortgage.getAmount());
            }
            if (MortgageStatusEnum.ENTERPRISE_AUDITING_PASS.getStatus() == mortgage.getStatus().intValue()) {
                // ENTERPRISE_AUDITING_PASS amounts go to repaymentAmount.
                repaymentAmount = repaymentAmount.add(mortgage.getAmount());
            }
            if (MortgageStatusEnum.ENTERPRISE_AUDITING_REJECT.getStatus() == mortgage.getStatus().intValue()) {
                // ENTERPRISE_AUDITING_REJECT amounts go to pendingRefuseAmount.
                pendingRefuseAmount = pendingRefuseAmount.add(mortgage.getAmount());
            }
            if (MortgageStatusEnum.ALREADY_LOAN.getStatus() == mortgage.getStatus().intValue()) {
                // ALREADY_LOAN amounts go to hadLoanAmount.
                hadLoanAmount = hadLoanAmount.add(mortgage.getAmount());
            }
        }
        // Each total is rounded to two decimals with HALF_UP. For example, 12.345 becomes 12.35
        // and 12.344 becomes 12.34.
        productAmountInfo.setApproveAmount(approveAmount.setScale(2, RoundingMode.HALF_UP));
        productAmountInfo.setRepaymentAmount(repaymentAmount.setScale(2, RoundingMode.HALF_UP));
        productAmountInfo.setHadLoanAmount(hadLoanAmount.setScale(2, RoundingMode.HALF_UP));

        //逾期的金额
        List<Integer> statusList = Lists.newArrayList(MortgageStatusEnum.ENTERPRISE_AUDITING.getStatus(), MortgageStatusEnum.ENTERPRISE_AUDITING_PASS.getStatus());
        // This call gets no company tax list, so the overdue figure is not narrowed by the user's
        // configs. It covers only the two auditing statuses in statusList.
        List<BigDecimal> amountList = mortgageMapper.queryOverdueAmount(product.getProductCode(), statusList, tenantRecordId);

        // Sums every returned amount. When the list is empty, the sum is 0.00, for example [100.5,
        // 20] gives 120.5.
        BigDecimal amounts = amountList.stream().reduce((o1, o2) -> o1.add(o2)).orElse(new BigDecimal("0.00"));
        productAmountInfo.setOverdueAmount(amounts.setScale(2, RoundingMode.HALF_UP));
        productAmountInfo.setPendingRefuseAmount(pendingRefuseAmount.setScale(2, RoundingMode.HALF_UP));
        // 待审核数量
        int pendingCount = (int)mortgages.stream().filter(mortgage -> MortgageStatusEnum.ENTERPRISE_AUDITING.getStatus() == mortgage.getStatus().intValue()).count();
        productAmountInfo.setPendingCount(pendingCount);
        return productAmountInfo;
    }

    @Override
    public String getCode() {
        // This is the key BusinessOverviewHandle uses to route quick-pay products here.
        return ProductEnum.QUICK_PAY.getCode();
    }

}
