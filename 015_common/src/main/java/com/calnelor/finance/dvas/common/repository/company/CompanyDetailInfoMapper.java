/*
 * Keeps detail rows keyed by taxNum alone. The upsert counts the rows with that taxNum and then
 * inserts or overwrites them. The read by company record id expects at most one row.
 */
package com.calnelor.finance.dvas.common.repository.company;

import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.calnelor.finance.dvas.common.entity.company.CompanyDetailInfo;

import org.apache.ibatis.annotations.Param;

public interface CompanyDetailInfoMapper extends BaseMapper<CompanyDetailInfo> {

    Long getNextVersion(@Param("companyRecordId") Long companyRecordId, @Param("taxNum") String taxNum);

    default CompanyDetailInfo queryObjectByCompanyContext(Long companyRecordId) {
        QueryWrapper<CompanyDetailInfo> queryWrapper = new QueryWrapper<>();
        queryWrapper.lambda().eq(CompanyDetailInfo::getCompanyRecordId, companyRecordId);
        // Returns null when no row matches, and MyBatis-Plus throws if more than one row matches.
        return selectOne(queryWrapper);
    }

    default int insertOrUpdate(CompanyDetailInfo companyDetailInfo) {
        LambdaQueryWrapper<CompanyDetailInfo> queryWrapper = new LambdaQueryWrapper<CompanyDetailInfo>()
                .eq(CompanyDetailInfo::getTaxNum, companyDetailInfo.getTaxNum());
        int count = selectCount(queryWrapper);

        if (count == 0) {
            return insert(companyDetailInfo);
        } else {
            companyDetailInfo.setCreateTime(null);
            companyDetailInfo.setCreateBy(null);
            // With the default not-null field strategy the nulled createTime and createBy are left
            // out of the SET clause, so the stored creation audit values survive.
            return update(companyDetailInfo, queryWrapper);
        }
    }
}
