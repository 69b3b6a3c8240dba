/*
 * Stores and reads alarm log entries through the mapper. A new entry gets default timestamps, and
 * the generated id is written back into the caller's DTO. Marking an entry handled is a partial
 * update by id. Some reads pass straight through to mapper queries that already return DTOs.
 * Others convert entities one by one with a property copy, and paging sorts newest first.
 */
package com.calnelor.finance.dvas.service.impl;

import com.alibaba.fastjson.JSON;
import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.calnelor.finance.dvas.api.alarmLog.AlarmLogRequest;
import com.calnelor.finance.dvas.dto.AlarmLogDto;
import com.calnelor.finance.dvas.entity.AlarmLog;
import com.calnelor.finance.dvas.enums.AlarmStatusEnum;
import com.calnelor.finance.dvas.repository.AlarmLogMapper;
import com.calnelor.finance.dvas.service.api.IAlarmLogService;
import com.calnelor.finance.dvas.util.DateUtil;

import java.util.List;
import java.util.stream.Collectors;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * 预警日志 (alarm_log)
 */
@Service
public class AlarmLogServiceImpl extends ServiceImpl<AlarmLogMapper, AlarmLog> implements IAlarmLogService {
    private static final Logger log = LoggerFactory.getLogger(AlarmLogServiceImpl.class);

    @Autowired
    private AlarmLogMapper alarmLogMapper;

    @Override
    public Boolean addAlarmLog(AlarmLogDto alarmLogDto) {
        log.info("[添加预警日志] alarmLogDto:{}", JSON.toJSONString(alarmLogDto));
        AlarmLog alarmLog = new AlarmLog();
        BeanUtils.copyProperties(alarmLogDto, alarmLog);
        // A create time supplied by the caller is kept; the current time is used only when it is
        // absent.
        if (alarmLog.getCreateTime() == null) {
            alarmLog.setCreateTime(DateUtil.getLocalDateTime());
        }
        // Update time defaults to the create time, so a fresh row has the two equal.
        if (alarmLog.getUpdateTime() == null) {
            alarmLog.setUpdateTime(alarmLog.getCreateTime());
        }
        int size = alarmLogMapper.insert(alarmLog);
        // After the insert, MyBatis-Plus fills the generated key on the entity. Copying it back
        // lets the caller read the new id from its own DTO.
        alarmLogDto.setRecordId(alarmLog.getRecordId());
        return size == 1;
    }

    @Override
    public AlarmLogDto queryRecordByCompanyIdAndFunderCode(String funderCode, Long companyId, Integer alarmType, Integer status) {
        // Note the parameter order: funderCode comes before companyId, although the method name
        // lists company first.
        return alarmLogMapper.queryRecordByCompanyIdAndFunderCode(funderCode, companyId, alarmType, status);
    }

    @Override
    public AlarmLogDto queryRecordByCompanyIdFunderCodePullTime(String funderCode, Long companyId, String pullTime) {
        return alarmLogMapper.queryRecordByCompanyIdFunderCodePullTime(funderCode, companyId, pullTime);
    }

    /**
     * 按创建时间倒序分页
     */
    @Override
    public Page<AlarmLogDto> page(AlarmLogRequest request) {
        // The request's current and size define the page. Ordering by create time descending puts
        // the newest alarms first.
        Page<AlarmLog> alarmLogPage = alarmLogMapper.selectPage(new Page<>(request.getCurrent(), request.getSize()),
                new LambdaQueryWrapper<AlarmLog>().orderByDesc(AlarmLog::getCreateTime));
        // The DTO page is rebuilt with the same current, size and total, so the paging metadata
        // survives the conversion.
        Page<AlarmLogDto> result = new Page<>(alarmLogPage.getCurrent(), alarmLogPage.getSize(), alarmLogPage.getTotal());
        result.setRecords(alarmLogPage.getRecords().stream().map(this::toDto).collect(Collectors.toList()));
        return result;
    }

    @Override
    public List<AlarmLogDto> queryAlarmLogByStatus(Integer status) {
        return alarmLogMapper.queryRecordByStatus(status).stream().map(this::toDto).collect(Collectors.toList());
    }

    /**
     * 把预警日志置为已处理
     */
    @Override
    public Boolean updateAlarmLogStatus(Long value) {
        // Only id, status and update time are set. Under MyBatis-Plus's default not-null field
        // strategy, updateById leaves every other column unchanged.
        AlarmLog alarmLog = new AlarmLog();
        alarmLog.setRecordId(value);
        alarmLog.setStatus(AlarmStatusEnum.HAD_HANDLE.getType());
        alarmLog.setUpdateTime(DateUtil.getLocalDateTime());
        int size = alarmLogMapper.updateById(alarmLog);
        log.info("[更新预警日志为已处理] recordId:{}, size:{}", value, size);
        // Returns false when no row has the given id.
        return size == 1;
    }

    private AlarmLogDto toDto(AlarmLog alarmLog) {
        AlarmLogDto alarmLogDto = new AlarmLogDto();
        BeanUtils.copyProperties(alarmLog, alarmLogDto);
        return alarmLogDto;
    }
}
