/*
 * Reads and removes equity-through rows for one company record id, alongside the inherited
 * MyBatis-Plus CRUD. The read and the delete use identical equality filters, so a delete clears
 * exactly the set the read would return.
 */
package com.calnelor.finance.dvas.common.repository.company;

import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.baomidou.mybatisplus.core.conditions.update.UpdateWrapper;
import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.calnelor.finance.dvas.common.entity.company.CompanyEquityThrough;

import java.util.List;

import org.apache.ibatis.annotations.Param;

public interface CompanyEquityThroughMapper extends BaseMapper<CompanyEquityThrough> {

    Long getNextVersion(@Param("companyRecordId") Long companyRecordId, @Param("taxNum") String taxNum);

    default List<CompanyEquityThrough> queryObjectByCompanyContext(Long companyRecordId) {
        QueryWrapper<CompanyEquityThrough> queryWrapper = new QueryWrapper<>();
        queryWrapper.lambda().eq(CompanyEquityThrough::getCompanyRecordId, companyRecordId);
        return selectList(queryWrapper);
    }

    default int deleteByCompanyRecordId(Long companyRecordId) {
        UpdateWrapper<CompanyEquityThrough> queryWrapper = new UpdateWrapper<>();
        queryWrapper.lambda().eq(CompanyEquityThrough::getCompanyRecordId, companyRecordId);
        // A null id compares as SQL = NULL, removes nothing and returns zero.
        return delete(queryWrapper);
    }
}
