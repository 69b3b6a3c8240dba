/*
 * Describes one node of a company's equity-penetration tree: the company's identifier and name,
 * category code, two funding ratios, child count, level, subscribed capital, share count, the
 * children held as one string, and a status. It is a plain holder that is filled through setters
 * and read through getters, and equals, hashCode and toString all cover the same eleven fields in
 * the same order. Nothing here ties count to children or checks grade, so whoever fills the object
 * keeps them consistent.
 */
package com.calnelor.finance.dvas.common.accModel.qcc.equityThrough;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

/**
 * Registered for API documentation as company_equity_through; the Swagger annotations only
 * describe the fields and play no part in equality or hashing.
 */
@ApiModel(value="company_equity_through", description = "公司股权穿透")
public class EquityThroughInfo {
    /**
     * 公司KeyNo
     */
	@ApiModelProperty(value = "公司KeyNo" )
    private String keyNo;

    /**
     * 公司名称
     */
	@ApiModelProperty(value = "公司名称" )
    private String name;

    /**
     * 类型（见企业类型字典）
     */
	@ApiModelProperty(value = "类型（见企业类型字典）" )
    private Integer category;

    /**
     * 出资比例
     */
	@ApiModelProperty(value = "出资比例" )
    private String fundedRatio;
    /**
     * Funding ratio of this node relative to the company that was queried, kept apart from
     * fundedRatio; it is stored as text with no format check.
     */
    @ApiModelProperty(value = "针对查询企业的出资比例" )
    private String inParentActualRadio;

    /**
     * 对应的children数量
     */
	@ApiModelProperty(value = "对应的children数量" )
    private Integer count;

    /**
     * 层级
     */
	@ApiModelProperty(value = "层级" )
    private Integer grade;

    /**
     * 认缴出资额（万元）
     */
	@ApiModelProperty(value = "认缴出资额（万元）" )
    private String shouldCapi;

    /**
     * 持股数
     */
	@ApiModelProperty(value = "持股数" )
    private String stockRightNum;

    /**
     * 子穿透列表
     */
	@ApiModelProperty(value = "子穿透列表" )
    private String children;
    
    /**
	 * 状态
	 */
	@ApiModelProperty(value = "状态" )
	private String shortStatus;

	public String getKeyNo() {
		return keyNo;
	}

	public String getName() {
		return name;
	}

	public Integer getCategory() {
		return category;
	}

	public String getFundedRatio() {
		return fundedRatio;
	}

	public String getInParentActualRadio() {
		return inParentActualRadio;
	}

	public Integer getCount() {
		return count;
	}

	public Integer getGrade() {
		return grade;
	}

	public String getShouldCapi() {
		return shouldCapi;
	}

	public String getStockRightNum() {
		return stockRightNum;
	}

	/**
	 * Returns the children exactly as stored, a single String; the nested nodes are not parsed
	 * into EquityThroughInfo objects here.
	 */
	public String getChildren() {
		return children;
	}

	public String getShortStatus() {
		return shortStatus;
	}

	public void setKeyNo(final String keyNo) {
		this.keyNo = keyNo;
	}

	public void setName(final String name) {
		this.name = name;
	}

	public void setCategory(final Integer category) {
		this.category = category;
	}

	public void setFundedRatio(final String fundedRatio) {
		this.fundedRatio = fundedRatio;
	}

	public void setInParentActualRadio(final String inParentActualRadio) {
		this.inParentActualRadio = inParentActualRadio;
	}

	/**
	 * Takes a boxed Integer, so null is accepted and stored; no check compares it with the
	 * contents of children.
	 */
	public void setCount(final Integer count) {
		this.count = count;
	}

	/**
	 * No range check is made, so any Integer, including null or a negative value, is stored as
	 * given.
	 */
	public void setGrade(final Integer grade) {
		this.grade = grade;
	}

	public void setShouldCapi(final String shouldCapi) {
		this.shouldCapi = shouldCapi;
	}

	public void setStockRightNum(final String stockRightNum) {
		this.stockRightNum = stockRightNum;
	}

	public void setChildren(final String children) {
		this.children = children;
	}

	public void setShortStatus(final String shortStatus) {
		this.shortStatus = shortStatus;
	}

