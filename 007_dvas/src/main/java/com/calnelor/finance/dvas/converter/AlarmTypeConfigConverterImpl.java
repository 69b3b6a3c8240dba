/*
 * Spring component that copies an AlarmTypeConfig entity into a new AlarmTypeConfigDto, one setter
 * per field, including the audit times, the audit users and ext; a null input gives null.
 */
package com.calnelor.finance.dvas.converter;

import com.calnelor.finance.dvas.dto.AlarmTypeConfigDto;
import com.calnelor.finance.dvas.entity.AlarmTypeConfig;

import org.springframework.stereotype.Component;

@Component
public class AlarmTypeConfigConverterImpl implements AlarmTypeConfigConverter {

    @Override
    public AlarmTypeConfigDto alarmTypeConfig2Dto(AlarmTypeConfig alarmTypeConfig) {
        if ( alarmTypeConfig == null ) {
            return null;
        }

        AlarmTypeConfigDto alarmTypeConfigDto = new AlarmTypeConfigDto();

        // Values pass straight through with no conversion or validation, so a null source field
        // stays null in the DTO.
        alarmTypeConfigDto.setRecordId( alarmTypeConfig.getRecordId() );
        alarmTypeConfigDto.setType( alarmTypeConfig.getType() );
        alarmTypeConfigDto.setModeType( alarmTypeConfig.getModeType() );
        alarmTypeConfigDto.setTemplate( alarmTypeConfig.getTemplate() );
        // The audit timestamps and users are copied too, so the DTO shows the entity's stored
        // values rather than fresh ones.
        alarmTypeConfigDto.setCreateTime( alarmTypeConfig.getCreateTime() );
        alarmTypeConfigDto.setCreateBy( alarmTypeConfig.getCreateBy() );
        alarmTypeConfigDto.setUpdateTime( alarmTypeConfig.getUpdateTime() );
        alarmTypeConfigDto.setUpdateBy( alarmTypeConfig.getUpdateBy() );
        alarmTypeConfigDto.setExt( alarmTypeConfig.getExt() );

        return alarmTypeConfigDto;
    }
}
