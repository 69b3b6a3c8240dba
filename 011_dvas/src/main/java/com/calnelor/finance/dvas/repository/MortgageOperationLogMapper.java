/*
 * Reads operation log entries of a mortgage to derive its start date.
 */
package com.calnelor.finance.dvas.repository;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.calnelor.finance.dvas.entity.MortgageOperationLog;

import java.time.LocalDate;

import org.apache.ibatis.annotations.Param;

public interface MortgageOperationLogMapper extends BaseMapper<MortgageOperationLog> {

    /**
     * Returns a single date for the mortgage and status, or null when no log row matches.
     */
    LocalDate queryMortgageStartDate(@Param("mortgageRecordId") Long mortgageRecordId, @Param("status") int status );

}
