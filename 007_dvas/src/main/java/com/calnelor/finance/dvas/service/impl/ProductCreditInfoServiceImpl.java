package com.calnelor.finance.dvas.service.impl;

import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.calnelor.finance.dvas.entity.ProductCreditInfo;
import com.calnelor.finance.dvas.repository.ProductCreditInfoMapper;
import com.calnelor.finance.dvas.service.api.IProductCreditInfoService;

import org.springframework.stereotype.Service;

/**
 * <p>
 * 产品额度使用信息 服务实现类
 * </p>
 *
 */
@Service
public class ProductCreditInfoServiceImpl extends ServiceImpl<ProductCreditInfoMapper, ProductCreditInfo> implements IProductCreditInfoService {

}
