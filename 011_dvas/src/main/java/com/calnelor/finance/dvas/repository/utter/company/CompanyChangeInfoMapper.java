/*
 * Reads and deletes business change records linked to a company record id. getNextVersion is bound
 * by MyBatis to a mapped statement by name and receives companyRecordId and taxNum under those
 * parameter names. Both default methods filter on companyRecordId alone and run through the
 * inherited BaseMapper methods.
 */
package com.calnelor.finance.dvas.repository.utter.company;

import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.baomidou.mybatisplus.core.conditions.update.UpdateWrapper;
import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.calnelor.finance.dvas.entity.utter.company.CompanyChangeInfo;

import java.util.List;

import org.apache.ibatis.annotations.Param;

/**
 * 企业信息-工商变更表
 */
public interface CompanyChangeInfoMapper extends BaseMapper<CompanyChangeInfo> {

    /**
     * 查询指定企业和税号的最新版本
     * @param companyRecordId 企业id
     * @param taxNum  税号
     * @return Long
     */
    Long getNextVersion(@Param("companyRecordId") Long companyRecordId, @Param("taxNum") String taxNum);

    default List<CompanyChangeInfo> queryObjectByCompanyContext(Long companyRecordId) {
        QueryWrapper<CompanyChangeInfo> queryWrapper = new QueryWrapper<>();
        // Equality on companyRecordId returns all change rows of that company record, or an empty
        // list when there are none.
        queryWrapper.lambda().eq(CompanyChangeInfo::getCompanyRecordId, companyRecordId);
        return selectList(queryWrapper);
    }

    default int deleteByCompanyRecordId(Long companyRecordId) {
        // No SET clause is added, so delete only uses this wrapper's WHERE condition on
        // companyRecordId.
        UpdateWrapper<CompanyChangeInfo> queryWrapper = new UpdateWrapper<>();
        queryWrapper.lambda().eq(CompanyChangeInfo::getCompanyRecordId, companyRecordId);
        // Result is the count of deleted change rows.
        return delete(queryWrapper);
    }
}
