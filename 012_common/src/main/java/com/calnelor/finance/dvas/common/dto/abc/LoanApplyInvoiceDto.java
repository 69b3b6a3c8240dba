/*
 * Carries one invoice record for a loan application as a plain serializable value: eight private
 * fields, each read and written only through its getter and setter, with Swagger annotations
 * supplying the API documentation labels. Equality, hashing and the string form all walk the same
 * eight fields in the same order through the getters. A field added later must be added to all
 * three so that equal objects keep hashing alike.
 */
package com.calnelor.finance.dvas.common.dto.abc;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;
import java.math.BigDecimal;

@ApiModel(value = "loanApplyInvoiceDto", description = "发票信息列表")
public class LoanApplyInvoiceDto implements Serializable {

    @ApiModelProperty(value = "发票代码")
    private String invoId;

    @ApiModelProperty(value = "发票编号")
    private String invoNo;

    /**
     * Kept as a plain String; nothing here parses or checks the YYYYMMDD pattern, so any text
     * passes through unchanged.
     */
    @ApiModelProperty(value = "开票日期 格式YYYYMMDD")
    private String invoOpenDate;

    /**
     * BigDecimal keeps exact decimal amounts, and its equals, used below, counts scale, so 1.0 and
     * 1.00 compare as different.
     */
    @ApiModelProperty(value = "不含税金额")
    private BigDecimal invoNoTaxAmt;

    @ApiModelProperty(value = "含税金额")
    private BigDecimal invoTaxAmt;

    @ApiModelProperty(value = "销售方")
    private String invoSalesName;

    @ApiModelProperty(value = "购货方")
    private String invoPurchaserName;

    @ApiModelProperty(value = "校验码")
    private String checkCode;

    public String getInvoId() {
        return this.invoId;
    }

    public String getInvoNo() {
        return this.invoNo;
    }

    public String getInvoOpenDate() {
        return this.invoOpenDate;
    }

    public java.math.BigDecimal getInvoNoTaxAmt() {
        return this.invoNoTaxAmt;
    }

    public java.math.BigDecimal getInvoTaxAmt() {
        return this.invoTaxAmt;
    }

    public String getInvoSalesName() {
        return this.invoSalesName;
    }

    public String getInvoPurchaserName() {
        return this.invoPurchaserName;
    }

    public String getCheckCode() {
        return this.checkCode;
    }

    public void setInvoId(final String invoId) {
        this.invoId = invoId;
    }

    public void setInvoNo(final String invoNo) {
        this.invoNo = invoNo;
    }

    public void setInvoOpenDate(final String invoOpenDate) {
        this.invoOpenDate = invoOpenDate;
    }

    public void setInvoNoTaxAmt(final java.math.BigDecimal invoNoTaxAmt) {
        this.invoNoTaxAmt = invoNoTaxAmt;
    }

    public void setInvoTaxAmt(final java.math.BigDecimal invoTaxAmt) {
        this.invoTaxAmt = invoTaxAmt;
    }

    public void setInvoSalesName(final String invoSalesName) {
        this.invoSalesName = invoSalesName;
    }

    public void setInvoPurchaserName(final String invoPurchaserName) {
        this.invoPurchaserName = invoPurchaserName;
    }

    public void setCheckCode(final String checkCode) {
        this.checkCode = checkCode;
    }

