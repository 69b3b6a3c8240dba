/*
 * Lists publish modules that have not been deleted, through a MyBatis-Plus wrapper over
 * PublishModule.
 */
package com.calnelor.finance.dvas.repository;

import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.calnelor.finance.dvas.entity.PublishModule;
import com.calnelor.finance.dvas.enums.DeleteFlagEnum;

import java.util.List;

/**
 * <p>
 * 发布模块表 Mapper 接口
 * </p>
 *
 */
public interface PublishModuleMapper extends BaseMapper<PublishModule> {

    /**
     * Applies no status filter and no ordering, so every live module comes back in database order.
     */
    default List<PublishModule> queryPublishModuleList() {
        LambdaQueryWrapper<PublishModule> qw = new LambdaQueryWrapper<>();
        qw.eq(PublishModule::getDeleteFlag, DeleteFlagEnum.NORMAL.getFlag());
        return this.selectList(qw);
    }
}
