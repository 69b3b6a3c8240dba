package com.calnelor.finance.dvas.service.api;

/**
 * <p>
 * 抵押融资申请单对应的合同记录表 服务类
 * </p>
 *
 */
public interface IMortgageLoanRecordService {

}
