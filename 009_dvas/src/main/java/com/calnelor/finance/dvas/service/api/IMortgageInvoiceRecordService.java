package com.calnelor.finance.dvas.service.api;

/**
 * <p>
 * 抵押融资申请单对应的发票 服务类
 * </p>
 *
 */
public interface IMortgageInvoiceRecordService {

}
