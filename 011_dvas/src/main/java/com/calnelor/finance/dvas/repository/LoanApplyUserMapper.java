/*
 * Lookups of the users attached to one loan application, keyed by the application's record id,
 * either as a whole list or as one user of a given type.
 */
package com.calnelor.finance.dvas.repository;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.calnelor.finance.dvas.entity.LoanApplyUser;

import java.util.List;

import org.apache.ibatis.annotations.Param;

public interface LoanApplyUserMapper extends BaseMapper<LoanApplyUser> {

    List<LoanApplyUser> getLoanApplyUserListByLoanApplyRecordId(@Param("loanApplyRecordId") Long loanApplyRecordId);
    
    LoanApplyUser getLoanApplyUserByLoanRecordIdAndType(@Param("loanApplyRecordId") Long loanApplyRecordId, @Param("type") Integer type);
}
