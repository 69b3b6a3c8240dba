/*
 * Data access for loan application log rows, built on MyBatis-Plus `BaseMapper`. The two default
 * methods use the same filter: rows whose loan record id equals the argument and whose account
 * status equals the enum's status code. Passing a null enum to either default method throws a
 * NullPointerException before any query runs.
 */
package com.calnelor.finance.dvas.repository;

import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.baomidou.mybatisplus.core.conditions.update.LambdaUpdateWrapper;
import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.calnelor.finance.dvas.entity.LoanApplyLog;
import com.calnelor.finance.dvas.enums.LoanApplyAccountStatusEnum;

import org.apache.ibatis.annotations.Param;

public interface LoanApplyLogMapper extends BaseMapper<LoanApplyLog> {

    /**
     * MyBatis binds the arguments by the names accountStatus and loanRecordId for the mapped
     * statement. If more than one row matches, MyBatis throws rather than picking one.
     */
    LoanApplyLog queryLoanApplyLogByAccountStatus(@Param("accountStatus") Integer accountStatus, @Param("loanRecordId") Long loanRecordId);

    default int count(Long loanRecordId, LoanApplyAccountStatusEnum loanApplyAccountStatusEnum){
        LambdaQueryWrapper<LoanApplyLog> queryWrapper = new LambdaQueryWrapper<LoanApplyLog>()
                .eq(LoanApplyLog::getLoanRecordId, loanRecordId)
                .eq(LoanApplyLog::getAccountStatus, loanApplyAccountStatusEnum.getStatus());
        return this.selectCount(queryWrapper);
    }

    /**
     * Writes the given entity's fields to every row that matches both filters and returns how many
     * rows changed. For example, two log rows with the same record id and status are both updated.
     */
    default int updateAuditResult(LoanApplyLog loanApplyLog, Long loanRecordId, LoanApplyAccountStatusEnum loanApplyAccountStatusEnum) {

        LambdaUpdateWrapper<LoanApplyLog> updateWrapper = new LambdaUpdateWrapper<LoanApplyLog>()
                .eq(LoanApplyLog::getLoanRecordId, loanRecordId)
                .eq(LoanApplyLog::getAccountStatus, loanApplyAccountStatusEnum.getStatus());

        return update(loanApplyLog, updateWrapper);
    }

}