	/**
	 * Walks the eleven fields in declaration order and stops at the first difference, treating
	 * null on both sides as a match. Integer fields compare by value through Integer.equals, so
	 * two separate boxes holding 3 are equal; string fields, children included, compare character
	 * by character. Calling canEqual on the other object keeps equality symmetric when a subclass
	 * narrows it.
	 */
	@Override
	public boolean equals(final Object o) {
		if (o == this) return true;
		if (!(o instanceof EquityThroughInfo)) return false;
		final EquityThroughInfo other = (EquityThroughInfo) o;
		if (!other.canEqual((Object) this)) return false;
		final Object this$keyNo = this.getKeyNo();
		final Object other$keyNo = other.getKeyNo();
		if (this$keyNo == null ? other$keyNo != null : !this$keyNo.equals(other$keyNo)) return false;
		final Object this$name = this.getName();
		final Object other$name = other.getName();
		if (this$name == null ? other$name != null : !this$name.equals(other$name)) return false;
		final Object this$category = this.getCategory();
		final Object other$category = other.getCategory();
		if (this$category == null ? other$category != null : !this$category.equals(other$category)) return false;
		final Object this$fundedRatio = this.getFundedRatio();
		final Object other$fundedRatio = other.getFundedRatio();
		if (this$fundedRatio == null ? other$fundedRatio != null : !this$fundedRatio.equals(other$fundedRatio))
			return false;
		final Object this$inParentActualRadio = this.getInParentActualRadio();
		final Object other$inParentActualRadio = other.getInParentActualRadio();
		if (this$inParentActualRadio == null ? other$inParentActualRadio != null : !this$inParentActualRadio.equals(other$inParentActualRadio))
			return false;
		final Object this$count = this.getCount();
		final Object other$count = other.getCount();
		if (this$count == null ? other$count != null : !this$count.equals(other$count)) return false;
		final Object this$grade = this.getGrade();
		final Object other$grade = other.getGrade();
		if (this$grade == null ? other$grade != null : !this$grade.equals(other$grade)) return false;
		final Object this$shouldCapi = this.getShouldCapi();
		final Object other$shouldCapi = other.getShouldCapi();
		if (this$shouldCapi == null ? other$shouldCapi != null : !this$shouldCapi.equals(other$shouldCapi))
			return false;
		final Object this$stockRightNum = this.getStockRightNum();
		final Object other$stockRightNum = other.getStockRightNum();
		if (this$stockRightNum == null ? other$stockRightNum != null : !this$stockRightNum.equals(other$stockRightNum))
			return false;
		final Object this$children = this.getChildren();
		final Object other$children = other.getChildren();
		if (this$children == null ? other$children != null : !this$children.equals(other$children)) return false;
		final Object this$shortStatus = this.getShortStatus();
		final Object other$shortStatus = other.getShortStatus();
		if (this$shortStatus == null ? other$shortStatus != null : !this$shortStatus.equals(other$shortStatus))
			return false;
		return true;
	}

	/**
	 * Accepts this class and any subclass; a subclass adding fields would override it to keep
	 * equals symmetric.
	 */
	protected boolean canEqual(final Object other) {
		return other instanceof EquityThroughInfo;
	}

	/**
	 * Combines the same eleven fields as equals as result*59 plus each field's hash, using 43 for
	 * null, so equal objects get equal hashes. An Integer hashes to its own value: with keyNo and
	 * name null the running result is 6061, and a category of 4 then gives 6061*59+4 = 357603.
	 * Later steps overflow int and wrap silently.
	 */
	@Override
	public int hashCode() {
		final int PRIME = 59;
		int result = 1;
		final Object $keyNo = this.getKeyNo();
		result = result * PRIME + ($keyNo == null ? 43 : $keyNo.hashCode());
		final Object $name = this.getName();
		result = result * PRIME + ($name == null ? 43 : $name.hashCode());
		final Object $category = this.getCategory();
		result = result * PRIME + ($category == null ? 43 : $category.hashCode());
		final Object $fundedRatio = this.getFundedRatio();
		result = result * PRIME + ($fundedRatio == null ? 43 : $fundedRatio.hashCode());
		final Object $inParentActualRadio = this.getInParentActualRadio();
		result = result * PRIME + ($inParentActualRadio == null ? 43 : $inParentActualRadio.hashCode());
		final Object $count = this.getCount();
		result = result * PRIME + ($count == null ? 43 : $count.hashCode());
		final Object $grade = this.getGrade();
		result = result * PRIME + ($grade == null ? 43 : $grade.hashCode());
		final Object $shouldCapi = this.getShouldCapi();
		result = result * PRIME + ($shouldCapi == null ? 43 : $shouldCapi.hashCode());
		final Object $stockRightNum = this.getStockRightNum();
		result = result * PRIME + ($stockRightNum == null ? 43 : $stockRightNum.hashCode());
		final Object $children = this.getChildren();
		result = result * PRIME + ($children == null ? 43 : $children.hashCode());
		final Object $shortStatus = this.getShortStatus();
		result = result * PRIME + ($shortStatus == null ? 43 : $shortStatus.hashCode());
		return result;
	}

	/**
	 * Includes children as its raw string, so the output for a large tree can be long.
	 */
	@Override
	public String toString() {
		return "EquityThroughInfo(keyNo=" + this.getKeyNo() + ", name=" + this.getName() + ", category=" + this.getCategory() + ", fundedRatio=" + this.getFundedRatio() + ", inParentActualRadio=" + this.getInParentActualRadio() + ", count=" + this.getCount() + ", grade=" + this.getGrade() + ", shouldCapi=" + this.getShouldCapi() + ", stockRightNum=" + this.getStockRightNum() + ", children=" + this.getChildren() + ", shortStatus=" + this.getShortStatus() + ")";
	}
}
