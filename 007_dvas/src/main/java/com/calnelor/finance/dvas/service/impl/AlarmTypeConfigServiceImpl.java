/*
 * Looks up the alarm settings for one alarm type and returns them as a DTO.
 */
package com.calnelor.finance.dvas.service.impl;

import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.calnelor.finance.dvas.dto.AlarmTypeConfigDto;
import com.calnelor.finance.dvas.entity.AlarmTypeConfig;
import com.calnelor.finance.dvas.repository.AlarmTypeConfigMapper;
import com.calnelor.finance.dvas.service.api.IAlarmTypeConfigService;

import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * 预警类型配置 (alarm_type_config)
 */
@Service
public class AlarmTypeConfigServiceImpl extends ServiceImpl<AlarmTypeConfigMapper, AlarmTypeConfig> implements IAlarmTypeConfigService {

    @Autowired
    private AlarmTypeConfigMapper alarmTypeConfigMapper;

    /**
     * 返回该类型的配置, 没有配置时返回 null
     */
    @Override
    public AlarmTypeConfigDto getAlarmTypeConfigByType(Integer type) {
        AlarmTypeConfig alarmTypeConfig = alarmTypeConfigMapper.getAlarmTypeConfigByType(type);
        if (alarmTypeConfig == null) {
            return null;
        }
        AlarmTypeConfigDto alarmTypeConfigDto = new AlarmTypeConfigDto();
        // The copy happens only after the null check, because copyProperties needs a non-null
        // source.
        BeanUtils.copyProperties(alarmTypeConfig, alarmTypeConfigDto);
        return alarmTypeConfigDto;
    }
}
