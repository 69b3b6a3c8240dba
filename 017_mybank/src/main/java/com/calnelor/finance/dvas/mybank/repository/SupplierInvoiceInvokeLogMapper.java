package com.calnelor.finance.dvas.mybank.repository;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.calnelor.finance.dvas.mybank.entity.SupplierInvoiceInvokeLog;

/**
 * <p>
 * 销方发票数据调用日志表 Mapper 接口
 * </p>
 *
 */
public interface SupplierInvoiceInvokeLogMapper extends BaseMapper<SupplierInvoiceInvokeLog> {

}
