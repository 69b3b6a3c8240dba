package com.calnelor.finance.dvas.repository;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.calnelor.finance.dvas.entity.WithdrawLog;

/**
 * <p>
 * 用款申请记录 Mapper 接口
 * </p>
 *
 */
public interface WithdrawLogMapper extends BaseMapper<WithdrawLog> {

}
