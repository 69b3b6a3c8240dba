package com.calnelor.finance.dvas.converter;

import cn.hutool.core.util.StrUtil;

import com.calnelor.finance.dvas.dto.AlarmTypeConfigDto;
import com.calnelor.finance.dvas.entity.AlarmTypeConfig;

import org.mapstruct.Mapper;

/**
 * @description: Dto与实体互转
 */
@Mapper(componentModel = "spring", imports = {StrUtil.class})
public interface AlarmTypeConfigConverter {

    /**
     * AlarmTypeConfig警告类型实体对应的DTO转换
     * @param alarmTypeConfig
     * @return
     */
    AlarmTypeConfigDto alarmTypeConfig2Dto(AlarmTypeConfig alarmTypeConfig);

}
