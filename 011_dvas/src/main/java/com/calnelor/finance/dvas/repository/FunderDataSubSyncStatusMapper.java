/*
 * Looks up sync-status rows for a tax number, either all of them or only those whose handle time
 * falls inside a given range. Both methods build MyBatis-Plus lambda wrappers and return every
 * matching row.
 */
package com.calnelor.finance.dvas.repository;

import cn.hutool.core.date.DateTime;

import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.calnelor.finance.dvas.entity.FunderDataSubSyncStatus;

import java.util.List;

/**
 * <p>
 * 资方订阅数据接口处理状态 Mapper 接口
 * </p>
 *
 */
public interface FunderDataSubSyncStatusMapper extends BaseMapper<FunderDataSubSyncStatus> {

    default List<FunderDataSubSyncStatus> getFunderDataSubSyncStatusByTaxNum(String taxNum) {
        LambdaQueryWrapper<FunderDataSubSyncStatus> qw = new LambdaQueryWrapper<FunderDataSubSyncStatus>()
            .eq(FunderDataSubSyncStatus::getTaxNum, taxNum);
        return this.selectList(qw);
    }

    default List<FunderDataSubSyncStatus> getFunderDataSubSyncStatusByTime(String taxNum, DateTime startTime, DateTime endTime) {
        // Both bounds are inclusive: ge on startTime and le on endTime keep rows whose handle time
        // equals either end.
        LambdaQueryWrapper<FunderDataSubSyncStatus> qw = new LambdaQueryWrapper<FunderDataSubSyncStatus>()
            .eq(FunderDataSubSyncStatus::getTaxNum, taxNum)
            .ge(FunderDataSubSyncStatus::getHandleTime,startTime)
            .le(FunderDataSubSyncStatus::getHandleTime,endTime);
        return this.selectList(qw);
    }
}
