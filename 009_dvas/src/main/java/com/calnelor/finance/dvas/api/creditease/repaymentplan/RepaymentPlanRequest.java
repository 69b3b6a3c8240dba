package com.calnelor.finance.dvas.api.creditease.repaymentplan;

import com.calnelor.finance.dvas.api.creditease.auditcredit.PytAuditCreditInfo;

/**
 * 宜信还款计划通知 (the signed message of {@link PytAuditCreditInfo})
 */
public class RepaymentPlanRequest extends PytAuditCreditInfo {
}
