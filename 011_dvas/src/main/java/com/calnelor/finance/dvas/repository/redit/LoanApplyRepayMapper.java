/*
 * Reads and deletes repayment rows of loan applications, matching on the loan apply number.
 * Lookups take either one number, read from a query object, or a set of numbers fetched in a
 * single IN query.
 */
package com.calnelor.finance.dvas.repository.redit;

import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.calnelor.finance.dvas.dto.credit.QueryLoanApplyRepayDTO;
import com.calnelor.finance.dvas.entity.credit.LoanApplyRepay;

import java.util.List;
import java.util.Set;

/**
 * 借款申请还款mapper
 */
public interface LoanApplyRepayMapper extends BaseMapper<LoanApplyRepay> {

    /**
     * Only loanApplyNo is read from the query object; its other fields have no effect on the
     * result.
     */
    default List<LoanApplyRepay> queryLoanApplyLending(QueryLoanApplyRepayDTO queryLoanApplyRepayDTO) {
        LambdaQueryWrapper<LoanApplyRepay> qw = new LambdaQueryWrapper<>();
        qw.eq(LoanApplyRepay::getLoanApplyNo, queryLoanApplyRepayDTO.getLoanApplyNo());
        return this.selectList(qw);
    }

    /**
     * Removes every repayment row of the application and returns the number deleted.
     */
    default int deleteLoanApplyRepayByLoanApplyNo(String loanApplyNo) {
        LambdaQueryWrapper<LoanApplyRepay> qw = new LambdaQueryWrapper<>();
        qw.eq(LoanApplyRepay::getLoanApplyNo, loanApplyNo);
        return this.delete(qw);
    }

    default List<LoanApplyRepay> queryLoanApplyLendingByLoanApplyNoList(Set<String> loanApplyNoSet) {
        LambdaQueryWrapper<LoanApplyRepay> qw = new LambdaQueryWrapper<>();
        // The IN condition fetches rows for many applications in one round trip instead of one
        // query per number.
        qw.in(LoanApplyRepay::getLoanApplyNo, loanApplyNoSet);
        return this.selectList(qw);
    }

}
