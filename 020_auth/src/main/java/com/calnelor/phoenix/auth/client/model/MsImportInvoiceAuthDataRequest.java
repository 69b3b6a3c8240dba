package com.calnelor.phoenix.auth.client.model;

/**
 * 认证数据导入请求(已废弃)
 */
public class MsImportInvoiceAuthDataRequest {
}
