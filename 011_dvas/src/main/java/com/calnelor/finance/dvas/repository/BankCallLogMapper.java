package com.calnelor.finance.dvas.repository;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.calnelor.finance.dvas.entity.BankCallLog;

/**
 * <p>
  * 银行调用日志 Mapper 接口
 * </p>
 *
 */
public interface BankCallLogMapper extends BaseMapper<BankCallLog> {

}
