/*
 * Upserts tax-owe detail rows matched on taxNum and id. It counts matches first, then inserts when
 * there are none or updates every matching row otherwise.
 */
package com.calnelor.finance.dvas.common.repository.company;

import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.calnelor.finance.dvas.common.entity.company.CompanyTaxOweDetailInfo;

import org.apache.ibatis.annotations.Param;

public interface CompanyTaxOweDetailInfoMapper extends BaseMapper<CompanyTaxOweDetailInfo> {

    Long getNextVersion(@Param("companyRecordId") Long companyRecordId, @Param("taxNum") String taxNum);
    
    default int insertOrUpdate(CompanyTaxOweDetailInfo companyTaxOweDetailInfo) {
        LambdaQueryWrapper<CompanyTaxOweDetailInfo> queryWrapper = new LambdaQueryWrapper<CompanyTaxOweDetailInfo>()
                .eq(CompanyTaxOweDetailInfo::getTaxNum, companyTaxOweDetailInfo.getTaxNum())
                .eq(CompanyTaxOweDetailInfo::getId, companyTaxOweDetailInfo.getId());
        // A null taxNum or id compares as = NULL and counts zero, so such entities are always
        // inserted.
        int count = selectCount(queryWrapper);

        if (count == 0) {
            return insert(companyTaxOweDetailInfo);
        } else {
            // These are nulled on the caller's object so that the default not-null strategy leaves
            // them out of the update and the stored creation values remain.
            companyTaxOweDetailInfo.setCreateTime(null);
            companyTaxOweDetailInfo.setCreateBy(null);
            return update(companyTaxOweDetailInfo, queryWrapper);
        }
    }
}
