package com.calnelor.finance.dvas.dto.wilmar.operation;

/**
 * 审计日志 (the fields of {@link AuditLogRequest})
 */
public class AuditLogResponse extends AuditLogRequest {
}
