/*
 * Reads and deletes branch rows by company record id, on top of the inherited MyBatis-Plus CRUD.
 * Each default method builds a lambda wrapper with a single equality test on that id, so a read
 * and a delete for the same id cover the same rows.
 */
package com.calnelor.finance.dvas.common.repository.company;

import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.baomidou.mybatisplus.core.conditions.update.UpdateWrapper;
import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.calnelor.finance.dvas.common.entity.company.CompanyBranch;

import java.util.List;

import org.apache.ibatis.annotations.Param;

public interface CompanyBranchMapper extends BaseMapper<CompanyBranch> {

    Long getNextVersion(@Param("companyRecordId") Long companyRecordId, @Param("taxNum") String taxNum);

    default List<CompanyBranch> queryObjectByCompanyContext(Long companyRecordId) {
        QueryWrapper<CompanyBranch> queryWrapper = new QueryWrapper<>();
        queryWrapper.lambda().eq(CompanyBranch::getCompanyRecordId, companyRecordId);
        // Returns an empty list, not null, when the record has no branches.
        return selectList(queryWrapper);
    }

    default int deleteByCompanyRecordId(Long companyRecordId) {
        UpdateWrapper<CompanyBranch> queryWrapper = new UpdateWrapper<>();
        queryWrapper.lambda().eq(CompanyBranch::getCompanyRecordId, companyRecordId);
        // The wrapper only supplies the WHERE clause, and the result is the number of rows
        // removed, which is zero when none match.
        return delete(queryWrapper);
    }
}
