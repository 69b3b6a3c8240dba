/*
 * Reads and deletes abnormal-operation rows grouped under a company record id. getNextVersion is
 * bodiless, so MyBatis resolves it to a mapped statement by name with companyRecordId and taxNum
 * as named parameters. Both default methods match on companyRecordId alone.
 */
package com.calnelor.finance.dvas.repository.utter.company;

import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.baomidou.mybatisplus.core.conditions.update.UpdateWrapper;
import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.calnelor.finance.dvas.entity.utter.company.CompanyException;

import java.util.List;

import org.apache.ibatis.annotations.Param;

/**
 * 企业经营异常表
 */
public interface CompanyExceptionMapper extends BaseMapper<CompanyException> {

    /**
     * 查询指定企业和税号的最新版本
     * @param companyRecordId 企业id
     * @param taxNum  税号
     * @return Long
     */
    Long getNextVersion(@Param("companyRecordId") Long companyRecordId, @Param("taxNum") String taxNum);

    default List<CompanyException> queryObjectByCompanyContext(Long companyRecordId) {
        QueryWrapper<CompanyException> queryWrapper = new QueryWrapper<>();
        // Equality on companyRecordId returns all of that company's abnormal-operation rows.
        queryWrapper.lambda().eq(CompanyException::getCompanyRecordId, companyRecordId);
        return selectList(queryWrapper);
    }

    default int deleteByCompanyRecordId(Long companyRecordId) {
        // The wrapper adds only a WHERE condition, so delete removes exactly the rows of this
        // company record.
        UpdateWrapper<CompanyException> queryWrapper = new UpdateWrapper<>();
        queryWrapper.lambda().eq(CompanyException::getCompanyRecordId, companyRecordId);
        // Returns the number of rows deleted, 0 when the company record has none.
        return delete(queryWrapper);
    }
}
