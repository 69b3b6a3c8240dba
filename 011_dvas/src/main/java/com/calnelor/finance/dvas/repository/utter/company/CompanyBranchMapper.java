/*
 * Reads and deletes branch rows that belong to a company record id. getNextVersion has no body, so
 * MyBatis binds it to a mapped statement of the same name, which can use the companyRecordId and
 * taxNum parameter names. The default methods build lambda wrappers and go through the inherited
 * BaseMapper calls.
 */
package com.calnelor.finance.dvas.repository.utter.company;

import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.baomidou.mybatisplus.core.conditions.update.UpdateWrapper;
import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.calnelor.finance.dvas.entity.utter.company.CompanyBranch;

import java.util.List;

import org.apache.ibatis.annotations.Param;

/**
 * 企业信息-企业分支机构表
 */
public interface CompanyBranchMapper extends BaseMapper<CompanyBranch> {

    /**
     * 查询指定企业和税号的最新版本
     * @param companyRecordId 企业id
     * @param taxNum  税号
     * @return Long
     */
    Long getNextVersion(@Param("companyRecordId") Long companyRecordId, @Param("taxNum") String taxNum);

    default List<CompanyBranch> queryObjectByCompanyContext(Long companyRecordId) {
        QueryWrapper<CompanyBranch> queryWrapper = new QueryWrapper<>();
        // lambda() turns the getter reference into the column name, so no column string is written
        // by hand.
        queryWrapper.lambda().eq(CompanyBranch::getCompanyRecordId, companyRecordId);
        return selectList(queryWrapper);
    }

    default int deleteByCompanyRecordId(Long companyRecordId) {
        // Although an UpdateWrapper, it carries only a WHERE condition here, and delete uses just
        // that condition.
        UpdateWrapper<CompanyBranch> queryWrapper = new UpdateWrapper<>();
        queryWrapper.lambda().eq(CompanyBranch::getCompanyRecordId, companyRecordId);
        // Returns the number of branch rows removed for the company record.
        return delete(queryWrapper);
    }
}
