package com.calnelor.finance.dvas.api.creditease.precredit;

import com.calnelor.finance.dvas.api.creditease.auditcredit.PytAuditCreditInfo;

/**
 * 宜信预授信请求 (the signed message of {@link PytAuditCreditInfo})
 */
public class PreCreditRequest extends PytAuditCreditInfo {
}
