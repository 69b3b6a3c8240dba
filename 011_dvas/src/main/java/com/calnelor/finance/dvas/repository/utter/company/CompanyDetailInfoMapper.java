/*
 * Reads and upserts detailed business registration rows. queryObjectByCompanyContext looks up one
 * row by company record id, while insertOrUpdate keys on tax number alone, counting matches before
 * choosing insert or update. getNextVersion has no body and MyBatis binds it to a mapped statement
 * by name.
 */
package com.calnelor.finance.dvas.repository.utter.company;

import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.calnelor.finance.dvas.entity.utter.company.CompanyDetailInfo;

import org.apache.ibatis.annotations.Param;

/**
 * 企业信息(基础信息—工商信息)
 */
public interface CompanyDetailInfoMapper extends BaseMapper<CompanyDetailInfo> {

    /**
     * 查询指定企业和税号的最新版本
     * @param companyRecordId 企业id
     * @param taxNum  税号
     * @return Long
     */
    Long getNextVersion(@Param("companyRecordId") Long companyRecordId, @Param("taxNum") String taxNum);

    default CompanyDetailInfo queryObjectByCompanyContext(Long companyRecordId) {
        QueryWrapper<CompanyDetailInfo> queryWrapper = new QueryWrapper<>();
        queryWrapper.lambda().eq(CompanyDetailInfo::getCompanyRecordId, companyRecordId);
        // selectOne expects at most one row per company record id; MyBatis raises an error on
        // several rows and null comes back when there are none.
        return selectOne(queryWrapper);
    }

    /**
     * Unlike the contact, employee and overview upserts, the key is taxNum only; e.g. two stored
     * rows with tax number T give count 2, and both are overwritten.
     */
    default int insertOrUpdate(CompanyDetailInfo companyDetailInfo) {
        LambdaQueryWrapper<CompanyDetailInfo> queryWrapper = new LambdaQueryWrapper<CompanyDetailInfo>()
                .eq(CompanyDetailInfo::getTaxNum, companyDetailInfo.getTaxNum());
        int count = selectCount(queryWrapper);
        if (count == 0) {
            return insert(companyDetailInfo);
        }
        // Clearing createTime and createBy makes the default null-skipping update keep the
        // original creation data.
        companyDetailInfo.setCreateTime(null);
        companyDetailInfo.setCreateBy(null);
        return update(companyDetailInfo, queryWrapper);
    }
}
