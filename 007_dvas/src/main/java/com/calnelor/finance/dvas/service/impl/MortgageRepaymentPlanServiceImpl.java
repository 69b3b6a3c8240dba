package com.calnelor.finance.dvas.service.impl;

import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.calnelor.finance.dvas.entity.MortgageRepaymentPlan;
import com.calnelor.finance.dvas.repository.MortgageRepaymentPlanMapper;
import com.calnelor.finance.dvas.service.api.IMortgageRepaymentPlanService;

import org.springframework.stereotype.Service;

/**
 * <p>
 * 债权还款计划表 服务实现类
 * </p>
 *
 */
@Service
public class MortgageRepaymentPlanServiceImpl extends ServiceImpl<MortgageRepaymentPlanMapper, MortgageRepaymentPlan> implements IMortgageRepaymentPlanService {

}
