package com.calnelor.phoenix.auth.repository.model;

/**
 * Query conditions for 发票同步历史记录表 查询发票的请求及返回结果日志; the dao methods that take it are not called, so it
 * carries no conditions.
 */
public class AutInvoiceSyncLogExample {
}
