package com.calnelor.finance.dvas.repository;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.calnelor.finance.dvas.entity.AdvancePaymentOperateLog;

/**
 * <p>
  * 先开票操作记录表 Mapper 接口
 * </p>
 *
 */
public interface AdvancePaymentOperateLogMapper extends BaseMapper<AdvancePaymentOperateLog> {

}
