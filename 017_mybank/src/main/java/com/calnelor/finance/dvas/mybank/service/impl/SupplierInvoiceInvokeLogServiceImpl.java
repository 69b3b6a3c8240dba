package com.calnelor.finance.dvas.mybank.service.impl;

import org.springframework.stereotype.Service;

/**
 * <p>
 * 网商开票记录表 服务实现类
 * </p>
 *
 */
@Service
public class SupplierInvoiceInvokeLogServiceImpl {

}
