/*
 * Generic MyBatis-Plus CRUD mapper for AuditLog rows, with no queries of its own.
 */
package com.calnelor.finance.dvas.repository.communal;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.calnelor.finance.dvas.entity.AuditLog;

public interface AuditLogMapper extends BaseMapper<AuditLog> {
}
