/*
 * Upserts employee rows identified by taxNum together with thirdNo. It counts matches first, then
 * inserts when none exist or updates every matching row otherwise.
 */
package com.calnelor.finance.dvas.common.repository.company;

import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.calnelor.finance.dvas.common.entity.company.CompanyEmployeeInfo;

import org.apache.ibatis.annotations.Param;

public interface CompanyEmployeeInfoMapper extends BaseMapper<CompanyEmployeeInfo> {

    Long getNextVersion(@Param("companyRecordId") Long companyRecordId, @Param("taxNum") String taxNum);

    default int insertOrUpdate(CompanyEmployeeInfo companyEmployeeInfo) {
        LambdaQueryWrapper<CompanyEmployeeInfo> queryWrapper = new LambdaQueryWrapper<CompanyEmployeeInfo>()
                .eq(CompanyEmployeeInfo::getTaxNum, companyEmployeeInfo.getTaxNum())
                .eq(CompanyEmployeeInfo::getThirdNo, companyEmployeeInfo.getThirdNo());
        int count = selectCount(queryWrapper);

        if (count == 0) {
            return insert(companyEmployeeInfo);
        } else {
            companyEmployeeInfo.setCreateTime(null);
            // These nulls change the caller's entity and, under the default not-null update
            // strategy, keep the stored creation fields unchanged.
            companyEmployeeInfo.setCreateBy(null);
            // Example: if two rows share the pair, count is 2 and both get overwritten.
            return update(companyEmployeeInfo, queryWrapper);
        }
    }
}
