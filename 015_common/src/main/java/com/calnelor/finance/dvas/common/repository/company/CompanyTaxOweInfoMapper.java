/*
 * Upserts tax-owe rows matched by taxNum and id, deciding between insert and update from a count
 * of existing matches.
 */
package com.calnelor.finance.dvas.common.repository.company;

import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.calnelor.finance.dvas.common.entity.company.CompanyTaxOweInfo;

import org.apache.ibatis.annotations.Param;

public interface CompanyTaxOweInfoMapper extends BaseMapper<CompanyTaxOweInfo> {

    Long getNextVersion(@Param("companyRecordId") Long companyRecordId, @Param("taxNum") String taxNum);
    
    default int insertOrUpdate(CompanyTaxOweInfo companyTaxOweInfo) {
        LambdaQueryWrapper<CompanyTaxOweInfo> queryWrapper = new LambdaQueryWrapper<CompanyTaxOweInfo>()
                .eq(CompanyTaxOweInfo::getTaxNum, companyTaxOweInfo.getTaxNum())
                .eq(CompanyTaxOweInfo::getId, companyTaxOweInfo.getId());
        // A null taxNum or id never matches, so the count is zero and the entity is inserted.
        int count = selectCount(queryWrapper);

        if (count == 0) {
            return insert(companyTaxOweInfo);
        } else {
            companyTaxOweInfo.setCreateTime(null);
            companyTaxOweInfo.setCreateBy(null);
            // Example: one stored row with the same taxNum and id gives count 1, so this
            // overwrites it and skips the nulled createTime and createBy.
            return update(companyTaxOweInfo, queryWrapper);
        }
    }
}
