/*
 * Maps each invoice kind to a six-digit code, a short type code, a Chinese description and three
 * classification strings: tax category, industry issue type and medium. The static helpers come in
 * two groups: those keyed by the code return the short type or description, and those keyed by the
 * short type return the classifications. A caller holding only a code therefore calls
 * getTypeByCode first and passes its result to a by-type helper. Each helper returns an empty
 * string when nothing matches.
 */
package com.calnelor.finance.dvas.enums;

import java.util.Arrays;

public enum InvoiceTypeEnum {
	SPECIAL("011001","s","增值税专用发票","SPECIAL","VAT","PAPER_TICKET_REGULAR"),
	NORMAL("021001","c","增值税普通发票","NORMAL","VAT","PAPER_TICKET_REGULAR"),
	ELECTRONIC("021006","ce","增值税电子普通发票","NORMAL","VAT","ELECTRONIC_CONVENTIONAL"),
	NORMALROLL("021002","ju","增值税普通发票（卷票)","NORMAL","VAT","PAPER_TICKET_ROLL"),
	VEHICLE("026001","v","机动车统一销售发票","NORMAL" ,"MOTOR_VEHICLES" ,"PAPER_TICKET_REGULAR"),
	TRAFFIC("022006","ct","增值税电子普通发票（通行费)","NORMAL" ,"TOLL" ,"ELECTRONIC_CONVENTIONAL"),
	SPECIAL_ELECTRONIC("011006","se","增值税专用电子发票","SPECIAL","VAT","ELECTRONIC_CONVENTIONAL"),
	QS_ELECTRONIC("011008","qs","全电发票（专票）","SPECIAL","VAT","ELECTRONIC_CONVENTIONAL"),
	QC_ELECTRONIC("021008","qc","全电发票（普票）","NORMAL","VAT","ELECTRONIC_CONVENTIONAL"),
	CZ_ELECTRONIC("021009", "cz", "全电增值税纸质普通发票", "NORMAL", "VAT", "ELECTRONIC_CONVENTIONAL"),
	SZ_ELECTRONIC("011009", "sz", "全电增值税纸质专用发票", "SPECIAL", "VAT", "ELECTRONIC_CONVENTIONAL"),
	;
	private final String code;
	/**
	 * Stores the constructor's shortName argument, e.g. "se" for SPECIAL_ELECTRONIC, and is the
	 * value the by-type lookups match against.
	 */
	private final String type;
	private final String des;
	//票类别
	private final String taxCategory;
	//行业开票类型
	private final String industryIssueType;
	//发票介质
	private final String invoiceMedium;

	InvoiceTypeEnum(String code, String shortName, String des, String taxCategory, String industryIssueType, String invoiceMedium){
		this.code=code;
		this.type = shortName;
		this.des = des;
		this.taxCategory = taxCategory;
		this.industryIssueType = industryIssueType;
		this.invoiceMedium = invoiceMedium;
	}

	public String getCode() {
		return code;
	}

	public String getType() {
		return type;
	}

	public String getDes() {
		return des;
	}

	public String getTaxCategory() {
		return taxCategory;
	}

	public String getIndustryIssueType() {
		return industryIssueType;
	}

	public String getInvoiceMedium() {
		return invoiceMedium;
	}

	/**
	 * Linear scan of values(); codes are distinct, so findFirst gives the only match, e.g.
	 * "021006" yields "ce". code must be non-null because equals is called on it.
	 */
	public static String getTypeByCode(String code) {
		return Arrays.stream(InvoiceTypeEnum.values())
				.filter(invoiceType -> code.equals(invoiceType.getCode()))
				.findFirst()
				.map(InvoiceTypeEnum::getType)
				.orElse("");
	}

	public static String getDesByCode(String code) {
		return Arrays.stream(InvoiceTypeEnum.values())
				.filter(invoiceType -> code.equals(invoiceType.getCode()))
				.findFirst()
				.map(InvoiceTypeEnum::getDes)
				.orElse("");
	}

	/**
	 * Matches the short type, e.g. "qs" yields "SPECIAL" and "ct" yields "NORMAL"; a null type
	 * throws because equals is called on it.
	 */
	public static String getTaxCategoryByType(String type) {
		return Arrays.stream(InvoiceTypeEnum.values())
				.filter(invoiceType -> type.equals(invoiceType.getType()))
				.findFirst()
				.map(InvoiceTypeEnum::getTaxCategory)
				.orElse("");
	}

	public static String getIndustryIssueTypeByType(String type) {
		return Arrays.stream(InvoiceTypeEnum.values())
				.filter(invoiceType -> type.equals(invoiceType.getType()))
				.findFirst()
				.map(InvoiceTypeEnum::getIndustryIssueType)
				.orElse("");
	}

	public static String getInvoiceMediumByType(String type) {
		return Arrays.stream(InvoiceTypeEnum.values())
				.filter(invoiceType -> type.equals(invoiceType.getType()))
				.findFirst()
				.map(InvoiceTypeEnum::getInvoiceMedium)
				.orElse("");
	}
}
