/*
 * Stores company contact rows, upserting them on the pair of tax number and third number.
 * insertOrUpdate first counts matching rows and then either inserts or updates them through the
 * same wrapper. getNextVersion, deleteByCompanyRecordIdOrTaxNum and batchInsert have no body and
 * are bound by MyBatis to mapped statements of the same names.
 */
package com.calnelor.finance.dvas.repository.utter.company;

import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.calnelor.finance.dvas.entity.utter.company.CompanyContactInfo;

import java.util.List;

import org.apache.ibatis.annotations.Param;

/**
 * 企业联系方式表
 */
public interface CompanyContactInfoMapper extends BaseMapper<CompanyContactInfo> {

    /**
     * 查询指定企业和税号的最新版本
     * @param companyRecordId 企业id
     * @param taxNum  税号
     * @return Long
     */
    Long getNextVersion(@Param("companyRecordId") Long companyRecordId, @Param("taxNum") String taxNum);

    /**
     * Upsert in two steps: count rows matching both taxNum and thirdNo, insert when none exist,
     * otherwise update every matching row with the entity's fields.
     */
    default int insertOrUpdate(CompanyContactInfo companyContactInfo) {
        LambdaQueryWrapper<CompanyContactInfo> queryWrapper = new LambdaQueryWrapper<CompanyContactInfo>()
                .eq(CompanyContactInfo::getTaxNum, companyContactInfo.getTaxNum())
                .eq(CompanyContactInfo::getThirdNo, companyContactInfo.getThirdNo());
        int count = selectCount(queryWrapper);
        if (count == 0) {
            return insert(companyContactInfo);
        }
        // Nulling the creation fields keeps the stored values, as the MyBatis-Plus default update
        // skips null fields; this also changes the caller's object.
        companyContactInfo.setCreateTime(null);
        companyContactInfo.setCreateBy(null);
        // Returns the number of rows updated, which can exceed 1 if several rows share the key
        // pair.
        return update(companyContactInfo, queryWrapper);
    }

    int deleteByCompanyRecordIdOrTaxNum(@Param("companyRecordId") Long companyRecordId, @Param("taxNum") String taxNum);

    int batchInsert(List<CompanyContactInfo> companyContactInfoList);
}
