/*
 * Inherited CRUD access for mortgage repayment info rows, with no extra queries.
 */
package com.calnelor.finance.dvas.repository;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.calnelor.finance.dvas.entity.MortgageRepaymentInfo;

public interface MortgageRepaymentInfoMapper extends BaseMapper<MortgageRepaymentInfo> {

}
