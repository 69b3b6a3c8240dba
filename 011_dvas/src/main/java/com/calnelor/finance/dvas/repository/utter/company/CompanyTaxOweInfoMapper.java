/*
 * Upserts CompanyTaxOweInfo rows: insertOrUpdate counts rows matching the entity's taxNum and id,
 * inserts when there are none, and otherwise updates the matching rows; getNextVersion is a mapped
 * statement keyed by company record id and tax number.
 */
package com.calnelor.finance.dvas.repository.utter.company;

import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.calnelor.finance.dvas.entity.utter.company.CompanyTaxOweInfo;

import org.apache.ibatis.annotations.Param;

public interface CompanyTaxOweInfoMapper extends BaseMapper<CompanyTaxOweInfo> {

    Long getNextVersion(@Param("companyRecordId") Long companyRecordId, @Param("taxNum") String taxNum);


    /**
     * 插入或者更新
     * @param companyTaxOweInfo
     * @return
     */
    default int insertOrUpdate(CompanyTaxOweInfo companyTaxOweInfo){
        LambdaQueryWrapper<CompanyTaxOweInfo> queryWrapper = new LambdaQueryWrapper<>();
        queryWrapper.eq(CompanyTaxOweInfo::getTaxNum,companyTaxOweInfo.getTaxNum()).eq(CompanyTaxOweInfo::getId,companyTaxOweInfo.getId());
        // With a null id the equality can never match, so the call inserts.
        int count = selectCount(queryWrapper);
        if(count == 0){
            //不存在则插入
            return insert(companyTaxOweInfo);
        }
        companyTaxOweInfo.setCreateTime(null);
        companyTaxOweInfo.setCreateBy(null);
        // The same wrapper serves as the WHERE condition, so the update hits the rows the count
        // matched.
        return update(companyTaxOweInfo,queryWrapper);
    }
}
