/*
 * Immutable set of filters for a paged mortgage list query, covering settlement and invoice
 * numbers, company and buyer ids, status, date ranges and amount bounds. The page number is the
 * only mutable field, so the same filters can be reused to step through pages. Dates and amount
 * bounds are kept as strings and are not parsed here.
 */
package com.calnelor.finance.dvas.api.mortgage;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.ToString;

/**
 * Lombok adds no getter where a method of that name is written out below. Equality and hash code
 * cover every field, including the mutable page number.
 */
@Getter
@ToString
@EqualsAndHashCode
public class QueryMortgageListParam {
	// 收单编号
	private final String settlementNo;
	// 公司id
	private final Long companyRecordId;
	// 核心企业id（买方id）
	private final Long tenantRecordId;
	// 扩展
	private final String assertNo;
	// 产品编码
	private final String productCode;
	// 买方税号
	private final String purchaserTaxNo;
	// 状态
	private final Integer status;
	// 开始时间
	private final String startPaymentDate;
	// 结束时间
	private final String endPaymentDate;
	// 最小抵押金额
	private final String minMortgageAmount;
	// 最大抵押金额
	private final String maxMortgageAmount;
	// 查询页
	private Integer current;
	// 查询页大小
	private final Integer size;
	// 预计到期付款开始日期 yyyy-MM-dd
	private final String planPayDateStart;
	// 预计到期付款结束日期 yyyy-MM-dd
	private final String planPayDateEnd;
	// 发票号
	private final String transNo;
	// 收单编号
	private final String transSettlementNo;
	// 申请号
	private final String payApplyNo;

	/**
	 * Copies each argument unchanged and checks none of them, so any filter may be null. Callers
	 * must keep the positional order, because many neighbouring parameters share a type.
	 */
	public QueryMortgageListParam(String settlementNo, Long companyRecordId, Long tenantRecordId, String assertNo,
			String productCode, String purchaserTaxNo, Integer status, String startPaymentDate, String endPaymentDate,
			String minMortgageAmount, String maxMortgageAmount, Integer current, Integer size,
			String planPayDateStart, String planPayDateEnd, String transNo, String transSettlementNo,
			String payApplyNo) {
		super();
		this.settlementNo = settlementNo;
		this.companyRecordId = companyRecordId;
		this.tenantRecordId = tenantRecordId;
		this.assertNo = assertNo;
		this.productCode = productCode;
		this.purchaserTaxNo = purchaserTaxNo;
		this.status = status;
		this.startPaymentDate = startPaymentDate;
		this.endPaymentDate = endPaymentDate;
		this.minMortgageAmount = minMortgageAmount;
		this.maxMortgageAmount = maxMortgageAmount;
		this.current = current;
		this.size = size;
		this.planPayDateStart = planPayDateStart;
		this.planPayDateEnd = planPayDateEnd;
		this.transNo = transNo;
		this.transSettlementNo = transSettlementNo;
		this.payApplyNo = payApplyNo;
	}

	/**
	 * Shorter form for callers filtering only by settlement number, company, extension, status,
	 * payment dates and amount. It passes null for the buyer id, product code and buyer tax
	 * number, and for the five trailing filters from the plan-pay start date through the apply
	 * number.
	 */
	public QueryMortgageListParam(String settlementNo, Long companyRecordId, String assertNo, Integer status,
			String startPaymentDate, String endPaymentDate, String minMortgageAmount, String maxMortgageAmount,
			Integer current, Integer size) {
		this(settlementNo, companyRecordId, null, assertNo, null, null, status, startPaymentDate, endPaymentDate,
				minMortgageAmount, maxMortgageAmount, current, size, null, null, null, null, null);
	}

	public String getSettlementNo() {
		return settlementNo;
	}

	public Long getCompanyRecordId() {
		return companyRecordId;
	}

	public String getAssertNo() {
		return assertNo;
	}

	public Integer getStatus() {
		return status;
	}

	public String getStartPaymentDate() {
		return startPaymentDate;
	}

	public String getEndPaymentDate() {
		return endPaymentDate;
	}

	public String getMinMortgageAmount() {
		return minMortgageAmount;
	}

	public String getMaxMortgageAmount() {
		return maxMortgageAmount;
	}

	public Integer getCurrent() {
		return current;
	}

	public Integer getSize() {
		return size;
	}

	/**
	 * Changing the page also changes equals and hashCode, so an instance used as a map or set key
	 * should not be paged afterwards.
	 */
	public void setCurrent(Integer current) {
		this.current = current;
	}

	public String getPlanPayDateStart() {
		return planPayDateStart;
	}

	public String getPlanPayDateEnd() {
		return planPayDateEnd;
	}

	public String getTransNo() {
		return transNo;
	}

	public Long getTenantRecordId() {
		return tenantRecordId;
	}

	public String getTransSettlementNo() {
		return transSettlementNo;
	}

	public String getPayApplyNo() {
		return payApplyNo;
	}

	public String getProductCode() {
		return productCode;
	}

	public String getPurchaserTaxNo() {
		return purchaserTaxNo;
	}

}
