/*
 * Mapper for fee repayment plans, adding one query for the plans of several loans.
 */
package com.calnelor.finance.dvas.repository;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.calnelor.finance.dvas.entity.RefundPlan;

import java.util.List;

import org.apache.ibatis.annotations.Param;

/**
 * <p>
 * 费用还款计划表 Mapper 接口
 * </p>
 *
 */
public interface RefundPlanMapper extends BaseMapper<RefundPlan> {

    /**
     * The list is bound under the name loanIdList for the mapped SQL statement.
     */
    List<RefundPlan> queryRefundPlanListByLoanRecordId(@Param("loanIdList") List<Long> loanIdList);
}
