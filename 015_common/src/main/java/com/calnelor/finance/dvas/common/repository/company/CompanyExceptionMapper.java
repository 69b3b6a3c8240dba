/*
 * Lists and deletes exception rows that belong to a company record id, on top of the inherited
 * MyBatis-Plus CRUD. Each default method filters by a single equality on companyRecordId.
 */
package com.calnelor.finance.dvas.common.repository.company;

import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.baomidou.mybatisplus.core.conditions.update.UpdateWrapper;
import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.calnelor.finance.dvas.common.entity.company.CompanyException;

import java.util.List;

import org.apache.ibatis.annotations.Param;

public interface CompanyExceptionMapper extends BaseMapper<CompanyException> {

    Long getNextVersion(@Param("companyRecordId") Long companyRecordId, @Param("taxNum") String taxNum);

    default List<CompanyException> queryObjectByCompanyContext(Long companyRecordId) {
        QueryWrapper<CompanyException> queryWrapper = new QueryWrapper<>();
        queryWrapper.lambda().eq(CompanyException::getCompanyRecordId, companyRecordId);
        return selectList(queryWrapper);
    }

    default int deleteByCompanyRecordId(Long companyRecordId) {
        UpdateWrapper<CompanyException> queryWrapper = new UpdateWrapper<>();
        queryWrapper.lambda().eq(CompanyException::getCompanyRecordId, companyRecordId);
        return delete(queryWrapper);
    }
}
