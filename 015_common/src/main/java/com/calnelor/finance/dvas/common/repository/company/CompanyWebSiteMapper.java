/*
 * Declares version lookup, removal by record id or tax number, and list insertion for web-site
 * rows, and MyBatis binds each one to a mapped statement of the same name.
 */
package com.calnelor.finance.dvas.common.repository.company;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.calnelor.finance.dvas.common.entity.company.CompanyWebSite;

import java.util.List;

import org.apache.ibatis.annotations.Param;

public interface CompanyWebSiteMapper extends BaseMapper<CompanyWebSite> {
    Long getNextVersion(@Param("companyRecordId") Long companyRecordId, @Param("taxNum") String taxNum);

    int deleteByCompanyRecordIdOrTaxNum(@Param("companyRecordId")Long companyRecordId, @Param("taxNum") String taxNum);

    int batchInsert(List<CompanyWebSite> companyWebSiteList);
}
