/*
 * Stores CompanyTaxOweDetailInfo rows with a count-then-write upsert keyed on tax number plus id,
 * on top of BaseMapper's CRUD and a mapped getNextVersion statement.
 */
package com.calnelor.finance.dvas.repository.utter.company;

import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.calnelor.finance.dvas.entity.utter.company.CompanyTaxOweDetailInfo;

import org.apache.ibatis.annotations.Param;

public interface CompanyTaxOweDetailInfoMapper extends BaseMapper<CompanyTaxOweDetailInfo> {

    Long getNextVersion(@Param("companyRecordId") Long companyRecordId, @Param("taxNum") String taxNum);


    /**
     * 插入或者更新
     * @param companyTaxOweDetailInfo
     * @return
     */
    default int insertOrUpdate(CompanyTaxOweDetailInfo companyTaxOweDetailInfo){
        LambdaQueryWrapper<CompanyTaxOweDetailInfo> queryWrapper = new LambdaQueryWrapper<>();
        // Both conditions must match, so a row with the same id but another tax number counts as
        // absent and a new row is inserted.
        queryWrapper.eq(CompanyTaxOweDetailInfo::getTaxNum,companyTaxOweDetailInfo.getTaxNum()).eq(CompanyTaxOweDetailInfo::getId,companyTaxOweDetailInfo.getId());
        int count = selectCount(queryWrapper);
        if(count == 0){
            //不存在则插入
            return insert(companyTaxOweDetailInfo);
        }
        // Clearing the creation fields keeps the stored values, since MyBatis-Plus by default
        // leaves null entity fields out of the SET clause.
        companyTaxOweDetailInfo.setCreateTime(null);
        companyTaxOweDetailInfo.setCreateBy(null);
        return update(companyTaxOweDetailInfo,queryWrapper);
    }
}
