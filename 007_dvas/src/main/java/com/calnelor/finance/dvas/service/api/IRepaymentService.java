package com.calnelor.finance.dvas.service.api;

import com.calnelor.finance.dvas.dto.MortgageLoanInfoDto;

/**
 * Repayment plan and repayment info lookups for a mortgage loan, each returning a Boolean result.
 */
public interface IRepaymentService {

    /**
     * 查询还款计划
     *
     * @param mortgageLoanInfoDto 融资编号
     * @return
     */
    public Boolean queryRepaymentPlan(MortgageLoanInfoDto mortgageLoanInfoDto);


    /**
     * 查询还款信息
     * @param mortgageLoanInfoDto 融资编号
     * @return
     */
    public Boolean queryRepaymentInfo(MortgageLoanInfoDto mortgageLoanInfoDto);
}
