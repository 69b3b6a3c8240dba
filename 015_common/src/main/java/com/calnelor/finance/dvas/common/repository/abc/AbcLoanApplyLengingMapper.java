/*
 * Fetches the lending request record for one pair of loan apply number and outside apply number.
 */
package com.calnelor.finance.dvas.common.repository.abc;

import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.calnelor.finance.dvas.common.entity.abc.AbcLoanApplyLenging;

/**
 * <p>
 * abc_loan_apply_lenging Mapper 接口
 * </p>
 */
public interface AbcLoanApplyLengingMapper extends BaseMapper<AbcLoanApplyLenging> {

    /**
     * 根据申请编号和流水号获取放款申请请求信息
     * @param loanApplyNo
     * @param outApplyNo
     * @return
     */
    default AbcLoanApplyLenging queryByLoanApplyNoAndOutApplyNo(String loanApplyNo,String outApplyNo){
        QueryWrapper<AbcLoanApplyLenging> queryWrapper = new QueryWrapper<AbcLoanApplyLenging>();
        // Both numbers must match exactly, joined with AND.
        queryWrapper.lambda()
                .eq(AbcLoanApplyLenging::getLoanApplyNo,loanApplyNo)
                .eq(AbcLoanApplyLenging::getOutApplyNo,outApplyNo)
        ;
        // Returns null when nothing matches. If the pair is not unique in the table, selectOne
        // fails instead of returning one of the rows.
        return selectOne(queryWrapper);
    }

}
