/*
 * Works with the operator of a loan application: it refreshes a QR code, fetches a
 * face-recognition result, reads operator details by company and record, and updates the operator
 * from a loan-apply DTO. Most methods declare throws Exception, so callers must catch or pass on
 * any checked exception.
 */
package com.calnelor.finance.dvas.service.api;

import com.alibaba.fastjson.JSONObject;
import com.calnelor.finance.dvas.dto.LoanApplyDto;
import com.calnelor.finance.dvas.dto.LoanApplyResultDto;
import com.calnelor.finance.dvas.dto.LoanApplyUserDto;
import com.calnelor.finance.dvas.dto.LoanApplyUserInfoDto;

public interface ILoanApplyUserService {

    /**
     * This method takes a user id string, unlike the Long record ids used by the lookups below.
     */
    LoanApplyResultDto getRefreshQrcode(String userId) throws Exception;

    /**
     * This method takes the record id as a String, while getLoanApplyUserInfo takes it as a Long.
     */
    LoanApplyResultDto getFaceResult(String recordId) throws Exception;

    /**
     * 查询模态Id获取经办人信息
     *
     * @param companyId
     * @param recordId
     * @return
     */
    LoanApplyUserInfoDto getLoanApplyUserInfo(Long companyId, Long recordId) throws Exception;

    /**
     * 查询经办人信息
     *
     * @param recordId
     * @return
     */
    LoanApplyUserDto getOperatorUserInfo(Long recordId, Long companyId);

    /**
     * @Description :  更新借据申请经办人信息
     * @param: loanApplyDto
     * @return: JSONObject
     * @throws:
     */
    JSONObject updateLoanApplyUser(LoanApplyDto loanApplyDto) throws Exception;

}
