/*
 * Inherited CRUD access for loan receiptor info rows, with no extra queries.
 */
package com.calnelor.finance.dvas.repository;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.calnelor.finance.dvas.entity.LoanReceiptorInfo;

public interface LoanReceiptorInfoMapper extends BaseMapper<LoanReceiptorInfo> {

}
