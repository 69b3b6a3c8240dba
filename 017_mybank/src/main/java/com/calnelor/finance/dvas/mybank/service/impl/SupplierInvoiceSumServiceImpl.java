package com.calnelor.finance.dvas.mybank.service.impl;

import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.calnelor.finance.dvas.mybank.entity.SupplierInvoiceSum;
import com.calnelor.finance.dvas.mybank.repository.SupplierInvoiceSumMapper;
import com.calnelor.finance.dvas.mybank.service.api.ISupplierInvoiceSumService;

import org.springframework.stereotype.Service;

/**
 * <p>
 * 网商开票月度汇总表 服务实现类
 * </p>
 *
 */
@Service
public class SupplierInvoiceSumServiceImpl extends ServiceImpl<SupplierInvoiceSumMapper, SupplierInvoiceSum> implements ISupplierInvoiceSumService {

}
