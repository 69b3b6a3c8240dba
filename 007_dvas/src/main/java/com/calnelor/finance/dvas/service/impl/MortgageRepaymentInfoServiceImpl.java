package com.calnelor.finance.dvas.service.impl;

import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.calnelor.finance.dvas.entity.MortgageRepaymentInfo;
import com.calnelor.finance.dvas.repository.MortgageRepaymentInfoMapper;
import com.calnelor.finance.dvas.service.api.IMortgageRepaymentInfoService;

import org.springframework.stereotype.Service;

/**
 * <p>
 * 债权还款信息表 服务实现类
 * </p>
 *
 */
@Service
public class MortgageRepaymentInfoServiceImpl extends ServiceImpl<MortgageRepaymentInfoMapper, MortgageRepaymentInfo> implements IMortgageRepaymentInfoService {

}
