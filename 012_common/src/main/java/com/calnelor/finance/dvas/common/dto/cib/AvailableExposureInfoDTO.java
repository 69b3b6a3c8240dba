/*
 * Carries one supplier's remaining credit line under a core enterprise, identified by both
 * taxpayer numbers, with the amount and date held as strings.
 */
package com.calnelor.finance.dvas.common.dto.cib;

import java.util.List;

import lombok.Data;

@Data
public class AvailableExposureInfoDTO {

	/**
	 * 授信截至日期
	 */
	private String availableExposureDate;
	/**
	 * 核心企业纳税人识别号
	 */
	private String coreCorpCertNo;
	/**
	 * 供应商纳税人识别号
	 */
	private String certNo;
	/**
	 * 供应商名称
	 */
	private String supplierName;
	/**
	 * 额度余额
	 */
	private String availableExposureAmount;
	/**
	 * 扩展字段
	 */
	private List<String> extField;

}
