/*
 * Mapper for repayment records, adding one batch lookup of records by loan id on top of the
 * inherited CRUD methods.
 */
package com.calnelor.finance.dvas.repository;

import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.calnelor.finance.dvas.entity.RefundInfo;

import java.util.List;

/**
 * <p>
 * 回款信息 Mapper 接口
 * </p>
 *
 */
public interface RefundInfoMapper extends BaseMapper<RefundInfo> {

    default List<RefundInfo> queryLoanIdsRecord(List<Long> loanIds) {
        LambdaQueryWrapper<RefundInfo> qw = new LambdaQueryWrapper<>();
        // The lambda getter supplies the column name, so the filter matches rows whose loan record
        // id is in the given list.
        qw.in(RefundInfo::getLoanRecordId, loanIds);
        return selectList(qw);
    }
}
