/*
 * Reads and updates abc_loan_apply_result records keyed by outside apply number, either alone or
 * together with the loan apply number.
 */
package com.calnelor.finance.dvas.common.repository.abc;

import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.baomidou.mybatisplus.core.conditions.update.UpdateWrapper;
import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.calnelor.finance.dvas.common.entity.abc.AbcLoanApplyResult;

/**
  * <p>
  *  abc_loan_apply_result Mapper 接口
  * </p>
  *
  */
public interface AbcLoanApplyResultMapper extends BaseMapper<AbcLoanApplyResult> {

    /**
     * 根据申请编号和流水号获取申请结果信息
     * @param loanApplyNo
     * @param outApplyNo
     * @return
     */
    default AbcLoanApplyResult queryByLoanApplyNoAndOutApplyNo(String loanApplyNo,String outApplyNo){
        QueryWrapper<AbcLoanApplyResult> queryWrapper = new QueryWrapper<AbcLoanApplyResult>();
        // Both numbers must match exactly, and selectOne returns null when no row has this pair.
        queryWrapper.lambda()
                .eq(AbcLoanApplyResult::getLoanApplyNo,loanApplyNo)
                .eq(AbcLoanApplyResult::getOutApplyNo,outApplyNo)
        ;
        return selectOne(queryWrapper);
    }

    /**
     * 根据流水号获取申请结果信息
     * @param outApplyNo
     * @return
     */
    default AbcLoanApplyResult queryByOutApplyNo(String outApplyNo){
        QueryWrapper<AbcLoanApplyResult> queryWrapper = new QueryWrapper<AbcLoanApplyResult>();
        // Only the outside apply number is checked, so it must identify a single row for selectOne
        // to succeed.
        queryWrapper.lambda()
                .eq(AbcLoanApplyResult::getOutApplyNo,outApplyNo)
        ;
        return selectOne(queryWrapper);
    }

    /**
     * 根据流水号更新申请结果信息
     * @param abcLoanApplyResult
     * @return
     */
    default int updateByOutApplyNo(AbcLoanApplyResult abcLoanApplyResult){
        UpdateWrapper<AbcLoanApplyResult> updateWrapper = new UpdateWrapper<AbcLoanApplyResult>();
        // The row is located by the entity's own outside apply number, so that field must be
        // filled in before the call.
        updateWrapper.lambda()
                .eq(AbcLoanApplyResult::getOutApplyNo,abcLoanApplyResult.getOutApplyNo())
                .set(AbcLoanApplyResult::getTaxNum,abcLoanApplyResult.getTaxNum())
                .set(AbcLoanApplyResult::getBusinessNo,abcLoanApplyResult.getBusinessNo())
                .set(AbcLoanApplyResult::getLoanApplyNo,abcLoanApplyResult.getLoanApplyNo())
        ;
        // The explicit set calls write tax number, business number and loan apply number even when
        // those values are null, which clears the columns. The entity passed as the first argument
        // adds further fields to the SET clause according to the configured field strategy. The
        // result is the count of updated rows.
        return update(abcLoanApplyResult,updateWrapper);
    }



}
