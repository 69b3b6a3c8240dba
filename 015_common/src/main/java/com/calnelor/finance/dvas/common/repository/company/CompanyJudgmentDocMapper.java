/*
 * Upserts judgment documents matched on taxNum and id together. A zero count leads to an insert,
 * and any other count to an update of the matching rows that leaves the creation fields untouched.
 */
package com.calnelor.finance.dvas.common.repository.company;

import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.calnelor.finance.dvas.common.entity.company.CompanyJudgmentDoc;

import org.apache.ibatis.annotations.Param;

public interface CompanyJudgmentDocMapper extends BaseMapper<CompanyJudgmentDoc> {

    Long getNextVersion(@Param("companyRecordId") Long companyRecordId, @Param("taxNum") String taxNum);

    default int insertOrUpdate(CompanyJudgmentDoc companyJudgmentDoc) {
        LambdaQueryWrapper<CompanyJudgmentDoc> queryWrapper = new LambdaQueryWrapper<CompanyJudgmentDoc>()
                .eq(CompanyJudgmentDoc::getTaxNum, companyJudgmentDoc.getTaxNum())
                .eq(CompanyJudgmentDoc::getId, companyJudgmentDoc.getId());
        // Because id is part of the key, an entity whose id is null matches nothing here and is
        // inserted.
        int count = selectCount(queryWrapper);

        if (count == 0) {
            return insert(companyJudgmentDoc);
        } else {
            companyJudgmentDoc.setCreateTime(null);
            companyJudgmentDoc.setCreateBy(null);
            return update(companyJudgmentDoc, queryWrapper);
        }
    }
}
