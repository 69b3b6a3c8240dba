/*
 * Describes a configuration record for one product: the product's id, code and name, an on/off
 * flag, an annualized rate and a day count. It only holds data. The setters store what they
 * receive, and the equals, hashCode and toString methods read all six fields through the getters
 * in the same order.
 */
package com.calnelor.finance.dvas.dto;

import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * description 平台提前回款 产品配额
 */
public class ProductCompanyAdvanceConfigDto implements Serializable {


    /**
     * A fixed serialVersionUID keeps previously serialized instances readable after compatible
     * edits to the class. Without it the JVM derives an id from the class shape, and almost any
     * change would make old data fail to deserialize.
     */
    private static final long serialVersionUID = 1811731228497980722L;

    @ApiModelProperty("产品id")
    private Long productRecordId;

    @ApiModelProperty("产品编码")
    private String productCode;

    @ApiModelProperty("产品名称")
    private String productName;

    /**
     * isActive is an Integer and its setter checks nothing. Values other than the two described
     * ones, and null, are stored and compared exactly as given.
     */
    @ApiModelProperty("是否开通: 0.未开通 1.开通")
    private Integer isActive;

    /**
     * The rate is a BigDecimal kept at whatever scale the caller gave. Because equals compares
     * scale, a rate of 0.1 and one of 0.10 make two otherwise identical configs unequal.
     */
    @ApiModelProperty("年化率")
    private BigDecimal annualizedRate;

    /**
     * The day count is an Integer with no range check, so zero, negative numbers and null are all
     * stored unchanged.
     */
    @ApiModelProperty("提前回款天数")
    private Integer expectPaymentDay;

    /**
     * The id is a Long wrapper, so it can be null, and equals compares it by value rather than by
     * reference.
     */
    public Long getProductRecordId() {
        return productRecordId;
    }

    public String getProductCode() {
        return productCode;
    }

    public String getProductName() {
        return productName;
    }

    public Integer getIsActive() {
        return isActive;
    }

    public BigDecimal getAnnualizedRate() {
        return annualizedRate;
    }

    public Integer getExpectPaymentDay() {
        return expectPaymentDay;
    }

    public void setProductRecordId(final Long productRecordId) {
        this.productRecordId = productRecordId;
    }

    public void setProductCode(final String productCode) {
        this.productCode = productCode;
    }

    public void setProductName(final String productName) {
        this.productName = productName;
    }

    public void setIsActive(final Integer isActive) {
        this.isActive = isActive;
    }

    public void setAnnualizedRate(final BigDecimal annualizedRate) {
        this.annualizedRate = annualizedRate;
    }

    public void setExpectPaymentDay(final Integer expectPaymentDay) {
        this.expectPaymentDay = expectPaymentDay;
    }

    @Override
    public boolean equals(final Object o) {
        if (o == this) return true;
        if (!(o instanceof ProductCompanyAdvanceConfigDto)) return false;
        final ProductCompanyAdvanceConfigDto other = (ProductCompanyAdvanceConfigDto) o;
        // Calling canEqual on the other object rather than on this one keeps equality symmetric
        // when a subclass narrows canEqual.
        if (!other.canEqual((Object) this)) return false;
        final Object this$productRecordId = this.getProductRecordId();
        final Object other$productRecordId = other.getProductRecordId();
        if (this$productRecordId == null ? other$productRecordId != null : !this$productRecordId.equals(other$productRecordId))
            return false;
        final Object this$productCode = this.getProductCode();
        final Object other$productCode = other.getProductCode();
        if (this$productCode == null ? other$productCode != null : !this$productCode.equals(other$productCode))
            return false;
        final Object this$productName = this.getProductName();
        final Object other$productName = other.getProductName();
        if (this$productName == null ? other$productName != null : !this$productName.equals(other$productName))
            return false;
        final Object this$isActive = this.getIsActive();
        final Object other$isActive = other.getIsActive();
        if (this$isActive == null ? other$isActive != null : !this$isActive.equals(other$isActive)) return false;
        final Object this$annualizedRate = this.getAnnualizedRate();
        final Object other$annualizedRate = other.getAnnualizedRate();
        if (this$annualizedRate == null ? other$annualizedRate != null : !this$annualizedRate.equals(other$annualizedRate))
            return false;
        final Object this$expectPaymentDay = this.getExpectPaymentDay();
        final Object other$expectPaymentDay = other.getExpectPaymentDay();
        // The last of the six checks. Two nulls match here too, so two fresh instances with no
        // fields set are equal.
        if (this$expectPaymentDay == null ? other$expectPaymentDay != null : !this$expectPaymentDay.equals(other$expectPaymentDay))
            return false;
        return true;
    }

    protected boolean canEqual(final Object other) {
        return other instanceof ProductCompanyAdvanceConfigDto;
    }

    @Override
    public int hashCode() {
        // Uses the same folding as the other classes: result times 59 plus each field's hash, or
        // plus 43 for null. With productRecordId, productCode and productName all null, the
        // running value after three steps is 357642.
        final int PRIME = 59;
        int result = 1;
        final Object $productRecordId = this.getProductRecordId();
        result = result * PRIME + ($productRecordId == null ? 43 : $productRecordId.hashCode());
        final Object $productCode = this.getProductCode();
        result = result * PRIME + ($productCode == null ? 43 : $productCode.hashCode());
        final Object $productName = this.getProductName();
        result = result * PRIME + ($productName == null ? 43 : $productName.hashCode());
        final Object $isActive = this.getIsActive();
        result = result * PRIME + ($isActive == null ? 43 : $isActive.hashCode());
        final Object $annualizedRate = this.getAnnualizedRate();
        result = result * PRIME + ($annualizedRate == null ? 43 : $annualizedRate.hashCode());
        final Object $expectPaymentDay = this.getExpectPaymentDay();
        result = result * PRIME + ($expectPaymentDay == null ? 43 : $expectPaymentDay.hashCode());
        return result;
    }

    @Override
    public String toString() {
        // Lists the six fields in declaration order and prints null fields as the text null. The
        // rate appears in BigDecimal's own toString form.
        return "ProductCompanyAdvanceConfigDto(productRecordId=" + this.getProductRecordId() + ", productCode=" + this.getProductCode() + ", productName=" + this.getProductName() + ", isActive=" + this.getIsActive() + ", annualizedRate=" + this.getAnnualizedRate() + ", expectPaymentDay=" + this.getExpectPaymentDay() + ")";
    }
}
