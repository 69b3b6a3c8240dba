/*
 * Reads MortgageInvoiceRecord rows in two ways: one query runs mapped SQL over a list of ids, and
 * the other builds its settlement-number filter in Java.
 */
package com.calnelor.finance.dvas.repository;

import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.calnelor.finance.dvas.entity.MortgageInvoiceRecord;

import java.util.List;

import org.apache.ibatis.annotations.Param;

public interface MortgageInvoiceRecordMapper  extends BaseMapper<MortgageInvoiceRecord> {
    /**
     * The id list reaches the mapped SQL under the name invoiceRecordIdList, so the SQL must use
     * that exact name.
     */
    List<MortgageInvoiceRecord> queryMortgageInvoiceRelationListByMortgageRecordIds(@Param("invoiceRecordIdList") List<String> invoiceRecordIdList);

    /**
     * Returns every row whose settlement number equals the argument, so the list may hold none,
     * one or several records.
     */
    default List<MortgageInvoiceRecord> selectListBySettlementNo(String settlementNo) {
        LambdaQueryWrapper<MortgageInvoiceRecord> qw = new LambdaQueryWrapper<MortgageInvoiceRecord>()
                .eq(MortgageInvoiceRecord::getSettlementNo, settlementNo);
        List<MortgageInvoiceRecord> mortgageInvoiceRecords = selectList(qw);
        return mortgageInvoiceRecords;
    }
}
