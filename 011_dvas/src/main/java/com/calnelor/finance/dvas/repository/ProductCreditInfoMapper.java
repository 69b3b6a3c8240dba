/*
 * Declares the MyBatis-Plus mapper for product credit records: the inherited BaseMapper gives the
 * generic CRUD calls, and four lookups each return one record by record ids.
 */
package com.calnelor.finance.dvas.repository;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.calnelor.finance.dvas.entity.ProductCreditInfo;

import org.apache.ibatis.annotations.Param;

/**
 * <p>
 * product_credit_info Mapper 接口
 * </p>
 *
 */
public interface ProductCreditInfoMapper extends BaseMapper<ProductCreditInfo> {


    ProductCreditInfo queryProductCreditInfoByCenterConsumerRecordId(@Param("centerConsumerRecordId") Long centerConsumerRecordId);

    /**
     * The consumer id comes first and the product id second, the reverse of the method name's
     * order.
     */
    ProductCreditInfo queryByProductRecordIdAndConsumerRecordId(@Param("centerConsumerRecordId") Long centerConsumerRecordId,@Param("productRecordId") Long productRecordId);

    /**
     * The product id comes first and the funder id second.
     */
    ProductCreditInfo queryByProductRecordIdAndFunderRecordId(@Param("productRecordId") Long productRecordId,@Param("funderRecordId") Long funderRecordId);

    ProductCreditInfo queryByProductRecordId(@Param("productRecordId") Long productRecordId);

}
