/*
 * Fetches the repayment request record identified by a loan apply number together with an outside
 * apply number.
 */
package com.calnelor.finance.dvas.common.repository.abc;

import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.calnelor.finance.dvas.common.entity.abc.AbcLoanApplyRepay;

/**
 * <p>
 * abc_loan_apply_repay Mapper 接口
 * </p>
 */
public interface AbcLoanApplyRepayMapper extends BaseMapper<AbcLoanApplyRepay> {

    /**
     * 根据申请编号和流水号获取还款申请信息
     * @param loanApplyNo
     * @param outApplyNo
     * @return
     */
    default AbcLoanApplyRepay queryByLoanApplyNoAndOutApplyNo(String loanApplyNo,String outApplyNo){
        QueryWrapper<AbcLoanApplyRepay> queryWrapper = new QueryWrapper<AbcLoanApplyRepay>();
        // Both values must be equal, joined with AND. A partial number finds nothing.
        queryWrapper.lambda()
                .eq(AbcLoanApplyRepay::getLoanApplyNo,loanApplyNo)
                .eq(AbcLoanApplyRepay::getOutApplyNo,outApplyNo)
        ;
        // Gives null for no match. A duplicated pair makes selectOne throw rather than choose a
        // row.
        return selectOne(queryWrapper);
    }

}
