/*
 * Holds filter and paging parameters for an operations query as a mutable bean. Paging defaults to
 * page 1 with 10 rows when the caller sets nothing, while every filter starts null. The productIds
 * list has no parameter annotation and can be set by code as well as bound from the request.
 * Equality and hashing cover all seven fields, defaults included, with null matching only null.
 */
package com.calnelor.finance.dvas.dto;

import io.swagger.annotations.ApiParam;

import java.io.Serializable;
import java.util.List;

public class OpsParamDto implements Serializable {

    /**
     * Fixed serialization version stamp; keep it while the field layout stays compatible.
     */
    private static final long serialVersionUID = 3318382633707563395L;

    @ApiParam(
            name = "productRecordId",
            value = "产品id"
    )
    private Long productRecordId;

    @ApiParam(
            name = "centerConsumerRecordId",
            value = "核心企业id"
    )
    private Long centerConsumerRecordId;

    @ApiParam(
            name = "companyRecordId",
            value = "供应商id"
    )
    private Long companyRecordId;

    /**
     * Boxed Integer, so null means the status was not given; the code shown defines no status
     * values.
     */
    @ApiParam(
            name = "loanApplyStatus",
            value = "贷款进展"
    )
    private Integer loanApplyStatus;

    /**
     * Page number defaults to 1 at construction; setCurrent(null) overwrites the default with
     * null, and nothing here checks for zero or negative values.
     */
    @ApiParam(
            name = "current",
            value = "当前页"
    )
    private Integer current = 1;

    /**
     * Page size defaults to 10 and, like current, is neither bounded nor guarded against null once
     * a setter replaces it.
     */
    @ApiParam(
            name = "size",
            value = "页大小"
    )
    private Integer size = 10;

    private List<Long> productIds;

    public OpsParamDto() {
    }

    public Long getProductRecordId() {
        return this.productRecordId;
    }

    public Long getCenterConsumerRecordId() {
        return this.centerConsumerRecordId;
    }

    public Long getCompanyRecordId() {
        return this.companyRecordId;
    }

    public Integer getLoanApplyStatus() {
        return this.loanApplyStatus;
    }

    public Integer getCurrent() {
        return this.current;
    }

    public Integer getSize() {
        return this.size;
    }

    /**
     * Returns the stored list, not a copy, so callers that change it also change this DTO.
     */
    public List<Long> getProductIds() {
        return this.productIds;
    }

    public void setProductRecordId(final Long productRecordId) {
        this.productRecordId = productRecordId;
    }

    public void setCenterConsumerRecordId(final Long centerConsumerRecordId) {
        this.centerConsumerRecordId = centerConsumerRecordId;
    }

    public void setCompanyRecordId(final Long companyRecordId) {
        this.companyRecordId = companyRecordId;
    }

    public void setLoanApplyStatus(final Integer loanApplyStatus) {
        this.loanApplyStatus = loanApplyStatus;
    }

    public void setCurrent(final Integer current) {
        this.current = current;
    }

    public void setSize(final Integer size) {
        this.size = size;
    }

    public void setProductIds(final List<Long> productIds) {
        this.productIds = productIds;
    }