    @Override
    public boolean equals(final Object o) {
        // Identity short-circuit; the following instanceof check also rejects null, since null is
        // never an instance of any type.
        if (o == this) return true;
        if (!(o instanceof LoanApplyInvoiceDto)) return false;
        final LoanApplyInvoiceDto other = (LoanApplyInvoiceDto) o;
        // Asking the other object's canEqual keeps equality symmetric when a subclass overrides
        // canEqual to refuse plain instances of this class.
        if (!other.canEqual((Object) this)) return false;
        final Object this$invoId = this.getInvoId();
        final Object other$invoId = other.getInvoId();
        // Null-safe comparison: two nulls match, a null against a non-null fails, otherwise
        // String.equals decides; each later field repeats this pattern and the first mismatch
        // returns false.
        if (this$invoId == null ? other$invoId != null : !this$invoId.equals(other$invoId)) return false;
        final Object this$invoNo = this.getInvoNo();
        final Object other$invoNo = other.getInvoNo();
        if (this$invoNo == null ? other$invoNo != null : !this$invoNo.equals(other$invoNo)) return false;
        final Object this$invoOpenDate = this.getInvoOpenDate();
        final Object other$invoOpenDate = other.getInvoOpenDate();
        if (this$invoOpenDate == null ? other$invoOpenDate != null : !this$invoOpenDate.equals(other$invoOpenDate))
            return false;
        final Object this$invoNoTaxAmt = this.getInvoNoTaxAmt();
        final Object other$invoNoTaxAmt = other.getInvoNoTaxAmt();
        // Uses BigDecimal.equals, so amounts that differ only in scale, such as 100.0 and 100.00,
        // make the two objects unequal.
        if (this$invoNoTaxAmt == null ? other$invoNoTaxAmt != null : !this$invoNoTaxAmt.equals(other$invoNoTaxAmt))
            return false;
        final Object this$invoTaxAmt = this.getInvoTaxAmt();
        final Object other$invoTaxAmt = other.getInvoTaxAmt();
        if (this$invoTaxAmt == null ? other$invoTaxAmt != null : !this$invoTaxAmt.equals(other$invoTaxAmt))
            return false;
        final Object this$invoSalesName = this.getInvoSalesName();
        final Object other$invoSalesName = other.getInvoSalesName();
        if (this$invoSalesName == null ? other$invoSalesName != null : !this$invoSalesName.equals(other$invoSalesName))
            return false;
        final Object this$invoPurchaserName = this.getInvoPurchaserName();
        final Object other$invoPurchaserName = other.getInvoPurchaserName();
        if (this$invoPurchaserName == null ? other$invoPurchaserName != null : !this$invoPurchaserName.equals(other$invoPurchaserName))
            return false;
        final Object this$checkCode = this.getCheckCode();
        final Object other$checkCode = other.getCheckCode();
        if (this$checkCode == null ? other$checkCode != null : !this$checkCode.equals(other$checkCode)) return false;
        return true;
    }

    /**
     * Subclasses can override this to narrow what they accept as equal; equals calls it on the
     * other object, not on this one.
     */
    protected boolean canEqual(final Object other) {
        return other instanceof LoanApplyInvoiceDto;
    }

    @Override
    public int hashCode() {
        final int PRIME = 59;
        // Starts at 1 and folds in each field as result*59 plus that field's hash, with 43
        // standing in for null; with invoId null the first step gives 1*59+43 = 102. Int overflow
        // simply wraps, which does not matter for a hash.
        int result = 1;
        final Object $invoId = this.getInvoId();
        result = result * PRIME + ($invoId == null ? 43 : $invoId.hashCode());
        final Object $invoNo = this.getInvoNo();
        result = result * PRIME + ($invoNo == null ? 43 : $invoNo.hashCode());
        final Object $invoOpenDate = this.getInvoOpenDate();
        result = result * PRIME + ($invoOpenDate == null ? 43 : $invoOpenDate.hashCode());
        final Object $invoNoTaxAmt = this.getInvoNoTaxAmt();
        // BigDecimal.hashCode also depends on scale, matching the scale-sensitive equals above, so
        // equal objects still produce equal hashes.
        result = result * PRIME + ($invoNoTaxAmt == null ? 43 : $invoNoTaxAmt.hashCode());
        final Object $invoTaxAmt = this.getInvoTaxAmt();
        result = result * PRIME + ($invoTaxAmt == null ? 43 : $invoTaxAmt.hashCode());
        final Object $invoSalesName = this.getInvoSalesName();
        result = result * PRIME + ($invoSalesName == null ? 43 : $invoSalesName.hashCode());
        final Object $invoPurchaserName = this.getInvoPurchaserName();
        result = result * PRIME + ($invoPurchaserName == null ? 43 : $invoPurchaserName.hashCode());
        final Object $checkCode = this.getCheckCode();
        result = result * PRIME + ($checkCode == null ? 43 : $checkCode.hashCode());
        return result;
    }

    @Override
    public String toString() {
        // Null fields appear as the text null through string concatenation, and the amounts print
        // via BigDecimal.toString.
        return "LoanApplyInvoiceDto(invoId=" + this.getInvoId() + ", invoNo=" + this.getInvoNo() + ", invoOpenDate=" + this.getInvoOpenDate() + ", invoNoTaxAmt=" + this.getInvoNoTaxAmt() + ", invoTaxAmt=" + this.getInvoTaxAmt() + ", invoSalesName=" + this.getInvoSalesName() + ", invoPurchaserName=" + this.getInvoPurchaserName() + ", checkCode=" + this.getCheckCode() + ")";
    }
}
