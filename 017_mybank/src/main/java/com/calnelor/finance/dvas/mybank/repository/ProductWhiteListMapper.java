/*
 * Product whitelist lookups, written as default mapper methods that build MyBatis-Plus lambda
 * queries and run them through the inherited selectOne and selectList.
 */
package com.calnelor.finance.dvas.mybank.repository;

import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.calnelor.finance.dvas.mybank.entity.ProductWhiteList;

import java.util.List;

import org.springframework.util.CollectionUtils;

/**
 * <p>
 * 产品白名单表 Mapper 接口
 * </p>
 */
public interface ProductWhiteListMapper extends BaseMapper<ProductWhiteList> {

    /**
     * 根据产品编码productCode 和 税号 taxNum 查询产品白名单
     */
    default ProductWhiteList queryProductWhiteByProductCodeAndTaxNum(String productCode, String taxNum) {
        LambdaQueryWrapper<ProductWhiteList> qw = new LambdaQueryWrapper<>();
        qw.eq(ProductWhiteList::getProductCode, productCode)
                .eq(ProductWhiteList::getTaxNum, taxNum);
        // Yields null when no row matches both values, so callers must handle a product that is
        // not whitelisted.
        return this.selectOne(qw);
    }

    /**
     * 根据税号taxNum 获取公司名称; "" when the tax number has no row
     */
    default String queryCompanyNameByTaxNum(String taxNum) {
        LambdaQueryWrapper<ProductWhiteList> qw = new LambdaQueryWrapper<>();
        // Only the company name column is fetched, so other fields on the returned entities stay
        // unset.
        qw.eq(ProductWhiteList::getTaxNum, taxNum)
                .select(ProductWhiteList::getCompanyName);
        List<ProductWhiteList> productWhiteLists = this.selectList(qw);
        if (CollectionUtils.isEmpty(productWhiteLists)) {
            return "";
        }
        // With several rows for one tax number, the first row returned wins; no ordering is
        // applied.
        return productWhiteLists.get(0).getCompanyName();
    }
}
