/*
 * Mapper for ProductInfoRef rows, with one extra single-value lookup.
 */
package com.calnelor.finance.dvas.repository;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.calnelor.finance.dvas.entity.ProductInfoRef;

import org.apache.ibatis.annotations.Param;

/**
 * <p>
 * 产品信息 Mapper 接口
 * </p>
 */
public interface ProductInfoRefMapper extends BaseMapper<ProductInfoRef> {

    /**
     * Returns one String for the given recordId, or null when no row matches.
     */
    String selectTransTypeByProductId(@Param("recordId") Long recordId);
}
