/*
 * Inherited CRUD access for loan sign rows, with no extra queries.
 */
package com.calnelor.finance.dvas.repository;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.calnelor.finance.dvas.entity.LoanSign;

public interface LoanSignMapper extends BaseMapper<LoanSign> {

}
