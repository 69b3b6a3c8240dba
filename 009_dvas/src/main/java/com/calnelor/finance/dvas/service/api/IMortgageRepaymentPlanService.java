package com.calnelor.finance.dvas.service.api;

/**
 * <p>
 * 合同还款计划表 服务类
 * </p>
 *
 */
public interface IMortgageRepaymentPlanService {

}
