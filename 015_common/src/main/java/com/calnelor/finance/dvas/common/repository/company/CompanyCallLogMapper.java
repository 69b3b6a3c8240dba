/*
 * Gives call-log rows the inherited MyBatis-Plus CRUD operations and adds no queries of its own.
 */
package com.calnelor.finance.dvas.common.repository.company;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.calnelor.finance.dvas.common.entity.company.CompanyCallLog;

public interface CompanyCallLogMapper extends BaseMapper<CompanyCallLog> {
}
