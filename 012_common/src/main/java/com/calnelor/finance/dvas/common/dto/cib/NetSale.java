/*
 * Holds one month's sales, returns, settlement and withdrawal limit, all as strings, so callers
 * must parse them before any arithmetic.
 */
package com.calnelor.finance.dvas.common.dto.cib;

import lombok.Data;

@Data
public class NetSale {

	/**
	 * 生成月份
	 */
	private String generationMonth;
	/**
	 * 月度销售退货净额
	 */
	private String netSalesReturn;
	/**
	 * 提款限额
	 */
	private String withdrawLimit;
	/**
	 * 月度累计销售额
	 */
	private String salesAmount;
	/**
	 * 月度累计结算额
	 */
	private String settlementAmount;

}
