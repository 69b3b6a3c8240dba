/*
 * Plain data holder of twelve String fields and one Integer; Lombok's @Data generates getters,
 * setters, equals, hashCode and toString.
 */
package com.calnelor.finance.dvas.model.report;

import lombok.Data;

@Data
public class FinancialStatementsModel {

	private String zqlxBj;

	private String bqje;

	private String ssqq;

	private String xgrq;

	private String lrrq;

	private String hxh;

	private String sbrq;

	private String sqje;

	private String uuid;

	private String ssqz;

	private String hmc;

	private String zlbscjuuid;

	/**
	 * Boxed Integer, so it stays null until set.
	 */
	private Integer type;

}
