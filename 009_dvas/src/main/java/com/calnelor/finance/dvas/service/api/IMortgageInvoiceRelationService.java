package com.calnelor.finance.dvas.service.api;

/**
 * <p>
 * 融资申请单和源发票关系表 服务类
 * </p>
 *
 */
public interface IMortgageInvoiceRelationService {

}
