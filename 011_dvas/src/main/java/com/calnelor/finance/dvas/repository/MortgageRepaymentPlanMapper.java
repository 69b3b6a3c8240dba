/*
 * Repayment plan access that adds one count-style query per mortgage.
 */
package com.calnelor.finance.dvas.repository;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.calnelor.finance.dvas.entity.MortgageRepaymentPlan;

import org.apache.ibatis.annotations.Param;

public interface MortgageRepaymentPlanMapper extends BaseMapper<MortgageRepaymentPlan> {

    /**
     * The boxed Integer result may be null when the SQL yields no row.
     */
    Integer selectHadRedund(@Param("mortgageRecordId") Long mortgageRecordId);

}
