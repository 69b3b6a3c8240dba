/*
 * Saves one loan operation log entry built from a model and reports success as a boxed Boolean.
 */
package com.calnelor.finance.dvas.service.api;

import com.calnelor.finance.dvas.model.LoanOperationLogModel;

public interface ILoanOperationLogService {

    /**
     * 新增操作日志
     * @param loanOperationLogModel
     * @return
     */
    Boolean insertLoanLog(LoanOperationLogModel loanOperationLogModel);

}
