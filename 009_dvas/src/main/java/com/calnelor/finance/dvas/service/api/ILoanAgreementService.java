package com.calnelor.finance.dvas.service.api;

import com.calnelor.finance.dvas.api.contract.ContractConfirmListResponse;
import com.calnelor.finance.dvas.api.contract.ContractListResponse;

import java.util.List;

/**
 * Most calls take a company id with a loan record id. viewSms, confirmList, confirmSign and
 * updateSignResult do not take both.
 */
public interface ILoanAgreementService {

    /**
     * 签署人脸识别结果
     *
     * @param contractNo
     * @param companyId
     * @param loanRecordId
     * @return
     */
    Boolean sign(String contractNo, Long companyId, Long loanRecordId);

    /**
     * 合同列表
     *
     * @param companyId
     * @param loanRecordId
     * @return
     */
    List<ContractListResponse> contractList(Long companyId, Long loanRecordId);

    /**
     * Same parameters and return type as contractList, so only the name tells them apart.
     */
    List<ContractListResponse> contractSignedList(Long companyId, Long loanRecordId);

    /**
     * 发送签署短信验证码
     *
     * @param companyId
     * @param loanRecordId
     * @return
     */
    Boolean sendSms(Long companyId, Long loanRecordId);

    /**
     * 查询电子签署验证码
     *
     * @param loanRecordId
     * @return
     */
    String viewSms(Long loanRecordId);

    /**
     * 查看签署合同
     *
     * @param contractNo
     * @param loanRecordId
     * @return
     */
    String view(Integer status, String contractNo, String mobile, Long companyId, Long loanRecordId);

    /**
     * 查询待确认签署合同列表
     *
     * @param verifyCode
     * @return
     */
    List<ContractConfirmListResponse> confirmList(String verifyCode);

    /**
     * 确认签署合同
     *
     * @param contractIds
     * @return
     */
    Boolean confirmSign(List<String> contractIds);

    /**
     * 更新合同签署状态
     */
    void updateSignResult();
}
