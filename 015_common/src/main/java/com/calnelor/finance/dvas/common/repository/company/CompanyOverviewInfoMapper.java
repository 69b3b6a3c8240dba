/*
 * Upserts overview rows keyed by taxNum plus thirdNo, choosing insert or update from a prior count
 * of matching rows.
 */
package com.calnelor.finance.dvas.common.repository.company;

import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.calnelor.finance.dvas.common.entity.company.CompanyOverviewInfo;

import org.apache.ibatis.annotations.Param;

public interface CompanyOverviewInfoMapper extends BaseMapper<CompanyOverviewInfo> {

    Long getNextVersion(@Param("companyRecordId") Long companyRecordId, @Param("taxNum") String taxNum);

    default int insertOrUpdate(CompanyOverviewInfo companyOverviewInfo) {
        LambdaQueryWrapper<CompanyOverviewInfo> queryWrapper = new LambdaQueryWrapper<CompanyOverviewInfo>()
                .eq(CompanyOverviewInfo::getTaxNum, companyOverviewInfo.getTaxNum())
                .eq(CompanyOverviewInfo::getThirdNo, companyOverviewInfo.getThirdNo());
        int count = selectCount(queryWrapper);

        if (count == 0) {
            return insert(companyOverviewInfo);
        } else {
            companyOverviewInfo.setCreateTime(null);
            // Clearing these on the passed-in object keeps them out of the SET clause under the
            // default not-null strategy, so the stored creation values remain. The caller sees the
            // nulls afterwards.
            companyOverviewInfo.setCreateBy(null);
            return update(companyOverviewInfo, queryWrapper);
        }
    }
}
