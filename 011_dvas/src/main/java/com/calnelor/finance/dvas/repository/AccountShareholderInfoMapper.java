/*
 * Deletes and lists shareholder rows by company record id. Each default method builds an equality
 * filter on that column and passes it to the inherited BaseMapper delete or selectList.
 */
package com.calnelor.finance.dvas.repository;

import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.calnelor.finance.dvas.entity.AccountShareholderInfo;

import java.util.List;

/**
 * <p>
 *  Mapper 接口
 * </p>
 *
 */
public interface AccountShareholderInfoMapper extends BaseMapper<AccountShareholderInfo> {

     /**
      * Removes every shareholder row for the company and returns how many rows went. A null id
      * compares as = NULL in SQL, so it deletes nothing.
      */
     default int deleteByCompanyRecordId(Long companyRecordId){
        LambdaQueryWrapper<AccountShareholderInfo> qw = new LambdaQueryWrapper<AccountShareholderInfo>()
                .eq(AccountShareholderInfo::getCompanyRecordId, companyRecordId);
        return delete(qw);
     }

     /**
      * Uses the same filter as the delete above. Returns the company's shareholders in database
      * order, or an empty list when none match.
      */
     default List<AccountShareholderInfo> queryShareholderInfoByCompanyId(Long companyRecordId) {
        LambdaQueryWrapper<AccountShareholderInfo> qw = new LambdaQueryWrapper<AccountShareholderInfo>()
                .eq(AccountShareholderInfo::getCompanyRecordId, companyRecordId);
        List<AccountShareholderInfo> accountShareholderInfos = selectList(qw);
        return accountShareholderInfos;
    }
}
