/*
 * Data access for supplier finance applications. It adds to inherited CRUD a paged query and an
 * export query that take the same request filter type, plus a lookup of one application by its
 * code.
 */
package com.calnelor.finance.dvas.repository;

import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.calnelor.finance.dvas.dto.staples.SupplierFinancingReqPageDto;
import com.calnelor.finance.dvas.dto.staples.SupplierFinancingRespDto;
import com.calnelor.finance.dvas.entity.SupplierFinanceApply;

import java.util.List;

import org.apache.ibatis.annotations.Param;

public interface SupplierFinanceApplyMapper extends BaseMapper<SupplierFinanceApply> {

    /**
     * The Page argument carries page number and size, and the filter is bound under the name
     * request for the SQL mapping.
     */
    IPage<SupplierFinancingRespDto> queryFanancingPageList(Page page, @Param("request") SupplierFinancingReqPageDto request);

    /**
     * Takes the same request type under the same name as the paged query, but returns every match
     * in one list with no paging.
     */
    List<SupplierFinancingRespDto> queryFanancingListForExport(@Param("request") SupplierFinancingReqPageDto request);


    default SupplierFinanceApply querySupplierFinanceApplyByFinanceApplyCode(String financeApplyCode){
        LambdaQueryWrapper<SupplierFinanceApply> queryWrapper = new LambdaQueryWrapper<>();
        queryWrapper.eq(SupplierFinanceApply::getFinanceApplyCode, financeApplyCode);
        // selectOne returns null when no row has this code and throws when more than one does, so
        // codes are expected to be unique.
        return selectOne(queryWrapper);
    }



}
