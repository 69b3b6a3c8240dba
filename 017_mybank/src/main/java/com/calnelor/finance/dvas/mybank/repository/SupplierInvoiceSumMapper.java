/*
 * Fetches sales-side invoice summary rows for one tax number from a given year on, through a
 * MyBatis-Plus lambda query.
 */
package com.calnelor.finance.dvas.mybank.repository;

import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.calnelor.finance.dvas.mybank.entity.SupplierInvoiceSum;

import java.util.List;

/**
 * <p>
 * 销方开票汇总表 Mapper 接口
 * </p>
 *
 */
public interface SupplierInvoiceSumMapper extends BaseMapper<SupplierInvoiceSum> {

    /**
     * Only a lower year bound is set, so rows for later years are also returned, with no ordering
     * or row limit.
     */
    default List<SupplierInvoiceSum> getSupplierInvoiceSumByTaxNum(String taxNum, String year) {
        LambdaQueryWrapper<SupplierInvoiceSum> wrapper = new LambdaQueryWrapper<SupplierInvoiceSum>()
                .eq(SupplierInvoiceSum::getTaxNum, taxNum)
                .ge(SupplierInvoiceSum::getYear, year);
        // Returns an empty list when no row matches.
        return selectList(wrapper);
    }

}
