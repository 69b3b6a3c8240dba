/*
 * Looks up agreement information for a product through mapped SQL, returning AgreementInfoModel
 * rows rather than ProductAgreementRef entities.
 */
package com.calnelor.finance.dvas.repository;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.calnelor.finance.dvas.entity.ProductAgreementRef;
import com.calnelor.finance.dvas.model.AgreementInfoModel;

import java.util.List;

import org.apache.ibatis.annotations.Param;

/**
 * <p>
 * 产品协议关系 Mapper 接口
 * </p>
 */
public interface ProductAgreementRefMapper extends BaseMapper<ProductAgreementRef> {

    /**
     * Filters by product id, agreement type and esignRoute.
     */
    List<AgreementInfoModel> agreementByProductId(@Param("productId") Long productId, @Param(
            "type") Integer type, @Param("esignRoute") Integer esignRoute);

    /**
     * Uses the same three filters plus a code, and still returns a list.
     */
    List<AgreementInfoModel> agreementByCode(@Param("productId") Long productId, @Param(
            "type") Integer type, @Param("esignRoute") Integer esignRoute, @Param("code") String code);
}
