/*
 * Stores contact rows keyed by the pair taxNum and thirdNo, with an upsert that counts matches
 * before it chooses to insert or update. Deletion and bulk insert have no inline SQL and run the
 * mapped statements MyBatis binds to their names.
 */
package com.calnelor.finance.dvas.common.repository.company;

import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.calnelor.finance.dvas.common.entity.company.CompanyContactInfo;

import java.util.List;

import org.apache.ibatis.annotations.Param;

public interface CompanyContactInfoMapper extends BaseMapper<CompanyContactInfo> {

    Long getNextVersion(@Param("companyRecordId") Long companyRecordId, @Param("taxNum") String taxNum);

    default int insertOrUpdate(CompanyContactInfo companyContactInfo) {
        LambdaQueryWrapper<CompanyContactInfo> queryWrapper = new LambdaQueryWrapper<CompanyContactInfo>()
                .eq(CompanyContactInfo::getTaxNum, companyContactInfo.getTaxNum())
                .eq(CompanyContactInfo::getThirdNo, companyContactInfo.getThirdNo());
        // A null taxNum or thirdNo becomes an SQL equality with NULL, which matches no row, so
        // such an entity always goes to insert.
        int count = selectCount(queryWrapper);
        if (count == 0) {
            return insert(companyContactInfo);
        } else {
            // Updates every row matching the pair, leaving the stored createTime and createBy.
            companyContactInfo.setCreateTime(null);
            companyContactInfo.setCreateBy(null);
            // Nulling those fields works because the update leaves null properties out under the
            // default not-null field strategy. The caller's object still holds the nulls
            // afterwards.
            return update(companyContactInfo, queryWrapper);
        }
    }

    int deleteByCompanyRecordIdOrTaxNum(@Param("companyRecordId")Long companyRecordId, @Param("taxNum") String taxNum);

    int batchInsert(List<CompanyContactInfo> companyContactInfoList);
}
