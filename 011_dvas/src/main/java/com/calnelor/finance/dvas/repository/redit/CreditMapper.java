/*
 * Builds MyBatis-Plus lambda conditions over Credit rows and runs them through the inherited
 * BaseMapper select methods, with no hand-written SQL. The paged search and the export apply the
 * same optional fuzzy filters on company name and product code, so a change to one usually belongs
 * in the other too. The remaining lookups match on tax number: a list of them for rows whose
 * assert report URL is still unset, or one tax number with an exact product code.
 */
package com.calnelor.finance.dvas.repository.redit;

import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.calnelor.finance.dvas.dto.credit.PageParam;
import com.calnelor.finance.dvas.dto.credit.QueryCreditInfoDTO;
import com.calnelor.finance.dvas.entity.credit.Credit;

import java.util.List;

import org.apache.commons.lang.StringUtils;

/**
 * 额度mapper
 */
public interface CreditMapper extends BaseMapper<Credit> {

    /**
     * Copies current page and page size onto a fresh Page; selectPage then fills in that page's
     * records and the total count of matching rows.
     */
    default IPage<Credit> queryCreditByQueryCreditInfoDTO(QueryCreditInfoDTO queryCreditInfoDTO, PageParam pageParam) {
        IPage<Credit> page = new Page<>();
        page.setCurrent(pageParam.getCurrentPage());
        page.setSize(pageParam.getPageSize());
        LambdaQueryWrapper<Credit> qw = new LambdaQueryWrapper<>();
        // With no query object there are no filters, so the empty wrapper pages through every
        // Credit row.
        if (queryCreditInfoDTO == null) {
            return this.selectPage(page, qw);
        }

        // isNotEmpty skips both null and "", so a blank field adds no condition; like matches
        // anywhere in the column, e.g. "abc" also matches "xabcy".
        if (StringUtils.isNotEmpty(queryCreditInfoDTO.getCompanyName())) {
            qw.like(Credit::getCompanyName, queryCreditInfoDTO.getCompanyName());
        }
        if (StringUtils.isNotEmpty(queryCreditInfoDTO.getProductCode())) {
            qw.like(Credit::getProductCode, queryCreditInfoDTO.getProductCode());
        }
        return this.selectPage(page, qw);
    }

    /**
     * Same filters as the paged search but without paging, so every matching row comes back at
     * once.
     */
    default List<Credit> exportCreditByQueryCreditInfoDTO(QueryCreditInfoDTO queryCreditInfoDTO) {
        LambdaQueryWrapper<Credit> qw = new LambdaQueryWrapper<>();
        if (StringUtils.isNotEmpty(queryCreditInfoDTO.getCompanyName())) {
            qw.like(Credit::getCompanyName, queryCreditInfoDTO.getCompanyName());
        }
        if (StringUtils.isNotEmpty(queryCreditInfoDTO.getProductCode())) {
            qw.like(Credit::getProductCode, queryCreditInfoDTO.getProductCode());
        }
        return this.selectList(qw);
    }

    /**
     * 根据税号list查询额度信息
     * 只查询出累积报告url为空或者空字符串的
     * @param taxNumList 税号list
     * @return 额度list
     */
    default List<Credit> queryCreditByTaxNumListForReport(List<String> taxNumList) {
        LambdaQueryWrapper<Credit> qw = new LambdaQueryWrapper<>();
        // and(...) wraps the OR in parentheses, giving tax_num IN (...) AND (url IS NULL OR url =
        // ''); without the grouping the OR would also let in rows outside the tax number list.
        qw.in(Credit::getTaxNum, taxNumList).and(wrapper -> wrapper.isNull(Credit::getAssertReportUrl)
                .or().eq(Credit::getAssertReportUrl, ""));
        return this.selectList(qw);
    }


    /**
     * Both conditions are exact and ANDed; the result is a list because nothing here limits it to
     * one row.
     */
    default List<Credit> queryCreditByTaxNumAndProduct(String taxNum, String productCode) {
        LambdaQueryWrapper<Credit> qw = new LambdaQueryWrapper();
        qw.eq(Credit::getTaxNum, taxNum);
        qw.eq(Credit::getProductCode, productCode);
        return this.selectList(qw);
    }
}
