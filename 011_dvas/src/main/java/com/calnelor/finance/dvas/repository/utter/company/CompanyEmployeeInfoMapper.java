/*
 * Upserts company employee rows keyed on tax number plus third number. insertOrUpdate counts
 * matches with a wrapper, inserts when there are none, and otherwise reuses the same wrapper for
 * the update. getNextVersion is a bodiless method that MyBatis binds to a mapped statement by
 * name.
 */
package com.calnelor.finance.dvas.repository.utter.company;

import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.calnelor.finance.dvas.entity.utter.company.CompanyEmployeeInfo;

import org.apache.ibatis.annotations.Param;

/**
 * 企业员工信息表
 */
public interface CompanyEmployeeInfoMapper extends BaseMapper<CompanyEmployeeInfo> {

    /**
     * 查询指定企业和税号的最新版本
     *
     * @param companyRecordId 企业id
     * @param taxNum          税号
     * @return Long
     */
    Long getNextVersion(@Param("companyRecordId") Long companyRecordId, @Param("taxNum") String taxNum);

    default int insertOrUpdate(CompanyEmployeeInfo companyEmployeeInfo) {
        // The wrapper built here serves both as the existence check and as the update's WHERE
        // clause, so both steps target the same rows.
        LambdaQueryWrapper<CompanyEmployeeInfo> queryWrapper = new LambdaQueryWrapper<CompanyEmployeeInfo>()
                .eq(CompanyEmployeeInfo::getTaxNum, companyEmployeeInfo.getTaxNum())
                .eq(CompanyEmployeeInfo::getThirdNo, companyEmployeeInfo.getThirdNo());
        int count = selectCount(queryWrapper);
        if (count == 0) {
            return insert(companyEmployeeInfo);
        }
        // Creation fields are nulled so the null-skipping update leaves the stored creator and
        // creation time unchanged.
        companyEmployeeInfo.setCreateTime(null);
        companyEmployeeInfo.setCreateBy(null);
        return update(companyEmployeeInfo, queryWrapper);
    }
}
