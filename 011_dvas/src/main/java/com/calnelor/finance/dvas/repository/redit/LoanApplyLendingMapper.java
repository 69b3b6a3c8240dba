/*
 * Query and delete helpers for loan-application lending rows built on MyBatis-Plus lambda
 * wrappers. The paged search and the export share exact-match filters on product code and company
 * name and differ only in paging. Single-record lookup and deletion both key on the loan apply
 * number.
 */
package com.calnelor.finance.dvas.repository.redit;

import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.calnelor.finance.dvas.dto.credit.PageParam;
import com.calnelor.finance.dvas.dto.credit.QueryLoanApplyLendingDTO;
import com.calnelor.finance.dvas.entity.credit.LoanApplyLending;

import java.util.List;

import org.apache.commons.lang.StringUtils;

/**
 * 借款申请放款mapper
 */
public interface LoanApplyLendingMapper extends BaseMapper<LoanApplyLending> {

    /**
     * Page number and size come from pageParam; selectPage returns the requested slice along with
     * the total match count.
     */
    default IPage<LoanApplyLending> queryLoanApplyLending(QueryLoanApplyLendingDTO queryLoanApplyLendingDTO, PageParam pageParam) {
        IPage<LoanApplyLending> page = new Page<>();
        page.setCurrent(pageParam.getCurrentPage());
        page.setSize(pageParam.getPageSize());

        LambdaQueryWrapper<LoanApplyLending> qw = new LambdaQueryWrapper<>();
        // A null query object yields an unfiltered page over all lending rows.
        if (queryLoanApplyLendingDTO == null) {
            return this.selectPage(page, qw);
        }

        // These filters use eq, not like, so only an exact product code or company name matches;
        // empty values add no condition.
        if (StringUtils.isNotEmpty(queryLoanApplyLendingDTO.getProductCode())) {
            qw.eq(LoanApplyLending::getProductCode, queryLoanApplyLendingDTO.getProductCode());
        }
        if (StringUtils.isNotEmpty(queryLoanApplyLendingDTO.getCompanyName())) {
            qw.eq(LoanApplyLending::getCompanyName, queryLoanApplyLendingDTO.getCompanyName());
        }
        return this.selectPage(page, qw);
    }

    /**
     * Mirrors the paged filters without a page, returning every matching row for export.
     */
    default List<LoanApplyLending> exportLoanApplyLending(QueryLoanApplyLendingDTO queryLoanApplyLendingDTO) {
        LambdaQueryWrapper<LoanApplyLending> qw = new LambdaQueryWrapper<>();
        if (StringUtils.isNotEmpty(queryLoanApplyLendingDTO.getProductCode())) {
            qw.eq(LoanApplyLending::getProductCode, queryLoanApplyLendingDTO.getProductCode());
        }
        if (StringUtils.isNotEmpty(queryLoanApplyLendingDTO.getCompanyName())) {
            qw.eq(LoanApplyLending::getCompanyName, queryLoanApplyLendingDTO.getCompanyName());
        }
        return  this.selectList(qw);
    }

    /**
     * selectOne expects at most one row per loan apply number; MyBatis raises an error if the
     * query returns several, and null is returned when none match.
     */
    default LoanApplyLending queryByLoanApplyNo(String loanApplyNo) {
        LambdaQueryWrapper<LoanApplyLending> qw = new LambdaQueryWrapper<>();
        qw.eq(LoanApplyLending::getLoanApplyNo, loanApplyNo);
        return this.selectOne(qw);
    }

    /**
     * Returns how many rows were removed, 0 when no row carries that number.
     */
    default int deleteByLoanApplyNo(String loanApplyNo) {
        LambdaQueryWrapper<LoanApplyLending> qw = new LambdaQueryWrapper<>();
        qw.eq(LoanApplyLending::getLoanApplyNo, loanApplyNo);
        return this.delete(qw);
    }

}
