/*
 * Serializable record joining company fields (id, tax number, name, code) with tenant fields (id,
 * name, code), under the same names that CompanyInfoDto and TenantInfoDto use separately. Both
 * Long ids go to JSON through Jackson's ToStringSerializer. equals, hashCode and toString cover
 * all seven fields, so two instances match only when every field is equal or null on both sides.
 */
package com.calnelor.finance.dvas.api.usercenter;

import com.fasterxml.jackson.databind.annotation.JsonSerialize;
import com.fasterxml.jackson.databind.ser.std.ToStringSerializer;

import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;

public class TenantAndCompanyDto implements Serializable {

    private static final long serialVersionUID = 1063824399549284767L;

    /**
     * Jackson emits this id in quotes, so 42 becomes "42". JSON readers that parse numbers as
     * doubles then keep ids above 2^53 exact.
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

    /**
     * Serialized the same way as companyId, as a quoted string.
     */
    @ApiModelProperty("租户id")
    @JsonSerialize(using = ToStringSerializer.class)
    private Long tenantId;

    @ApiModelProperty("租户名称")
    private String tenantName;

    @ApiModelProperty("租户代码")
    private String tenantCode;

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

    public Long getTenantId() {
        return tenantId;
    }

    public String getTenantName() {
        return tenantName;
    }

    public String getTenantCode() {
        return tenantCode;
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

    public void setTenantId(Long tenantId) {
        this.tenantId = tenantId;
    }

    public void setTenantName(String tenantName) {
        this.tenantName = tenantName;
    }

    public void setTenantCode(String tenantCode) {
        this.tenantCode = tenantCode;
    }

    @Override
    public boolean equals(final Object o) {
        if (o == this) return true;
        if (!(o instanceof TenantAndCompanyDto)) return false;
        final TenantAndCompanyDto other = (TenantAndCompanyDto) o;
        // The other object's canEqual is also consulted, so a subclass that narrows canEqual is
        // rejected from both directions.
        if (!other.canEqual((Object) this)) return false;
        final Object this$companyId = this.getCompanyId();
        final Object other$companyId = other.getCompanyId();
        // Company fields are checked before tenant fields and the method returns at the first
        // mismatch. The order affects only how much work is done, not the result.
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
        final Object this$tenantId = this.getTenantId();
        final Object other$tenantId = other.getTenantId();
        if (this$tenantId == null ? other$tenantId != null : !this$tenantId.equals(other$tenantId)) return false;
        final Object this$tenantName = this.getTenantName();
        final Object other$tenantName = other.getTenantName();
        if (this$tenantName == null ? other$tenantName != null : !this$tenantName.equals(other$tenantName)) return false;
        final Object this$tenantCode = this.getTenantCode();
        final Object other$tenantCode = other.getTenantCode();
        if (this$tenantCode == null ? other$tenantCode != null : !this$tenantCode.equals(other$tenantCode)) return false;
        return true;
    }

    protected boolean canEqual(final Object other) {
        return other instanceof TenantAndCompanyDto;
    }

    /**
     * The hash depends on all the mutable fields. Setting any of them after using the object as a
     * HashMap key or HashSet element strands it under its old hash.
     */
    @Override
    public int hashCode() {
        final int PRIME = 59;
        // Each of the seven steps multiplies by 59 and adds the field's hash, or 43 for null. With
        // every field null the running value goes 102, 6061, 357642, 21100921, 1244954382. The
        // sixth multiply then exceeds int range and wraps, which Java defines as modular, so the
        // result stays deterministic.
        int result = 1;
        final Object $companyId = this.getCompanyId();
        result = result * PRIME + ($companyId == null ? 43 : $companyId.hashCode());
        final Object $taxNum = this.getTaxNum();
        result = result * PRIME + ($taxNum == null ? 43 : $taxNum.hashCode());
        final Object $companyName = this.getCompanyName();
        result = result * PRIME + ($companyName == null ? 43 : $companyName.hashCode());
        final Object $companyCode = this.getCompanyCode();
        result = result * PRIME + ($companyCode == null ? 43 : $companyCode.hashCode());
        final Object $tenantId = this.getTenantId();
        result = result * PRIME + ($tenantId == null ? 43 : $tenantId.hashCode());
        final Object $tenantName = this.getTenantName();
        result = result * PRIME + ($tenantName == null ? 43 : $tenantName.hashCode());
        final Object $tenantCode = this.getTenantCode();
        result = result * PRIME + ($tenantCode == null ? 43 : $tenantCode.hashCode());
        return result;
    }

    @Override
    public String toString() {
        // Prints every field in declaration order, with null fields shown as the text null.
        return "TenantAndCompanyDto(companyId=" + this.getCompanyId() + ", taxNum=" + this.getTaxNum() + ", companyName=" + this.getCompanyName() + ", companyCode=" + this.getCompanyCode() + ", tenantId=" + this.getTenantId() + ", tenantName=" + this.getTenantName() + ", tenantCode=" + this.getTenantCode() + ")";
    }
}
