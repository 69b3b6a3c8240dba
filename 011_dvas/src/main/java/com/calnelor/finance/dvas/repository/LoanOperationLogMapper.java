/*
 * Inherited CRUD access for loan operation log rows, with no extra queries.
 */
package com.calnelor.finance.dvas.repository;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.calnelor.finance.dvas.entity.LoanOperationLog;

public interface LoanOperationLogMapper extends BaseMapper<LoanOperationLog> {

}
