/*
 * Looks up the agreements linked to a product by passing the product id, a type and an esignRoute
 * filter straight to a custom mapper query, next to the generic CRUD inherited from ServiceImpl.
 */
package com.calnelor.finance.dvas.service.impl;

import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.calnelor.finance.dvas.entity.ProductAgreementRef;
import com.calnelor.finance.dvas.model.AgreementInfoModel;
import com.calnelor.finance.dvas.repository.ProductAgreementRefMapper;
import com.calnelor.finance.dvas.service.api.IProductAgreementRefService;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * <p>
 * 产品协议关联表 服务实现类
 * </p>
 *
 */
@Service
public class ProductAgreementRefServiceImpl extends ServiceImpl<ProductAgreementRefMapper, ProductAgreementRef> implements IProductAgreementRefService {

    @Autowired
    private ProductAgreementRefMapper productAgreementRefMapper;


    @Override
    public List<AgreementInfoModel> agreementByProductId(Long productId,Integer type,Integer esignRoute) {
        // No filtering or null handling happens here; the list is whatever the mapper query
        // returns.
        List<AgreementInfoModel> list = productAgreementRefMapper.agreementByProductId(productId,type,esignRoute);
        return list;
    }
}
