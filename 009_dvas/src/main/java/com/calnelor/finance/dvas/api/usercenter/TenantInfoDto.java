/*
 * Serializable tenant record with an id, name and code, each documented for Swagger, and compared,
 * hashed and printed by all three fields. Jackson writes the id through ToStringSerializer and the
 * name and code as ordinary strings. Any field may be null, and in equals null matches only null.
 */
package com.calnelor.finance.dvas.api.usercenter;

import com.fasterxml.jackson.databind.annotation.JsonSerialize;
import com.fasterxml.jackson.databind.ser.std.ToStringSerializer;

import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;

public class TenantInfoDto implements Serializable {

    private static final long serialVersionUID = -1697463152798559963L;

    /**
     * ToStringSerializer turns, for example, 7 into "7" in JSON output, which keeps large ids
     * exact for clients that store numbers as doubles.
     */
    @ApiModelProperty("租户id")
    @JsonSerialize(using = ToStringSerializer.class)
    private Long tenantId;

    @ApiModelProperty("租户名称")
    private String tenantName;

    @ApiModelProperty("租户代码")
    private String tenantCode;

    public Long getTenantId() {
        return tenantId;
    }

    public String getTenantName() {
        return tenantName;
    }

    public String getTenantCode() {
        return tenantCode;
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
        if (!(o instanceof TenantInfoDto)) return false;
        final TenantInfoDto other = (TenantInfoDto) o;
        // Checking the other object's canEqual keeps equals symmetric when a subclass overrides
        // canEqual.
        if (!other.canEqual((Object) this)) return false;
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
        return other instanceof TenantInfoDto;
    }

    @Override
    public int hashCode() {
        // Starting at 1, each field multiplies the result by 59 and adds its hash, or 43 when
        // null. Three null fields give 102, 6061, then 357642.
        final int PRIME = 59;
        int result = 1;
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
        // String concatenation prints a null field as the word null, for example
        // TenantInfoDto(tenantId=null, tenantName=null, tenantCode=null).
        return "TenantInfoDto(tenantId=" + this.getTenantId() + ", tenantName=" + this.getTenantName() + ", tenantCode=" + this.getTenantCode() + ")";
    }
}