    /**
     * Compares fields in declaration order and stops at the first mismatch. Two fresh instances
     * are equal because both hold current 1 and size 10 with everything else null.
     */
    public boolean equals(final Object o) {
        if (o == this) {
            return true;
        } else if (!(o instanceof OpsParamDto)) {
            return false;
        } else {
            OpsParamDto other = (OpsParamDto)o;
            if (!other.canEqual(this)) {
                return false;
            } else {
                label95: {
                    Object this$productRecordId = this.getProductRecordId();
                    Object other$productRecordId = other.getProductRecordId();
                    if (this$productRecordId == null) {
                        if (other$productRecordId == null) {
                            break label95;
                        }
                    } else if (this$productRecordId.equals(other$productRecordId)) {
                        break label95;
                    }

                    return false;
                }

                Object this$centerConsumerRecordId = this.getCenterConsumerRecordId();
                Object other$centerConsumerRecordId = other.getCenterConsumerRecordId();
                if (this$centerConsumerRecordId == null) {
                    if (other$centerConsumerRecordId != null) {
                        return false;
                    }
                } else if (!this$centerConsumerRecordId.equals(other$centerConsumerRecordId)) {
                    return false;
                }

                Object this$companyRecordId = this.getCompanyRecordId();
                Object other$companyRecordId = other.getCompanyRecordId();
                if (this$companyRecordId == null) {
                    if (other$companyRecordId != null) {
                        return false;
                    }
                } else if (!this$companyRecordId.equals(other$companyRecordId)) {
                    return false;
                }

                label74: {
                    Object this$loanApplyStatus = this.getLoanApplyStatus();
                    Object other$loanApplyStatus = other.getLoanApplyStatus();
                    if (this$loanApplyStatus == null) {
                        if (other$loanApplyStatus == null) {
                            break label74;
                        }
                    } else if (this$loanApplyStatus.equals(other$loanApplyStatus)) {
                        break label74;
                    }

                    return false;
                }

                label67: {
                    Object this$current = this.getCurrent();
                    Object other$current = other.getCurrent();
                    if (this$current == null) {
                        if (other$current == null) {
                            break label67;
                        }
                    } else if (this$current.equals(other$current)) {
                        break label67;
                    }

                    return false;
                }

                Object this$size = this.getSize();
                Object other$size = other.getSize();
                if (this$size == null) {
                    if (other$size != null) {
                        return false;
                    }
                } else if (!this$size.equals(other$size)) {
                    return false;
                }

                // productIds is the last check, so its outcome is the method's result: true when
                // both lists are null or List.equals matches them element by element in order.
                Object this$productIds = this.getProductIds();
                Object other$productIds = other.getProductIds();
                if (this$productIds == null) {
                    if (other$productIds == null) {
                        return true;
                    }
                } else if (this$productIds.equals(other$productIds)) {
                    return true;
                }

                return false;
            }
        }
    }

    protected boolean canEqual(final Object other) {
        return other instanceof OpsParamDto;
    }

    /**
     * Multiplies by 59 and adds each field's hash, or 43 for null. A fresh instance starts 1*59+43
     * = 102 and 102*59+43 = 6061 for the two null ids, then continues with the hashes of the
     * defaults 1 and 10.
     */
    public int hashCode() {
        int PRIME = 59;
        int result = 1;
        Object $productRecordId = this.getProductRecordId();
        result = result * 59 + ($productRecordId == null ? 43 : $productRecordId.hashCode());
        Object $centerConsumerRecordId = this.getCenterConsumerRecordId();
        result = result * 59 + ($centerConsumerRecordId == null ? 43 : $centerConsumerRecordId.hashCode());
        Object $companyRecordId = this.getCompanyRecordId();
        result = result * 59 + ($companyRecordId == null ? 43 : $companyRecordId.hashCode());
        Object $loanApplyStatus = this.getLoanApplyStatus();
        result = result * 59 + ($loanApplyStatus == null ? 43 : $loanApplyStatus.hashCode());
        Object $current = this.getCurrent();
        result = result * 59 + ($current == null ? 43 : $current.hashCode());
        Object $size = this.getSize();
        result = result * 59 + ($size == null ? 43 : $size.hashCode());
        Object $productIds = this.getProductIds();
        result = result * 59 + ($productIds == null ? 43 : $productIds.hashCode());
        return result;
    }

    /**
     * Lists every field through its getter, including the defaults, so a fresh instance prints
     * current=1 and size=10 with the other fields shown as null.
     */
    public String toString() {
        return "OpsParamDto(productRecordId=" + this.getProductRecordId() + ", centerConsumerRecordId=" + this.getCenterConsumerRecordId() + ", companyRecordId=" + this.getCompanyRecordId() + ", loanApplyStatus=" + this.getLoanApplyStatus() + ", current=" + this.getCurrent() + ", size=" + this.getSize() + ", productIds=" + this.getProductIds() + ")";
    }
}
