package com.calnelor.finance.dvas.service.api;

/**
 * Has one operation, and it returns nothing to the caller.
 */
public interface ILoanApplyLogService {


    /**
     * @Description :  调用上海银行接口，同步借据申请审批状态
     * @param: @param recordId  借据申请表id
     * @return: void
     * @throws:
     */
    void syncSHBankLoanApplyAuditStatus(Long recordId, Long companyId, Long loanRecordId);

}
