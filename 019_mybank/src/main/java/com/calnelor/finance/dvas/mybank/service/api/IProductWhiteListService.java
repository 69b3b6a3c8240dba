/*
 * Contract to parse and send a white-list file, and to look up a company name by tax number.
 */
package com.calnelor.finance.dvas.mybank.service.api;

/**
 * 产品白名单解析统计接口
 */
public interface IProductWhiteListService {

    boolean parseAndSendRecord(String fileName);

    String queryCompanyNameByTaxNum(String unifiedSocialCode);

}
