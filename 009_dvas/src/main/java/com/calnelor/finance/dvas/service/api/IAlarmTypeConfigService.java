/*
 * Contract that resolves the alarm configuration for one alarm type code, returned as a DTO.
 */
package com.calnelor.finance.dvas.service.api;

import com.calnelor.finance.dvas.dto.AlarmTypeConfigDto;

public interface IAlarmTypeConfigService {
    /**
     * 根据预警类型查询预警配置
     * @param type
     * @return
     */
    AlarmTypeConfigDto getAlarmTypeConfigByType(Integer type);
}
