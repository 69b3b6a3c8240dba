/*
 * Lists and deletes change-info rows tied to one company record id, alongside the inherited
 * MyBatis-Plus CRUD. Both default methods share the same single equality filter, so a delete
 * removes exactly what a read returns.
 */
package com.calnelor.finance.dvas.common.repository.company;

import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.baomidou.mybatisplus.core.conditions.update.UpdateWrapper;
import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.calnelor.finance.dvas.common.entity.company.CompanyChangeInfo;

import java.util.List;

import org.apache.ibatis.annotations.Param;

public interface CompanyChangeInfoMapper extends BaseMapper<CompanyChangeInfo> {

    Long getNextVersion(@Param("companyRecordId") Long companyRecordId, @Param("taxNum") String taxNum);

    default List<CompanyChangeInfo> queryObjectByCompanyContext(Long companyRecordId) {
        QueryWrapper<CompanyChangeInfo> queryWrapper = new QueryWrapper<>();
        queryWrapper.lambda().eq(CompanyChangeInfo::getCompanyRecordId, companyRecordId);
        return selectList(queryWrapper);
    }

    default int deleteByCompanyRecordId(Long companyRecordId) {
        UpdateWrapper<CompanyChangeInfo> queryWrapper = new UpdateWrapper<>();
        queryWrapper.lambda().eq(CompanyChangeInfo::getCompanyRecordId, companyRecordId);
        return delete(queryWrapper);
    }
}
