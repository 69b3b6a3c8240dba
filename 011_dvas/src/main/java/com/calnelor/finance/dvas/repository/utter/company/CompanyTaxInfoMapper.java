/*
 * Maps CompanyTaxInfo rows: BaseMapper gives generic CRUD, while version lookup, deletion by
 * company record id or tax number, and batch insert each bind a mapped statement by name.
 */
package com.calnelor.finance.dvas.repository.utter.company;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.calnelor.finance.dvas.entity.utter.company.CompanyTaxInfo;

import java.util.List;

import org.apache.ibatis.annotations.Param;

public interface CompanyTaxInfoMapper extends BaseMapper<CompanyTaxInfo> {

    Long getNextVersion(@Param("companyRecordId") Long companyRecordId, @Param("taxNum") String taxNum);


    /**
     * 根据企业记录ID或者纳税人识别号删除
     * @param companyRecordId
     * @param taxNum
     */
    int deleteByCompanyRecordIdOrTaxNum(@Param("companyRecordId") Long companyRecordId, @Param("taxNum") String taxNum);

    /**
     * Returns the row count the mapped insert reports.
     */
    int batchInsert(List<CompanyTaxInfo> companyTaxInfoList);
}
