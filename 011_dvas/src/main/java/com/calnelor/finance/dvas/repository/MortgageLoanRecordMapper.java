/*
 * Reads and status updates for the loan records that belong to a mortgage, keyed by the mortgage
 * record id or the loan record's own id.
 */
package com.calnelor.finance.dvas.repository;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.calnelor.finance.dvas.entity.MortgageLoanRecord;

import java.util.List;

import org.apache.ibatis.annotations.Param;

public interface MortgageLoanRecordMapper extends BaseMapper<MortgageLoanRecord> {

    /**
     * This method has a single unannotated parameter, which MyBatis binds no matter what name the
     * SQL uses.
     */
    List<MortgageLoanRecord> getMortgageLoanRecordByMortgageRecordId(Long mortgageRecordId);

    List<MortgageLoanRecord> getMortgageLoanRecordForQueryLoanApplyResult(@Param("listStatus") List<Integer> listStatus, @Param("mortgageRecordId") Long mortgageRecordId);

    /**
     * Writes the new status and the raw response data together and returns the number of affected
     * rows as a boxed Integer.
     */
    Integer updateStatusByRecordId(@Param("status") Integer status, @Param("recordId") Long recordId, @Param("responseData") String responseData);

    List<MortgageLoanRecord> queryMortgageLoanRecordListByMortgageRecordIds(@Param("mortgageRecordIdList") List<Long> mortgageRecordIdList);
}
