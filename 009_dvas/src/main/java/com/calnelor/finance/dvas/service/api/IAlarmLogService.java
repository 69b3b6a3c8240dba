/*
 * Alarm-log contract: entries are added as DTOs and looked up either by funder code, company,
 * alarm type and status, or by funder code, company and pull time, with paged listing,
 * status-based listing and a status update.
 */
package com.calnelor.finance.dvas.service.api;

import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.calnelor.finance.dvas.api.alarmLog.AlarmLogRequest;
import com.calnelor.finance.dvas.dto.AlarmLogDto;

import java.util.List;

public interface IAlarmLogService {
    /**
     * 添加预警日志
     * @param alarmLogDto
     * @return
     */
    Boolean addAlarmLog(AlarmLogDto alarmLogDto);

    /**
     * 查询预警日志
     * @param funderCode
     * @param companyId
     * @param alarmType
     * @param status
     * @return
     */
    AlarmLogDto queryRecordByCompanyIdAndFunderCode(String funderCode, Long companyId, Integer alarmType, Integer status);

    /**
     * Same funder code and company key as the type and status lookup, but matched on a pull time
     * passed as a String rather than a date type.
     */
    AlarmLogDto queryRecordByCompanyIdFunderCodePullTime(String funderCode, Long companyId, String pullTime);

    Page<AlarmLogDto> page(AlarmLogRequest request);

    List<AlarmLogDto> queryAlarmLogByStatus(Integer status);

    Boolean updateAlarmLogStatus(Long value);
}
