package com.calnelor.finance.dvas.mybank.repository;

import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.calnelor.finance.dvas.mybank.entity.SupplierInvoiceDetail;

import java.util.List;

/**
 * <p>
 * 销方开票明细表 Mapper 接口
 * </p>
 *
 */
public interface SupplierInvoiceDetailMapper extends BaseMapper<SupplierInvoiceDetail> {

    /**
     * Both date bounds are inclusive, so rows drawn on startDate or endDate are kept.
     * Results come newest first. A null or non-numeric limit throws NumberFormatException before
     * any query runs.
     */
    default List<SupplierInvoiceDetail> getSupplierInvoiceDetailByTaxNum(String taxNum, String startDate, String endDate, String limit) {
        // limit is appended to raw SQL, so only a numeric value is accepted
        LambdaQueryWrapper<SupplierInvoiceDetail> wrapper = new LambdaQueryWrapper<SupplierInvoiceDetail>().eq(SupplierInvoiceDetail::getTaxNum, taxNum)
                .ge(SupplierInvoiceDetail::getDrawDate, startDate)
                .le(SupplierInvoiceDetail::getDrawDate, endDate)
                .orderByDesc(SupplierInvoiceDetail::getDrawDate)
                .last("limit 0 ," + Integer.parseInt(limit));
        return selectList(wrapper);
    }
}
