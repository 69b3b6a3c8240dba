/*
 * Declares void upkeep calls for mortgage financing (applying, querying transactions, pushing data
 * to the bank) and agreement sync for core enterprises and suppliers. Nothing is returned to the
 * caller.
 */
package com.calnelor.finance.dvas.service.api;

import com.calnelor.finance.dvas.api.maintian.CenterCustomerMaintainRequest;
import com.calnelor.finance.dvas.api.maintian.CompanyMaintainRequest;
import com.calnelor.finance.dvas.api.maintian.MortgageMaintainRequest;

public interface IMaintainService {

    /**
     * 申请融资
     * @param request
     */
    void applyFinancingLoan(MortgageMaintainRequest request);

    /**
     * 融资交易信息查询
     * @param request
     */
    void financingTransInfoQuery(MortgageMaintainRequest request);

    /**
     * 推送抵押融资信息
     */
    void pushMortgageToBank(MortgageMaintainRequest request);

    /**
     * 核心企业协议维护
     */
    void syncCoreEntAgreement(CenterCustomerMaintainRequest request);

    /**
     * Supplier counterpart of syncCoreEntAgreement, taking a company-level request instead of a
     * center-customer one.
     */
    void syncSupplierAgreement(CompanyMaintainRequest request);

}
