/*
 * Reads pull-log rows for one funder record and tax number through MyBatis-Plus lambda wrappers,
 * newest creation time first. One query lets the caller append a raw SQL tail, and the other keeps
 * only rows of one pull status created within the past year. selectRecentTime has no default body,
 * so MyBatis binds it through its two named parameters.
 */
package com.calnelor.finance.dvas.repository;

import cn.hutool.core.date.DateField;
import cn.hutool.core.date.DateUtil;
import cn.hutool.core.util.StrUtil;

import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.calnelor.finance.dvas.entity.DataTransLog;

import java.util.Date;
import java.util.List;

import org.apache.ibatis.annotations.Param;

/**
 * <p>
 * 数据拉取接口日志表 Mapper 接口
 * </p>
 *
 */
public interface DataTransLogMapper extends BaseMapper<DataTransLog> {

    Date selectRecentTime(@Param("funderRecordId") Long funderRecordId,
                          @Param("taxNum") String taxNum);

    default List<DataTransLog> getLog(Long funderRecordId, String taxNum, String last) {
        LambdaQueryWrapper<DataTransLog> qw = new LambdaQueryWrapper<DataTransLog>()
                .eq(DataTransLog::getFunderRecordId, funderRecordId)
                .eq(DataTransLog::getTaxNum, taxNum)
                .orderByDesc(DataTransLog::getCreateTime);
        // The string in last is appended verbatim after ORDER BY, so a tail such as "limit 1"
        // keeps only the newest row; a null or blank value leaves the query unlimited.
        if (StrUtil.isNotBlank(last)) {
            qw.last(last);
        }
        return this.selectList(qw);
    }

    default List<DataTransLog> getLogByStatus(Long funderRecordId, String taxNum, Integer pullStatus) {
        // The window starts from the current time on each call: DateUtil.offset moves now back one
        // year, and gt makes that boundary exclusive.
        LambdaQueryWrapper<DataTransLog> qw = new LambdaQueryWrapper<DataTransLog>()
                .eq(DataTransLog::getFunderRecordId, funderRecordId)
                .eq(DataTransLog::getTaxNum, taxNum)
                .eq(DataTransLog::getPullStatus, pullStatus)
                .gt(DataTransLog::getCreateTime, DateUtil.offset(new Date(),DateField.YEAR,-1))
                .orderByDesc(DataTransLog::getCreateTime);
        return this.selectList(qw);
    }
}
