/*
 * Contract for recording an open API authentication failure together with its request and, when
 * given, the invoice involved.
 */
package com.calnelor.phoenix.auth.service.exceptionlog;

import com.calnelor.phoenix.auth.bean.PimInvoiceBean;
import com.calnelor.phoenix.auth.bean.openapi.AuthRequestBean;

/**
 * 服务接口
 */
public interface ExceptionLogService{
    void saveOpenApiAuthLog(Exception e,
                            PimInvoiceBean pimInvoiceBean,
                            AuthRequestBean authRequestBean);
}
