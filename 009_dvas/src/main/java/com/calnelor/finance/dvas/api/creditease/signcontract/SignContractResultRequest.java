package com.calnelor.finance.dvas.api.creditease.signcontract;

import com.calnelor.finance.dvas.api.creditease.auditcredit.PytAuditCreditInfo;

/**
 * 宜信签约结果通知 (the signed message of {@link PytAuditCreditInfo})
 */
public class SignContractResultRequest extends PytAuditCreditInfo {
}
