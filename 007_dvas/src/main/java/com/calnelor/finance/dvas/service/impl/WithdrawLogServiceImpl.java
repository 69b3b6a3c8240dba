package com.calnelor.finance.dvas.service.impl;

import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.calnelor.finance.dvas.entity.WithdrawLog;
import com.calnelor.finance.dvas.repository.WithdrawLogMapper;
import com.calnelor.finance.dvas.service.api.IWithdrawLogService;

import org.springframework.stereotype.Service;

/**
 * <p>
 * 提现记录表 服务实现类
 * </p>
 *
 */
@Service
public class WithdrawLogServiceImpl extends ServiceImpl<WithdrawLogMapper, WithdrawLog> implements IWithdrawLogService {

}
