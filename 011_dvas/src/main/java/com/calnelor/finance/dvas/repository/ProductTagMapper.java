/*
 * Looks up and deletes the tag rows attached to a product through MyBatis-Plus wrappers over
 * ProductTag.
 */
package com.calnelor.finance.dvas.repository;

import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.calnelor.finance.dvas.entity.ProductTag;

import java.util.List;
import java.util.stream.Collectors;

/**
 * <p>
 * 产品信息tag表 Mapper 接口
 * </p>
 *
 */
public interface ProductTagMapper extends BaseMapper<ProductTag> {

    /**
     * 根据productRecordId 查找
     * @param productRecordId
     * @return
     */
    default List<String> queryTagNameByProductId(Long productRecordId) {
        LambdaQueryWrapper<ProductTag> qw = new LambdaQueryWrapper<>();
        qw.eq(ProductTag::getProductRecordId, productRecordId);
        // Only tag names are kept, in the order the database returns them; a product with no tags
        // gives an empty list, and duplicate names stay duplicated.
        return this.selectList(qw).stream()
                .map(ProductTag::getTagName)
                .collect(Collectors.toList());
    }

    default int deleteTagByProductId(Long productRecordId) {
        LambdaQueryWrapper<ProductTag> qw = new LambdaQueryWrapper<>();
        qw.eq(ProductTag::getProductRecordId, productRecordId);
        // Returns the number of tag rows removed.
        return this.delete(qw);
    }
}
