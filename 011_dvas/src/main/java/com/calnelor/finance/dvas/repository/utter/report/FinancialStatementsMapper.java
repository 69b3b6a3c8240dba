/*
 * Gives FinancialStatements rows MyBatis-Plus generic CRUD, with no statements of its own.
 */
package com.calnelor.finance.dvas.repository.utter.report;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.calnelor.finance.dvas.entity.utter.report.FinancialStatements;

public interface FinancialStatementsMapper extends BaseMapper<FinancialStatements> {

}
