/*
 * Fetches the alarm type configuration for a type code.
 */
package com.calnelor.finance.dvas.repository;

import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.calnelor.finance.dvas.entity.AlarmTypeConfig;

/**
 * <p>
 *  Mapper 接口
 * </p>
 *
 */
public interface AlarmTypeConfigMapper extends BaseMapper<AlarmTypeConfig> {

    /**
     * selectOne returns null when no row has the type and raises an error when more than one does,
     * so the type must be unique.
     */
    default  AlarmTypeConfig getAlarmTypeConfigByType(Integer type){
       LambdaQueryWrapper<AlarmTypeConfig> lambdaQueryWrapper = new LambdaQueryWrapper<AlarmTypeConfig>()
               .eq(AlarmTypeConfig::getType, type);
        return selectOne(lambdaQueryWrapper);
    }

}
