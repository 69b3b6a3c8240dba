/*
 * Gives MortgageTransBankLog rows only the generic CRUD inherited from MyBatis-Plus BaseMapper.
 */
package com.calnelor.finance.dvas.repository;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.calnelor.finance.dvas.entity.MortgageTransBankLog;

public interface MortgageTransBankLogMapper extends BaseMapper<MortgageTransBankLog> {
}
