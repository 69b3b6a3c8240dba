package com.calnelor.finance.dvas.service.api;

import com.calnelor.finance.dvas.enums.AccountRouteFlagEnum;
import com.calnelor.finance.dvas.model.FunderAccountInfoModel;
import com.calnelor.finance.dvas.vo.LoanContractInfoVo;

/**
 * Most results are boxed Booleans, but updateAccountFlag returns a primitive.
 */
public interface IFunderAccountInfoService {
    /**
     * 查询资金方帐号状态
     * @param loanRecordId
     * @param smsType
     * @return
     */
    Boolean getDyAuthCode(Long loanRecordId, Integer smsType);

    /**
     * 新增资金方信息
     *
     * @param loanRecordId
     * @param funderRecordId
     * @param companyRecordId
     * @param creditCode
     * @param auditResponse
     */
    void insertFunderAccountInfo(Long loanRecordId, Long funderRecordId, Long companyRecordId, String creditCode, String auditResponse, AccountRouteFlagEnum routeFlag);

    /**
     * 根据资方id、供应商id、核心企业id更新通道标记
     *
     * @param accountInfoModel
     * @return
     */
    boolean updateAccountFlag(FunderAccountInfoModel accountInfoModel);

    /**
     * 更新易商贷放款账号信息
     *
     * @param loanContractInfoVo
     * @return
     */
    public Boolean updateRepaymentAcctNo(LoanContractInfoVo loanContractInfoVo);

    /**
     * 根据贷款id查询放款账号信息
     *
     * @param loanId
     * @return
     */
    String queryRepaymentNoByLoanRecordId(Long loanId);
}
