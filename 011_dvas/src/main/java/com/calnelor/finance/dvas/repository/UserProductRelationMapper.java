package com.calnelor.finance.dvas.repository;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.calnelor.finance.dvas.entity.UserProductRelation;

/**
 * <p>
 * 用户关联产品 Mapper 接口
 * </p>
 *
 */
public interface UserProductRelationMapper extends BaseMapper<UserProductRelation> {

}
