package com.calnelor.finance.dvas.common.repository;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.calnelor.finance.dvas.common.entity.CcbRequestLog;

/**
 * <p>
 * 建行请求日志记录表 Mapper 接口
 * </p>
 *
 */
public interface CcbRequestLogMapper extends BaseMapper<CcbRequestLog> {

}
