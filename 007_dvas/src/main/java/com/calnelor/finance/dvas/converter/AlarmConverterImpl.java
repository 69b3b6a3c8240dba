/*
 * Spring component implementing AlarmConverter: it copies each matching field of AlarmLogDto into
 * a new AlarmLog and sets both timestamps through convertLocalDate.
 */
package com.calnelor.finance.dvas.converter;

import com.calnelor.finance.dvas.dto.AlarmLogDto;
import com.calnelor.finance.dvas.entity.AlarmLog;

import org.springframework.stereotype.Component;

@Component
public class AlarmConverterImpl implements AlarmConverter {

    @Override
    public AlarmLog alarmDto2AlarmLog(AlarmLogDto alarmLogDto) {
        if ( alarmLogDto == null ) {
            return null;
        }

        AlarmLog alarmLog = new AlarmLog();

        alarmLog.setFunderCode( alarmLogDto.getFunderCode() );
        alarmLog.setPullTime( alarmLogDto.getPullTime() );
        alarmLog.setRecordId( alarmLogDto.getRecordId() );
        alarmLog.setCompanyRecordId( alarmLogDto.getCompanyRecordId() );
        alarmLog.setType( alarmLogDto.getType() );
        alarmLog.setContent( alarmLogDto.getContent() );
        alarmLog.setStatus( alarmLogDto.getStatus() );
        alarmLog.setCreateBy( alarmLogDto.getCreateBy() );
        alarmLog.setUpdateBy( alarmLogDto.getUpdateBy() );
        alarmLog.setExt( alarmLogDto.getExt() );
        // updateTime comes from the DTO when present and is now otherwise. createTime ignores any
        // DTO value and is always the current time. Each calls now() separately, so the two can
        // differ slightly when updateTime is missing.
        alarmLog.setUpdateTime( convertLocalDate(alarmLogDto.getUpdateTime()) );
        alarmLog.setCreateTime(convertLocalDate(null));

        return alarmLog;
    }
}
