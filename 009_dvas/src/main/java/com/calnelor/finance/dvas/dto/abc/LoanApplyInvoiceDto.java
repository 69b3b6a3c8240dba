/*
 * Carries one invoice's details within a loan application as a serializable data object, with
 * Swagger annotations describing each field for the generated API documentation. Values go in and
 * out only through the plain getters and setters, which store and return references without checks
 * or conversion. equals and hashCode both read all eleven fields through those getters with the
 * same null handling, so both must be changed together whenever a field is added or removed.
 * toString prints the same fields in declaration order.
 */
package com.calnelor.finance.dvas.dto.abc;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * Serializable lets instances be written as Java objects; the model name given here is how this
 * type appears in the generated API schema.
 */
@ApiModel(value = "loanApplyInvoiceDto", description = "发票信息列表")
public class LoanApplyInvoiceDto implements Serializable {
    @ApiModelProperty(value = "发票代码")
    private String invoId;
    @ApiModelProperty(value = "发票编号")
    private String invoNo;
    /**
     * The issue date is kept as raw text, and the YYYYMMDD layout named in the description is not
     * enforced by this class; any string, including an empty one, is stored as given.
     */
    @ApiModelProperty(value = "开票日期 格式YYYYMMDD")
    private String invoOpenDate;
    /**
     * Both amounts are BigDecimal, so they keep the scale they were set with, and that scale later
     * takes part in equals and hashCode.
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
    /**
     * Boxed types here start as null until a setter runs; equals and hashCode treat null as a
     * value in its own right.
     */
    @ApiModelProperty(value = "主键id")
    private Long invoiceRecordId;
    @ApiModelProperty(value = "发票使用次数")
    private Integer invoiceCount;
    @ApiModelProperty(value = "发票影像信息")
    private String imageUrl;

    /**
     * Getters and setters below are direct field access with no validation, defaulting or copying,
     * and the other methods read fields only through these getters.
     */
    public String getInvoId() {
        return invoId;
    }

    public String getInvoNo() {
        return invoNo;
    }

    public String getInvoOpenDate() {
        return invoOpenDate;
    }

    public BigDecimal getInvoNoTaxAmt() {
        return invoNoTaxAmt;
    }

    public BigDecimal getInvoTaxAmt() {
        return invoTaxAmt;
    }

    public String getInvoSalesName() {
        return invoSalesName;
    }

    public String getInvoPurchaserName() {
        return invoPurchaserName;
    }

    public String getCheckCode() {
        return checkCode;
    }

    public Long getInvoiceRecordId() {
        return invoiceRecordId;
    }

