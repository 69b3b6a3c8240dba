/*
 * Upserts the short-form company registration rows keyed on tax number plus third number.
 * insertOrUpdate runs a count and then either inserts or updates through the wrapper it counted
 * with. getNextVersion has no body and MyBatis binds it to a mapped statement by name.
 */
package com.calnelor.finance.dvas.repository.utter.company;

import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.calnelor.finance.dvas.entity.utter.company.CompanyOverviewInfo;

import org.apache.ibatis.annotations.Param;

/**
 * 企业信息简单信息(基础信息—工商信息)
 */
public interface CompanyOverviewInfoMapper extends BaseMapper<CompanyOverviewInfo> {

    /**
     * 查询指定企业和税号的最新版本
     * @param companyRecordId 企业id
     * @param taxNum  税号
     * @return Long
     */
    Long getNextVersion(@Param("companyRecordId") Long companyRecordId, @Param("taxNum") String taxNum);

    default int insertOrUpdate(CompanyOverviewInfo companyOverviewInfo) {
        // Both taxNum and thirdNo must match; a row with the same tax number but a different third
        // number counts as new and is inserted.
        LambdaQueryWrapper<CompanyOverviewInfo> queryWrapper = new LambdaQueryWrapper<CompanyOverviewInfo>()
                .eq(CompanyOverviewInfo::getTaxNum, companyOverviewInfo.getTaxNum())
                .eq(CompanyOverviewInfo::getThirdNo, companyOverviewInfo.getThirdNo());
        int count = selectCount(queryWrapper);
        if (count == 0) {
            return insert(companyOverviewInfo);
        }
        // Nulling these fields lets the update, which skips nulls by default, preserve the
        // original creation data.
        companyOverviewInfo.setCreateTime(null);
        companyOverviewInfo.setCreateBy(null);
        // Returns the number of rows updated; every row matching the key pair receives the new
        // values.
        return update(companyOverviewInfo, queryWrapper);
    }
}
