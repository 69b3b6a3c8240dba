/*
 * Declares the calls that push data to an external credit system, or query it: audit credit
 * amounts, signed contract results, repayment plans, pre-credit confirmation and generated CSV
 * data. Most calls return the shared PytInterfaceBaseResponse wrapper.
 */
package com.calnelor.finance.dvas.service.api;

import com.calnelor.finance.dvas.api.creditease.PytInterfaceBaseResponse;
import com.calnelor.finance.dvas.api.creditease.auditcredit.PytAuditCreditInfo;
import com.calnelor.finance.dvas.api.creditease.precredit.PreCreditRequest;
import com.calnelor.finance.dvas.api.creditease.repaymentplan.RepaymentPlanRequest;
import com.calnelor.finance.dvas.api.creditease.repaymentresult.RepaymentResultInfoRequest;
import com.calnelor.finance.dvas.api.creditease.signcontract.SignContractResultRequest;
import com.calnelor.finance.dvas.api.invoicePool.GenCsvFileResult;
import com.calnelor.finance.dvas.dto.PreCreditInfoDto;
import com.calnelor.finance.dvas.model.LogExtModel;

/**
 * 宜信金融产品与宜信系统交互
 */
public interface IYxInteractiveService {

    /**
     * 统计一定时间期间内可融资的金额
     * @return 封装好的宜信接口统一返回
     */
    PytInterfaceBaseResponse pushAuditCreditAmount(PytAuditCreditInfo param);

	PytInterfaceBaseResponse pushSignContractResult(SignContractResultRequest param);
	PytInterfaceBaseResponse pushRepaymentPlan(RepaymentPlanRequest param);
	/**
	 * Unlike its neighbours, this call returns only a Boolean, so callers see success or failure
	 * but none of the response wrapper's fields.
	 */
	Boolean queryRepaymentResult(RepaymentResultInfoRequest param);

	PytInterfaceBaseResponse confirmPreCreditAmount(PreCreditRequest param);
    /**
     * Takes a LogExtModel and returns one, so callers should keep the returned instance, because
     * the interface does not say whether it is the same object.
     */
    LogExtModel pushData(GenCsvFileResult result, String businessNo, PreCreditInfoDto preCreditInfo, LogExtModel logExtModel);
}
