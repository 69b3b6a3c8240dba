/*
 * Declares a Spring-managed MapStruct mapper from AlarmLogDto to the AlarmLog entity, with a
 * default helper that fills a missing timestamp with the current time.
 */
package com.calnelor.finance.dvas.converter;

import cn.hutool.core.util.StrUtil;

import com.calnelor.finance.dvas.dto.AlarmLogDto;
import com.calnelor.finance.dvas.entity.AlarmLog;

import java.time.LocalDateTime;

import org.mapstruct.Mapper;
import org.mapstruct.Mapping;
import org.mapstruct.Mappings;

/**
 * @description: DTO与实体转换接口
 */
@Mapper(componentModel = "spring", imports = {StrUtil.class})
public interface AlarmConverter {

    /**
     * 报警实体DTO转换成AlarmLog报警日志实体类
     * @param alarmLogDto
     * @return
     */
    @Mappings(
            {
                    // createTime is always stamped with the current time because null is passed
                    // in. updateTime keeps the DTO value and falls back to now only when that
                    // value is absent.
                    @Mapping(source = "funderCode", target = "funderCode"),
                    @Mapping(target = "createTime", expression = "java(convertLocalDate(null))"),
                    @Mapping(target = "updateTime", expression = "java(convertLocalDate(alarmLogDto.getUpdateTime()))")
            }
    )
    AlarmLog alarmDto2AlarmLog(AlarmLogDto alarmLogDto);

    // Returns the given time unchanged, or LocalDateTime.now() when it is null.
    default LocalDateTime convertLocalDate(LocalDateTime localDateTime){
        if(localDateTime==null){
            return LocalDateTime.now();
        }else{
            return localDateTime;
        }
    }
}