    public Integer getInvoiceCount() {
        return invoiceCount;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setInvoId(String invoId) {
        this.invoId = invoId;
    }

    public void setInvoNo(String invoNo) {
        this.invoNo = invoNo;
    }

    public void setInvoOpenDate(String invoOpenDate) {
        this.invoOpenDate = invoOpenDate;
    }

    public void setInvoNoTaxAmt(BigDecimal invoNoTaxAmt) {
        this.invoNoTaxAmt = invoNoTaxAmt;
    }

    public void setInvoTaxAmt(BigDecimal invoTaxAmt) {
        this.invoTaxAmt = invoTaxAmt;
    }

    public void setInvoSalesName(String invoSalesName) {
        this.invoSalesName = invoSalesName;
    }

    public void setInvoPurchaserName(String invoPurchaserName) {
        this.invoPurchaserName = invoPurchaserName;
    }

    public void setCheckCode(String checkCode) {
        this.checkCode = checkCode;
    }

    public void setInvoiceRecordId(Long invoiceRecordId) {
        this.invoiceRecordId = invoiceRecordId;
    }

    public void setInvoiceCount(Integer invoiceCount) {
        this.invoiceCount = invoiceCount;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    /**
     * Compares field by field in declaration order and returns false at the first mismatch. Two
     * nulls count as equal, and a null against a non-null counts as different.
     */
    @Override
    public boolean equals(Object o) {
        // The identity check returns early so an object always equals itself without reading any
        // fields.
        if (o == this) return true;
        if (!(o instanceof LoanApplyInvoiceDto)) return false;
        final LoanApplyInvoiceDto other = (LoanApplyInvoiceDto) o;
        // Asking the other object's canEqual keeps equality symmetric. A subclass that overrides
        // canEqual to accept only its own type will not be judged equal to a plain instance of
        // this class, whichever side is called first.
        if (!other.canEqual((Object) this)) return false;
        Object this$invoId = this.getInvoId();
        Object other$invoId = other.getInvoId();
        if (this$invoId == null ? other$invoId != null : !this$invoId.equals(other$invoId)) return false;
        Object this$invoNo = this.getInvoNo();
        Object other$invoNo = other.getInvoNo();
        if (this$invoNo == null ? other$invoNo != null : !this$invoNo.equals(other$invoNo)) return false;
        Object this$invoOpenDate = this.getInvoOpenDate();
        Object other$invoOpenDate = other.getInvoOpenDate();
        if (this$invoOpenDate == null ? other$invoOpenDate != null : !this$invoOpenDate.equals(other$invoOpenDate))
            return false;
        Object this$invoNoTaxAmt = this.getInvoNoTaxAmt();
        Object other$invoNoTaxAmt = other.getInvoNoTaxAmt();
        // BigDecimal.equals also compares scale, so amounts of 100.0 and 100.00 make two otherwise
        // identical objects unequal.
        if (this$invoNoTaxAmt == null ? other$invoNoTaxAmt != null : !this$invoNoTaxAmt.equals(other$invoNoTaxAmt))
            return false;
        Object this$invoTaxAmt = this.getInvoTaxAmt();
        Object other$invoTaxAmt = other.getInvoTaxAmt();
        if (this$invoTaxAmt == null ? other$invoTaxAmt != null : !this$invoTaxAmt.equals(other$invoTaxAmt))
            return false;
        Object this$invoSalesName = this.getInvoSalesName();
        Object other$invoSalesName = other.getInvoSalesName();
        if (this$invoSalesName == null ? other$invoSalesName != null : !this$invoSalesName.equals(other$invoSalesName))
            return false;
        Object this$invoPurchaserName = this.getInvoPurchaserName();
        Object other$invoPurchaserName = other.getInvoPurchaserName();
        if (this$invoPurchaserName == null ? other$invoPurchaserName != null : !this$invoPurchaserName.equals(other$invoPurchaserName))
            return false;
        Object this$checkCode = this.getCheckCode();
        Object other$checkCode = other.getCheckCode();
        if (this$checkCode == null ? other$checkCode != null : !this$checkCode.equals(other$checkCode)) return false;
        Object this$invoiceRecordId = this.getInvoiceRecordId();
        Object other$invoiceRecordId = other.getInvoiceRecordId();
        if (this$invoiceRecordId == null ? other$invoiceRecordId != null : !this$invoiceRecordId.equals(other$invoiceRecordId))
            return false;
        Object this$invoiceCount = this.getInvoiceCount();
        Object other$invoiceCount = other.getInvoiceCount();
        if (this$invoiceCount == null ? other$invoiceCount != null : !this$invoiceCount.equals(other$invoiceCount))
            return false;
        Object this$imageUrl = this.getImageUrl();
        Object other$imageUrl = other.getImageUrl();
        if (this$imageUrl == null ? other$imageUrl != null : !this$imageUrl.equals(other$imageUrl)) return false;
        return true;
    }

    /**
     * Kept protected so subclasses can narrow which types may be equal to them; this version
     * accepts any instance of this class or its subclasses.
     */
    protected boolean canEqual(Object other) {
        return other instanceof LoanApplyInvoiceDto;
    }

    @Override
    public int hashCode() {
        // Folds the fields in the same order as equals, so equal objects get equal hashes. With
        // every field null the result starts 1*59+43 = 102, then 102*59+43 = 6061, and it goes on
        // for all eleven fields. Int overflow wraps silently, which is harmless for a hash.
        final int PRIME = 59;
        int result = 1;
        Object $invoId = this.getInvoId();
        result = result * PRIME + ($invoId == null ? 43 : $invoId.hashCode());
        Object $invoNo = this.getInvoNo();
        result = result * PRIME + ($invoNo == null ? 43 : $invoNo.hashCode());
        Object $invoOpenDate = this.getInvoOpenDate();
        result = result * PRIME + ($invoOpenDate == null ? 43 : $invoOpenDate.hashCode());
        Object $invoNoTaxAmt = this.getInvoNoTaxAmt();
        // BigDecimal.hashCode also depends on scale, which stays consistent with equals treating
        // 100.0 and 100.00 as different.
        result = result * PRIME + ($invoNoTaxAmt == null ? 43 : $invoNoTaxAmt.hashCode());
        Object $invoTaxAmt = this.getInvoTaxAmt();
        result = result * PRIME + ($invoTaxAmt == null ? 43 : $invoTaxAmt.hashCode());
        Object $invoSalesName = this.getInvoSalesName();
        result = result * PRIME + ($invoSalesName == null ? 43 : $invoSalesName.hashCode());
        Object $invoPurchaserName = this.getInvoPurchaserName();
        result = result * PRIME + ($invoPurchaserName == null ? 43 : $invoPurchaserName.hashCode());
        Object $checkCode = this.getCheckCode();
        result = result * PRIME + ($checkCode == null ? 43 : $checkCode.hashCode());
        Object $invoiceRecordId = this.getInvoiceRecordId();
        result = result * PRIME + ($invoiceRecordId == null ? 43 : $invoiceRecordId.hashCode());
        Object $invoiceCount = this.getInvoiceCount();
        result = result * PRIME + ($invoiceCount == null ? 43 : $invoiceCount.hashCode());
        Object $imageUrl = this.getImageUrl();
        result = result * PRIME + ($imageUrl == null ? 43 : $imageUrl.hashCode());
        return result;
    }

    /**
     * Lists every field in declaration order, with null fields rendered as the text null. The
     * check code and image reference appear verbatim, so anything that logs this object writes
     * them out.
     */
    public String toString() {
        return "LoanApplyInvoiceDto(invoId=" + this.getInvoId() + ", invoNo=" + this.getInvoNo() + ", invoOpenDate=" + this.getInvoOpenDate() + ", invoNoTaxAmt=" + this.getInvoNoTaxAmt() + ", invoTaxAmt=" + this.getInvoTaxAmt() + ", invoSalesName=" + this.getInvoSalesName() + ", invoPurchaserName=" + this.getInvoPurchaserName() + ", checkCode=" + this.getCheckCode() + ", invoiceRecordId=" + this.getInvoiceRecordId() + ", invoiceCount=" + this.getInvoiceCount() + ", imageUrl=" + this.getImageUrl() + ")";
    }
}
