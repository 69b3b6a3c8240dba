package com.calnelor.finance.dvas.service.impl;

import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.calnelor.finance.dvas.entity.ProductCreditLog;
import com.calnelor.finance.dvas.repository.ProductCreditLogMapper;
import com.calnelor.finance.dvas.service.api.IProductCreditLogService;

import org.springframework.stereotype.Service;

/**
 * <p>
 * 额度修改日志 服务实现类
 * </p>
 *
 */
@Service
public class ProductCreditLogServiceImpl extends ServiceImpl<ProductCreditLogMapper, ProductCreditLog> implements IProductCreditLogService {

}
