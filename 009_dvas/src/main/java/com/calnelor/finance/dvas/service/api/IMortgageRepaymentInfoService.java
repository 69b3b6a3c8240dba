package com.calnelor.finance.dvas.service.api;

/**
 * <p>
 * 授信还款计划表 服务类
 * </p>
 *
 */
public interface IMortgageRepaymentInfoService {

}
