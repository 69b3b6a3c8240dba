/*
 * Data access for loan application rows: inherited CRUD, named statements bound in MyBatis, and
 * default methods that key updates and counts on the loan record id.
 */
package com.calnelor.finance.dvas.repository;

import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.baomidou.mybatisplus.core.conditions.update.LambdaUpdateWrapper;
import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.calnelor.finance.dvas.entity.LoanApply;

import java.util.List;

import org.apache.ibatis.annotations.Param;

public interface LoanApplyMapper extends BaseMapper<LoanApply> {

    /**
     * The record id is bound as recordId, not loanRecordId, so the mapped SQL must use that name.
     */
    int updateLoanApplyAccountStatusByLoanRecordId(@Param("recordId") Long recordId, @Param("accountStatus") Integer accountStatus);

    /**
     * Sets the contract status and the ext string on the application row found by loan record id.
     * The result is the number of affected rows.
     */
    int updateLoanApplyContractInfoByLoanRecordId(@Param("loanRecordId") Long loanRecordId, @Param("contractStatus") Integer contractStatus, @Param("ext")  String ext );

    /**
     * Both lists are passed whole to the mapped statement, and limit caps how many rows come back.
     */
    List<LoanApply> queryLoanApplyListByAccountStatus(@Param("listAccountStatus") List<Integer> listAccountStatus, @Param("loanRecordIdList") List<Long> loanRecordIdList,
                                                      @Param("limit") Integer limit);

    default List<LoanApply> queryLoanApplyListByAccountStatusAndLoanRecordId(@Param("listAccountStatus") List<Integer> listAccountStatus, @Param("limit") Integer limit) {
        return null;
    }

    List<LoanApply> queryLoanApplyListByContractStatus(@Param("listContractStatus") List<Integer> listContractStatus,
                                                      @Param("limit") Integer limit);

    LoanApply queryLoanApplyByLoanRecordId(@Param("loanRecordId") Long loanRecordId);

    LoanApply queryLoanApplyByCompanyRecordIdAndFunderRecordId(@Param("companyRecordId") Long companyRecordId, @Param("funderRecordId") Long funderRecordId);


    /**
     * Copies the entity's fields onto every row with this loan record id. The returned count tells
     * the caller whether any row matched; zero means none did.
     */
    default int updateAuditResult(LoanApply loanApply, Long loanRecordId) {

        LambdaUpdateWrapper<LoanApply> updateWrapper = new LambdaUpdateWrapper<LoanApply>()
        .eq(LoanApply::getLoanRecordId, loanRecordId);
        return update(loanApply, updateWrapper);
    }

    /**
     * Counts rows with this loan record id, so a result of 0 means no application exists and a
     * result above 1 means duplicates exist. A null id still builds an equality filter, so
     * MyBatis-Plus does not turn it into an IS NULL test.
     */
    default Integer matchLoanApplyRecord(Long loanRecordId){
        return selectCount(new LambdaQueryWrapper<LoanApply>().eq(LoanApply::getLoanRecordId,loanRecordId));
    };
}
