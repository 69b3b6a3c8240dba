/*
 * Upserts judgment document rows, using tax number together with the entity's own id as the key.
 * insertOrUpdate counts rows matching both, inserts when none exist, and otherwise updates them
 * through the same wrapper. getNextVersion is bound by MyBatis to a mapped statement by name.
 */
package com.calnelor.finance.dvas.repository.utter.company;

import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.calnelor.finance.dvas.entity.utter.company.CompanyJudgmentDoc;

import org.apache.ibatis.annotations.Param;

/**
 * 企业文书表(JudgmentDoc)
 */
public interface CompanyJudgmentDocMapper extends BaseMapper<CompanyJudgmentDoc> {

    /**
     * 查询指定企业和税号的最新版本
     * @param companyRecordId 企业id
     * @param taxNum  税号
     * @return Long
     */
    Long getNextVersion(@Param("companyRecordId") Long companyRecordId, @Param("taxNum") String taxNum);

    default int insertOrUpdate(CompanyJudgmentDoc companyJudgmentDoc) {
        // When id is null the condition becomes id = NULL, which matches no row in SQL, so count
        // is 0 and the entity is inserted.
        LambdaQueryWrapper<CompanyJudgmentDoc> queryWrapper = new LambdaQueryWrapper<CompanyJudgmentDoc>()
                .eq(CompanyJudgmentDoc::getTaxNum, companyJudgmentDoc.getTaxNum())
                .eq(CompanyJudgmentDoc::getId, companyJudgmentDoc.getId());
        int count = selectCount(queryWrapper);
        if (count == 0) {
            return insert(companyJudgmentDoc);
        }
        // Creation fields are cleared so the null-skipping update keeps the stored creator and
        // creation time.
        companyJudgmentDoc.setCreateTime(null);
        companyJudgmentDoc.setCreateBy(null);
        return update(companyJudgmentDoc, queryWrapper);
    }
}
