package com.calnelor.finance.dvas.repository.utter.company;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.calnelor.finance.dvas.entity.utter.company.CompanyCallLog;

/**
 * Qichacha call log of the dvas program (the common service keeps its own twin in 015); only
 * BaseMapper operations are used.
 */
public interface CompanyCallLogMapper extends BaseMapper<CompanyCallLog> {
}
