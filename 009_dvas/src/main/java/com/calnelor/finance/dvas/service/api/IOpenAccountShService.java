package com.calnelor.finance.dvas.service.api;

/**
 * 用户中心上海银行开户
 */
public interface IOpenAccountShService {
}
