/*
 * Declares no methods, so everything comes from the generic MyBatis-Plus BaseMapper.
 */
package com.calnelor.finance.dvas.common.repository.company;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;

public interface CompanyInvokeRecordMapper extends BaseMapper<CompanyInvokeRecordMapper> {
}
