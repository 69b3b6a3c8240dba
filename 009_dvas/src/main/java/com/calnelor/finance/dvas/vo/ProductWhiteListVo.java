/*
 * Carries one whitelist request: a tenant id and name, a company id and name, a list of products
 * and an on/off status. Bean Validation annotations reject missing ids, blank names, a null list
 * and a null status when a validator runs. Every field is a plain mutable property. equals,
 * hashCode and toString read all six fields through the getters in declaration order. Because the
 * products list is part of both equality and the hash, changing it after the object is placed in a
 * hash-based collection makes the object hard to find there.
 */
package com.calnelor.finance.dvas.vo;

import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;
import java.util.List;

import javax.validation.constraints.NotBlank;
import javax.validation.constraints.NotNull;

public class ProductWhiteListVo implements Serializable {

    /**
     * A fixed serialVersionUID lets instances that were serialized earlier still deserialize.
     * Changing it breaks reading those instances.
     */
    private static final long serialVersionUID = -5988693719680705873L;


    @NotNull(message = "租户id不能为空")
    @ApiModelProperty(value = "租户id")
    private Long tenantRecordId;

    @NotBlank(message = "租户名称不能为空")
    @ApiModelProperty(value = "租户名称")
    private String tenantName;

    @NotNull(message = "公司ID不能为空")
    @ApiModelProperty(value = "公司ID")
    private Long companyRecordId;

    @NotBlank(message = "公司名称不能为空")
    @ApiModelProperty(value = "公司名称")
    private String companyName;

    @NotNull(message = "产品集合不能为空")
    @ApiModelProperty(value = "产品集合")
    private List<ProductVo> products;

    /**
     * The description gives 0 for disabled and 1 for enabled, but there is no range constraint.
     * Any non-null Integer, such as 2, passes validation.
     */
    @NotNull(message = "启用状态不能为空")
    @ApiModelProperty(value = "启用状态 0：停用 1：启用")
    private Integer status;

    public Long getTenantRecordId() {
        return this.tenantRecordId;
    }

    public String getTenantName() {
        return this.tenantName;
    }

    public Long getCompanyRecordId() {
        return this.companyRecordId;
    }

    public String getCompanyName() {
        return this.companyName;
    }

    /**
     * The getter hands out the stored list itself. Callers who add or remove items change this
     * object's equality and hash.
     */
    public List<ProductVo> getProducts() {
        return this.products;
    }

    public Integer getStatus() {
        return this.status;
    }

    public void setTenantRecordId(Long tenantRecordId) {
        this.tenantRecordId = tenantRecordId;
    }

    public void setTenantName(String tenantName) {
        this.tenantName = tenantName;
    }

    public void setCompanyRecordId(Long companyRecordId) {
        this.companyRecordId = companyRecordId;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    /**
     * The caller's list is stored without copying, so later changes the caller makes to that list
     * show up in this object.
     */
    public void setProducts(List<ProductVo> products) {
        this.products = products;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    /**
     * Fields are compared one by one and the check stops at the first mismatch; two nulls count as
     * equal.
     */
    @Override
    public boolean equals(final Object o) {
        if (o == this) return true;
        if (!(o instanceof ProductWhiteListVo)) return false;
        final ProductWhiteListVo other = (ProductWhiteListVo) o;
        // Calling canEqual on the other object keeps equality symmetric if a subclass narrows what
        // it accepts.
        if (!other.canEqual((Object) this)) return false;
        final Object this$tenantRecordId = this.getTenantRecordId();
        final Object other$tenantRecordId = other.getTenantRecordId();
        if (this$tenantRecordId == null ? other$tenantRecordId != null : !this$tenantRecordId.equals(other$tenantRecordId))
            return false;
        final Object this$tenantName = this.getTenantName();
        final Object other$tenantName = other.getTenantName();
        if (this$tenantName == null ? other$tenantName != null : !this$tenantName.equals(other$tenantName))
            return false;
        final Object this$companyRecordId = this.getCompanyRecordId();
        final Object other$companyRecordId = other.getCompanyRecordId();
        if (this$companyRecordId == null ? other$companyRecordId != null : !this$companyRecordId.equals(other$companyRecordId))
            return false;
        final Object this$companyName = this.getCompanyName();
        final Object other$companyName = other.getCompanyName();
        if (this$companyName == null ? other$companyName != null : !this$companyName.equals(other$companyName))
            return false;
        final Object this$products = this.getProducts();
        final Object other$products = other.getProducts();
        // The products field is compared with the list's own equals, so the result depends on that
        // list implementation.
        if (this$products == null ? other$products != null : !this$products.equals(other$products)) return false;
        final Object this$status = this.getStatus();
        final Object other$status = other.getStatus();
        if (this$status == null ? other$status != null : !this$status.equals(other$status)) return false;
        return true;
    }

    protected boolean canEqual(final Object other) {
        return other instanceof ProductWhiteListVo;
    }

    @Override
    public int hashCode() {
        // Each field folds in as result * 59 + its hash, with 43 for a null. For an all-null
        // instance the value reaches 1244954382 after five fields. The sixth multiplication then
        // overflows and wraps silently in int arithmetic.
        final int PRIME = 59;
        int result = 1;
        final Object $tenantRecordId = this.getTenantRecordId();
        result = result * PRIME + ($tenantRecordId == null ? 43 : $tenantRecordId.hashCode());
        final Object $tenantName = this.getTenantName();
        result = result * PRIME + ($tenantName == null ? 43 : $tenantName.hashCode());
        final Object $companyRecordId = this.getCompanyRecordId();
        result = result * PRIME + ($companyRecordId == null ? 43 : $companyRecordId.hashCode());
        final Object $companyName = this.getCompanyName();
        result = result * PRIME + ($companyName == null ? 43 : $companyName.hashCode());
        final Object $products = this.getProducts();
        result = result * PRIME + ($products == null ? 43 : $products.hashCode());
        final Object $status = this.getStatus();
        result = result * PRIME + ($status == null ? 43 : $status.hashCode());
        return result;
    }

    @Override
    public String toString() {
        // The products list appears through its own toString, so the output grows with the number
        // of products.
        return "ProductWhiteListVo(tenantRecordId=" + this.getTenantRecordId() + ", tenantName=" +
                this.getTenantName() + ", companyRecordId=" + this.getCompanyRecordId() + ", companyName=" +
                this.getCompanyName() + ", products=" + this.getProducts() + ", status=" + this.getStatus() + ")";
    }
}
