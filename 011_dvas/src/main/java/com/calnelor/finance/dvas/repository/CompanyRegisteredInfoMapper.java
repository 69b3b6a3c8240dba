/*
 * Mapper for registered company records keyed by a company record id. A record can be looked up
 * through the declared query or through a default method that builds the same id filter with a
 * wrapper. updateExtInfo writes an ext string for a given id.
 */
package com.calnelor.finance.dvas.repository;

import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.calnelor.finance.dvas.entity.CompanyRegisteredInfo;

import org.apache.ibatis.annotations.Param;

/**
 * <p>
 * 已注册公司 Mapper 接口
 * </p>
 *
 */
public interface CompanyRegisteredInfoMapper extends BaseMapper<CompanyRegisteredInfo> {

    CompanyRegisteredInfo queryCompanyRegisteredInfoByCompanyRecordId(@Param("companyRecordId") Long companyRecordId);
    void updateExtInfo(@Param("companyRecordId") Long companyRecordId, @Param("ext") String ext);

    default CompanyRegisteredInfo queryByCompanyRecordId(Long companyRecordId) {
        LambdaQueryWrapper<CompanyRegisteredInfo> qw = new LambdaQueryWrapper<CompanyRegisteredInfo>()
                .eq(CompanyRegisteredInfo::getCompanyRecordId, companyRecordId);
        // selectOne returns null when nothing matches and throws when more than one row matches.
        CompanyRegisteredInfo companyInfo = selectOne(qw);
        return companyInfo;
    }
}
