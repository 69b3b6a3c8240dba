/*
 * Fetches and deletes partner rows for one company record id, beside the inherited MyBatis-Plus
 * CRUD, and both default methods use the same single equality filter.
 */
package com.calnelor.finance.dvas.common.repository.company;

import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.baomidou.mybatisplus.core.conditions.update.UpdateWrapper;
import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.calnelor.finance.dvas.common.entity.company.CompanyPartner;

import java.util.List;

import org.apache.ibatis.annotations.Param;

public interface CompanyPartnerMapper extends BaseMapper<CompanyPartner> {

    Long getNextVersion(@Param("companyRecordId") Long companyRecordId, @Param("taxNum") String taxNum);

    default List<CompanyPartner> queryObjectByCompanyContext(Long companyRecordId) {
        QueryWrapper<CompanyPartner> queryWrapper = new QueryWrapper<>();
        queryWrapper.lambda().eq(CompanyPartner::getCompanyRecordId, companyRecordId);
        // An id with no partners yields an empty list rather than null.
        return selectList(queryWrapper);
    }

    default int deleteByCompanyRecordId(Long companyRecordId) {
        UpdateWrapper<CompanyPartner> queryWrapper = new UpdateWrapper<>();
        queryWrapper.lambda().eq(CompanyPartner::getCompanyRecordId, companyRecordId);
        // Returns the count of deleted rows, and the UpdateWrapper here serves only as the WHERE
        // condition.
        return delete(queryWrapper);
    }
}
