/*
 * Links transactions to invoices. One query reads live relation rows for a transaction number, and
 * the other pages invoice details for it through a SQL mapping.
 */
package com.calnelor.finance.dvas.repository;

import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.baomidou.mybatisplus.core.metadata.IPage;
import com.calnelor.finance.dvas.dto.InvoiceInfo;
import com.calnelor.finance.dvas.entity.TransInvoiceRelation;
import com.calnelor.finance.dvas.enums.DeleteFlagEnum;

import java.util.List;

import org.apache.ibatis.annotations.Param;

public interface TransInvoiceRelationMapper extends BaseMapper<TransInvoiceRelation> {

    /**
     * Only rows whose delete flag equals the NORMAL flag are returned, so soft-deleted links are
     * left out. No match gives an empty list rather than null.
     */
    default List<TransInvoiceRelation> selectListByTransNo(String transNo) {
        LambdaQueryWrapper<TransInvoiceRelation> qw = new LambdaQueryWrapper<TransInvoiceRelation>()
                .eq(TransInvoiceRelation::getTransNo, transNo)
                .eq(TransInvoiceRelation::getIsDelete, DeleteFlagEnum.NORMAL.getFlag());
        List<TransInvoiceRelation> transInvoiceRelations = selectList(qw);
        return transInvoiceRelations;
    }



    /**
     * The transaction number is bound under the name payApplyNo, so the SQL mapping must refer to
     * it by that name, not transNo.
     */
    IPage<InvoiceInfo> selectInvoiceByTransNo(IPage<InvoiceInfo> page, @Param("payApplyNo") String transNo);
}
