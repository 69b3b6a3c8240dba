package com.calnelor.finance.dvas.service.api;

import com.calnelor.finance.dvas.enums.AccountRouteFlagEnum;
import com.calnelor.finance.dvas.model.FunderAccountInfoModel;
import com.calnelor.finance.dvas.vo.LoanContractInfoVo;

/**
 * Funder ids are typed differently: getDyAuthCode takes an Integer, insertFunderAccountInfo a
 * Long, so callers must convert. Most results are boxed Booleans, but updateAccountFlag returns a
 * primitive.
 */
public interface IFunderAccountInfoService {
    /**
     * 查询资金方帐号状态
     * @param companyId
     * @param funderId
     * @return
     */
    Boolean getDyAuthCode(Long companyId, Integer funderId);

    /**
     * 新增资金方信息
     *
     * @param funderId
     * @param companyId
     * @param tenantRecordId
     * @param accountNo
     * @param accountName
     */
    void insertFunderAccountInfo(Long funderId, Long companyId, Long tenantRecordId, String accountNo, String accountName, AccountRouteFlagEnum accountRouteFlagEnum);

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
