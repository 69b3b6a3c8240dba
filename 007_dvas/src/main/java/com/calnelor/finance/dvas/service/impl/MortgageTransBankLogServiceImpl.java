package com.calnelor.finance.dvas.service.impl;

import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.calnelor.finance.dvas.entity.MortgageTransBankLog;
import com.calnelor.finance.dvas.repository.MortgageTransBankLogMapper;
import com.calnelor.finance.dvas.service.api.IMortgageTransBankLogService;

import org.springframework.stereotype.Service;

/**
 * <p>
 * 面向银行接口推送状态表 服务实现类
 * </p>
 *
 */
@Service
public class MortgageTransBankLogServiceImpl extends ServiceImpl<MortgageTransBankLogMapper, MortgageTransBankLog> implements IMortgageTransBankLogService {

}
