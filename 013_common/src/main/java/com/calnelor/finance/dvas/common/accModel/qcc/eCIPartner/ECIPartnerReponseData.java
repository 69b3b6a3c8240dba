/*
 * Holds one shareholder record of a company: identifier, investor name and type, share ratio,
 * subscribed capital and subscription date, all kept as text. Values go in through the setters and
 * come back through the getters, and equals, hashCode and toString read every field through those
 * getters, so the three stay in step field by field. Because every field is a String, comparison
 * is textual: "50%" and "50.00%" count as different ratios.
 */
package com.calnelor.finance.dvas.common.accModel.qcc.eCIPartner;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

/**
 * 公司股东信息
 */
@ApiModel(value="company_partner", description = "公司股东信息")
public class ECIPartnerReponseData{
	/** 股东KeyNo */
	@ApiModelProperty(value = "股东KeyNo" )
    private String keyNo;
	/** 投资人姓名 */
	@ApiModelProperty(value = "投资人姓名" )
	private String stockName;
	/** 投资人类型 */
	@ApiModelProperty(value = "投资人类型" )
	private String stockType;
	/** 出资比例 */
	@ApiModelProperty(value = "出资比例" )
	private String stockPercent;
	/** 认缴出资额 */
	@ApiModelProperty(value = "认缴出资额" )
	private String shouldCapi;
	/** 认缴出资时间 */
	@ApiModelProperty(value = "认缴出资时间" )
	private String shoudDate;

	public String getKeyNo() {
		return keyNo;
	}

	public String getStockName() {
		return stockName;
	}

	public String getStockType() {
		return stockType;
	}

	public String getStockPercent() {
		return stockPercent;
	}

	public String getShouldCapi() {
		return shouldCapi;
	}

	public String getShoudDate() {
		return shoudDate;
	}

	public void setKeyNo(final String keyNo) {
		this.keyNo = keyNo;
	}

	public void setStockName(final String stockName) {
		this.stockName = stockName;
	}

	public void setStockType(final String stockType) {
		this.stockType = stockType;
	}

	/**
	 * Stores the text exactly as given, with no parsing or range check, so any format the caller
	 * supplies is kept.
	 */
	public void setStockPercent(final String stockPercent) {
		this.stockPercent = stockPercent;
	}

	public void setShouldCapi(final String shouldCapi) {
		this.shouldCapi = shouldCapi;
	}

	public void setShoudDate(final String shoudDate) {
		this.shoudDate = shoudDate;
	}

	/**
	 * Compares the six fields in declaration order and returns false at the first mismatch; a
	 * field that is null on both sides matches, and null on one side only does not. Calling
	 * canEqual on the other object lets a subclass that overrides canEqual refuse equality, which
	 * keeps the relation symmetric.
	 */
	@Override
	public boolean equals(final Object o) {
		if (o == this) return true;
		if (!(o instanceof ECIPartnerReponseData)) return false;
		final ECIPartnerReponseData other = (ECIPartnerReponseData) o;
		if (!other.canEqual((Object) this)) return false;
		final Object this$keyNo = this.getKeyNo();
		final Object other$keyNo = other.getKeyNo();
		if (this$keyNo == null ? other$keyNo != null : !this$keyNo.equals(other$keyNo)) return false;
		final Object this$stockName = this.getStockName();
		final Object other$stockName = other.getStockName();
		if (this$stockName == null ? other$stockName != null : !this$stockName.equals(other$stockName)) return false;
		final Object this$stockType = this.getStockType();
		final Object other$stockType = other.getStockType();
		if (this$stockType == null ? other$stockType != null : !this$stockType.equals(other$stockType)) return false;
		final Object this$stockPercent = this.getStockPercent();
		final Object other$stockPercent = other.getStockPercent();
		if (this$stockPercent == null ? other$stockPercent != null : !this$stockPercent.equals(other$stockPercent))
			return false;
		final Object this$shouldCapi = this.getShouldCapi();
		final Object other$shouldCapi = other.getShouldCapi();
		if (this$shouldCapi == null ? other$shouldCapi != null : !this$shouldCapi.equals(other$shouldCapi))
			return false;
		final Object this$shoudDate = this.getShoudDate();
		final Object other$shoudDate = other.getShoudDate();
		if (this$shoudDate == null ? other$shoudDate != null : !this$shoudDate.equals(other$shoudDate)) return false;
		return true;
	}

	/**
	 * Accepts any instance of this class or a subclass; a subclass that adds fields would override
	 * it so that base and subclass objects never compare equal.
	 */
	protected boolean canEqual(final Object other) {
		return other instanceof ECIPartnerReponseData;
	}

	/**
	 * Folds the same six fields as equals, in the same order, as result*59 plus the field's hash,
	 * using 43 for a null field, so equal objects hash alike. With keyNo and stockName both null,
	 * two steps give (1*59+43)*59+43 = 6061; later steps can overflow int and wrap silently.
	 */
	@Override
	public int hashCode() {
		final int PRIME = 59;
		int result = 1;
		final Object $keyNo = this.getKeyNo();
		result = result * PRIME + ($keyNo == null ? 43 : $keyNo.hashCode());
		final Object $stockName = this.getStockName();
		result = result * PRIME + ($stockName == null ? 43 : $stockName.hashCode());
		final Object $stockType = this.getStockType();
		result = result * PRIME + ($stockType == null ? 43 : $stockType.hashCode());
		final Object $stockPercent = this.getStockPercent();
		result = result * PRIME + ($stockPercent == null ? 43 : $stockPercent.hashCode());
		final Object $shouldCapi = this.getShouldCapi();
		result = result * PRIME + ($shouldCapi == null ? 43 : $shouldCapi.hashCode());
		final Object $shoudDate = this.getShoudDate();
		result = result * PRIME + ($shoudDate == null ? 43 : $shoudDate.hashCode());
		return result;
	}

	/**
	 * Prints each field by name, and a null field appears as the word null.
	 */
	@Override
	public String toString() {
		return "ECIPartnerReponseData(keyNo=" + this.getKeyNo() + ", stockName=" + this.getStockName() + ", stockType=" + this.getStockType() + ", stockPercent=" + this.getStockPercent() + ", shouldCapi=" + this.getShouldCapi() + ", shoudDate=" + this.getShoudDate() + ")";
	}
}
