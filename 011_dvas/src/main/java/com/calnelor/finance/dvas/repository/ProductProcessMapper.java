/*
 * Reads and clears the process steps stored for a product, using MyBatis-Plus wrappers over the
 * ProductProcess entity.
 */
package com.calnelor.finance.dvas.repository;

import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.calnelor.finance.dvas.entity.ProductProcess;

import java.util.List;

/**
 * <p>
 * 产品信息流程表 Mapper 接口
 * </p>
 *
 */
public interface ProductProcessMapper extends BaseMapper<ProductProcess> {

    /**
     * 通过产品id 获取产品流程
     * @param productRecordId
     * @return
     */
    default List<ProductProcess> queryProductProcessList(Long productRecordId) {
        LambdaQueryWrapper<ProductProcess> qw = new LambdaQueryWrapper<>();
        // The lowest sort value comes first, so callers receive the steps in their configured
        // sequence.
        qw.eq(ProductProcess::getProductRecordId, productRecordId)
                .orderByAsc(ProductProcess::getSort);
        return this.selectList(qw);
    }

    /**
     * 根据productRecordId 清除数据
     * @param productRecordId
     * @return
     */
    default int deleteByProductId(Long productRecordId) {
        LambdaQueryWrapper<ProductProcess> qw = new LambdaQueryWrapper<>();
        qw.eq(ProductProcess::getProductRecordId, productRecordId);
        // Removes every step row of the product and returns how many rows were deleted, or 0 when
        // there were none.
        return this.delete(qw);
    }

}
