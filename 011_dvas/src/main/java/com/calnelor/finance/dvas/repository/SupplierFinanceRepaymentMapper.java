/*
 * Data access for supplier finance repayment records. It adds to inherited CRUD a list query keyed
 * by finance application code and a lookup that matches one record on five fields at once.
 */
package com.calnelor.finance.dvas.repository;

import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.calnelor.finance.dvas.dto.staples.SupplierFinanceRepaymentRespDto;
import com.calnelor.finance.dvas.entity.SupplierFinanceRepayment;

import java.math.BigDecimal;
import java.util.List;

import org.apache.ibatis.annotations.Param;

public interface SupplierFinanceRepaymentMapper extends BaseMapper<SupplierFinanceRepayment> {

    /**
     * The code is bound as financeApplyCode for the SQL mapping that builds the response rows.
     */
    List<SupplierFinanceRepaymentRespDto> selectRepaymentList(@Param("financeApplyCode") String financeApplyCode);

    /**
     * Each argument becomes an equality condition joined with AND, so a record is found only when
     * all five columns match. For example, a record with the same application code but a different
     * repayment date is not found.
     */
    default SupplierFinanceRepayment query(String applyDate,String sendTime, String financeApplyCode, BigDecimal financeAmount, String repaymentDate){
        LambdaQueryWrapper<SupplierFinanceRepayment> queryWrapper = new LambdaQueryWrapper<SupplierFinanceRepayment>()
                .eq(SupplierFinanceRepayment::getApplyDate, applyDate)
                        .eq(SupplierFinanceRepayment::getSendTime, sendTime)
                .eq(SupplierFinanceRepayment::getFinanceApplyCode, financeApplyCode)
                .eq(SupplierFinanceRepayment::getFinanceAmount, financeAmount)
                .eq(SupplierFinanceRepayment::getRepaymentDate, repaymentDate);
        // Returns null when nothing matches, and selectOne throws if the five values match more
        // than one record.
        return selectOne(queryWrapper);
    }

}
