/*
 * Serializable company record carrying an id, tax number, name and code, with a Swagger
 * description on each field. equals, hashCode and toString are value-based over all four fields.
 * Equality compares the fields in declaration order and returns at the first mismatch. Any field
 * may be null, and null matches only null.
 */
package com.calnelor.finance.dvas.api.usercenter;

import com.fasterxml.jackson.databind.annotation.JsonSerialize;
import com.fasterxml.jackson.databind.ser.std.ToStringSerializer;

import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;

public class CompanyInfoDto implements Serializable {

    private static final long serialVersionUID = -4608188515743531704L;

    /**
     * ToStringSerializer makes Jackson write the Long as a JSON string, so 123 becomes "123". Ids
     * above 2^53 therefore stay exact for clients that read JSON numbers as doubles.
     */
    @ApiModelProperty("公司id")
    @JsonSerialize(using = ToStringSerializer.class)
    private Long companyId;

    @ApiModelProperty("税号")
    private String taxNum;

    @ApiModelProperty("公司名称")
    private String companyName;

    @ApiModelProperty("公司编码")
    private String companyCode;

    public Long getCompanyId() {
        return companyId;
    }

    public String getTaxNum() {
        return taxNum;
    }

    public String getCompanyName() {
        return companyName;
    }

    public String getCompanyCode() {
        return companyCode;
    }

    public void setCompanyId(Long companyId) {
        this.companyId = companyId;
    }

    public void setTaxNum(String taxNum) {
        this.taxNum = taxNum;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public void setCompanyCode(String companyCode) {
        this.companyCode = companyCode;
    }

    @Override
    public boolean equals(final Object o) {
        if (o == this) return true;
        if (!(o instanceof CompanyInfoDto)) return false;
        final CompanyInfoDto other = (CompanyInfoDto) o;
        // Calling the other side's canEqual lets a subclass refuse equality with this class, which
        // keeps the check symmetric.
        if (!other.canEqual((Object) this)) return false;
        final Object this$companyId = this.getCompanyId();
        final Object other$companyId = other.getCompanyId();
        if (this$companyId == null ? other$companyId != null : !this$companyId.equals(other$companyId)) return false;
        final Object this$taxNum = this.getTaxNum();
        final Object other$taxNum = other.getTaxNum();
        if (this$taxNum == null ? other$taxNum != null : !this$taxNum.equals(other$taxNum)) return false;
        final Object this$companyName = this.getCompanyName();
        final Object other$companyName = other.getCompanyName();
        if (this$companyName == null ? other$companyName != null : !this$companyName.equals(other$companyName)) return false;
        final Object this$companyCode = this.getCompanyCode();
        final Object other$companyCode = other.getCompanyCode();
        if (this$companyCode == null ? other$companyCode != null : !this$companyCode.equals(other$companyCode)) return false;
        return true;
    }

    protected boolean canEqual(final Object other) {
        return other instanceof CompanyInfoDto;
    }

    @Override
    public int hashCode() {
        // Folding starts at 1, and for each field the result is multiplied by 59 and then the
        // field's hash is added, or 43 when the field is null. With all four fields null the value
        // runs 1 → 102 → 6061 → 357642 → 21100921.
        final int PRIME = 59;
        int result = 1;
        final Object $companyId = this.getCompanyId();
        result = result * PRIME + ($companyId == null ? 43 : $companyId.hashCode());
        final Object $taxNum = this.getTaxNum();
        result = result * PRIME + ($taxNum == null ? 43 : $taxNum.hashCode());
        final Object $companyName = this.getCompanyName();
        result = result * PRIME + ($companyName == null ? 43 : $companyName.hashCode());
        final Object $companyCode = this.getCompanyCode();
        result = result * PRIME + ($companyCode == null ? 43 : $companyCode.hashCode());
        return result;
    }

    @Override
    public String toString() {
        return "CompanyInfoDto(companyId=" + this.getCompanyId() + ", taxNum=" + this.getTaxNum() + ", companyName=" + this.getCompanyName() + ", companyCode=" + this.getCompanyCode() + ")";
    }
}
