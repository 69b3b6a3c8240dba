package com.calnelor.finance.dvas.repository;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.calnelor.finance.dvas.entity.StatusNoticeLog;

/**
 * <p>
 * 上游请求日志 Mapper 接口
 * </p>
 *
 */
public interface StatusNoticeLogMapper extends BaseMapper<StatusNoticeLog> {

}
