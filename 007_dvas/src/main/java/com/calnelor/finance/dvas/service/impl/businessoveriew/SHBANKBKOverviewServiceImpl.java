/*
 * Builds the overview for the SHBANK_Burger_King product, which BusinessOverviewHandle also uses
 * as its fallback. Credit dates and amounts come from the tenant record's credit info, if any
 * exists. Mortgages in three statuses are summed into an applied amount and a capital-auditing
 * amount. Refund, overdue and repayment are set to zero.
 */
package com.calnelor.finance.dvas.service.impl.businessoveriew;

import com.google.common.collect.Lists;
import com.calnelor.finance.dvas.dto.ProductAmountInfoDTO;
import com.calnelor.finance.dvas.entity.Mortgage;
import com.calnelor.finance.dvas.entity.Product;
import com.calnelor.finance.dvas.entity.ProductCreditInfo;
import com.calnelor.finance.dvas.enums.MortgageStatusEnum;
import com.calnelor.finance.dvas.enums.ProductEnum;
import com.calnelor.finance.dvas.repository.MortgageMapper;
import com.calnelor.finance.dvas.repository.ProductCreditInfoMapper;
import com.calnelor.finance.dvas.service.api.IBusinessOverviewService;

import java.math.BigDecimal;
import java.util.List;

import javax.annotation.Resource;

import org.springframework.stereotype.Service;

@Service
public class SHBANKBKOverviewServiceImpl implements IBusinessOverviewService {

    @Resource
    private ProductCreditInfoMapper productCreditInfoMapper;

    @Resource
    private MortgageMapper mortgageMapper;

    @Override
    public ProductAmountInfoDTO getBusinessOverview(Product product, Long tenantRecordId) {
        // Credit info is looked up by tenant record only, not by product.
        ProductCreditInfo productCreditInfo = productCreditInfoMapper.queryProductCreditInfoByCenterConsumerRecordId(tenantRecordId);

        ProductAmountInfoDTO productAmountInfoDTO = new ProductAmountInfoDTO();
        productAmountInfoDTO.setProductName(product.getName());
        productAmountInfoDTO.setProductCode(product.getProductCode());
        productAmountInfoDTO.setIconUrl(product.getIntroductImageUrl());
        // With no credit info, the date and credit-amount fields are left unset on the DTO.
        if (productCreditInfo != null) {
            productAmountInfoDTO.setStartEndDate(productCreditInfo.getCreditStartDate());
            productAmountInfoDTO.setCreditEndDate(productCreditInfo.getCreditEndDate());
            productAmountInfoDTO.setTotalCreditAmount(productCreditInfo.getTotalCredit());
            // Residual credit is total minus used. For example, total 1000 and used 250 give 750.
            // Both values must be non-null.
            productAmountInfoDTO.setResidualCreditAmount(productCreditInfo.getTotalCredit().subtract(productCreditInfo.getUsedCredit()));
        }

        //总申请金额
        BigDecimal approveAmount = new BigDecimal(0);
        //资金渠道审核中的金额
        BigDecimal capitalAuditingAmount = new BigDecimal(0);

        // 只取 3 种状态
        List<Integer> listStatus = Lists.newArrayList(
                MortgageStatusEnum.ENTERPRISE_AUDITING.getStatus(), MortgageStatusEnum.ENTERPRISE_AUDITING_PASS.getStatus(), MortgageStatusEnum.CAPITAL_AUDITING_PENDING.getStatus()
        );
        // Passing null for the two middle arguments means this query is not narrowed by product
        // code. It covers all of the tenant record's mortgages in listStatus.
        List<Mortgage> mortgageInfoDtoList = mortgageMapper.queryMortgageInfosByCenterConsumerTenantId(tenantRecordId, null, null, listStatus);
        for (Mortgage mortgage : mortgageInfoDtoList) {
            if (mortgage.getStatus().intValue() == MortgageStatusEnum.ENTERPRISE_AUDITING.getStatus()) {
                approveAmount = approveAmount.add(mortgage.getAmount());
                // The continue keeps an ENTERPRISE_AUDITING amount out of the capital-auditing
                // sum.
                continue;
            }
            // ENTERPRISE_AUDITING_PASS and CAPITAL_AUDITING_PENDING both count toward
            // capitalAuditingAmount. For example, amounts of 300 and 200 in these statuses give
            // 500.
            if (mortgage.getStatus().intValue() == MortgageStatusEnum.ENTERPRISE_AUDITING_PASS.getStatus()
                    || mortgage.getStatus().intValue() == MortgageStatusEnum.CAPITAL_AUDITING_PENDING.getStatus()) {
                capitalAuditingAmount = capitalAuditingAmount.add(mortgage.getAmount());
            }
        }
        // Unlike the quick-pay overview, these sums are stored without rescaling, so they keep the
        // scale of the summed amounts.
        productAmountInfoDTO.setApproveAmount(approveAmount);
        productAmountInfoDTO.setCapitalAuditingAmount(capitalAuditingAmount);
        //待退款金额
        BigDecimal refundAmount = new BigDecimal(0);
        //逾期金额
        BigDecimal overdueAmount = new BigDecimal(0);
        //还款金额
        BigDecimal repaymentAmount = new BigDecimal(0);
        // These three values are never changed after construction, so the DTO always reports them
        // as zero.
        productAmountInfoDTO.setOverdueAmount(overdueAmount);
        productAmountInfoDTO.setRefundAmount(refundAmount);
        productAmountInfoDTO.setRepaymentAmount(repaymentAmount);
        return productAmountInfoDTO;
    }

    @Override
    public String getCode() {
        // This code is the dispatch key and also the fallback key used in
        // BusinessOverviewHandle.handle.
        return ProductEnum.SHBANK_Burger_King.getCode();
    }
}
