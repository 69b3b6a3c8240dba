package com.calnelor.finance.dvas.api.creditease.repaymentresult;

import com.calnelor.finance.dvas.api.creditease.auditcredit.PytAuditCreditInfo;

/**
 * 宜信还款结果查询 / 数据推送请求: the signed message of {@link PytAuditCreditInfo}
 */
public class RepaymentResultRequest extends PytAuditCreditInfo {
}
