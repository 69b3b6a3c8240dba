/*
 * Carries four counts for the tabs of an operations audit list, presumably one per tab, as a plain
 * mutable bean. Callers create it empty, set each count, and Jackson reads the getters to build
 * the JSON. Equality and hashing cover all four Integer fields in declaration order, with null
 * matching only null.
 */
package com.calnelor.finance.dvas.dto;

import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;

public class OperateAuditTabAmountDto implements Serializable {

    /**
     * Fixed serialization version stamp; keep it stable while the fields stay compatible, or
     * deserializing earlier bytes fails.
     */
    private static final long serialVersionUID = -7603795545124356874L;

    /**
     * Boxed Integer rather than int, so an unset count stays null and reaches JSON as null instead
     * of 0.
     */
    @ApiModelProperty(value = "待我审核数量")
    private Integer enterpriseAuditingPassAmount;

    @ApiModelProperty(value = "审核通过数量")
    private Integer opAuditingPassAmount;

    @ApiModelProperty(value = "审核退回数量")
    private Integer opAuditingRejectAmount;

    /**
     * Stored as given: nothing here adds up the other three counts or checks that they agree with
     * total.
     */
    @ApiModelProperty(value = "全部数量")
    private Integer total;

    public OperateAuditTabAmountDto() {
    }

    public Integer getEnterpriseAuditingPassAmount() {
        return this.enterpriseAuditingPassAmount;
    }

    public Integer getOpAuditingPassAmount() {
        return this.opAuditingPassAmount;
    }

    public Integer getOpAuditingRejectAmount() {
        return this.opAuditingRejectAmount;
    }

    public Integer getTotal() {
        return this.total;
    }

    public void setEnterpriseAuditingPassAmount(final Integer enterpriseAuditingPassAmount) {
        this.enterpriseAuditingPassAmount = enterpriseAuditingPassAmount;
    }

    public void setOpAuditingPassAmount(final Integer opAuditingPassAmount) {
        this.opAuditingPassAmount = opAuditingPassAmount;
    }

    public void setOpAuditingRejectAmount(final Integer opAuditingRejectAmount) {
        this.opAuditingRejectAmount = opAuditingRejectAmount;
    }

    public void setTotal(final Integer total) {
        this.total = total;
    }

    /**
     * Returns at the first field that differs; both null counts as a match, but null against 0
     * does not, so an unset count and a zero count make two DTOs unequal.
     */
    public boolean equals(final Object o) {
        if (o == this) {
            return true;
        } else if (!(o instanceof OperateAuditTabAmountDto)) {
            return false;
        } else {
            OperateAuditTabAmountDto other = (OperateAuditTabAmountDto)o;
            if (!other.canEqual(this)) {
                return false;
            } else {
                label59: {
                    Object this$enterpriseAuditingPassAmount = this.getEnterpriseAuditingPassAmount();
                    Object other$enterpriseAuditingPassAmount = other.getEnterpriseAuditingPassAmount();
                    if (this$enterpriseAuditingPassAmount == null) {
                        if (other$enterpriseAuditingPassAmount == null) {
                            break label59;
                        }
                    } else if (this$enterpriseAuditingPassAmount.equals(other$enterpriseAuditingPassAmount)) {
                        break label59;
                    }

                    return false;
                }

                Object this$opAuditingPassAmount = this.getOpAuditingPassAmount();
                Object other$opAuditingPassAmount = other.getOpAuditingPassAmount();
                if (this$opAuditingPassAmount == null) {
                    if (other$opAuditingPassAmount != null) {
                        return false;
                    }
                } else if (!this$opAuditingPassAmount.equals(other$opAuditingPassAmount)) {
                    return false;
                }

                label45: {
                    Object this$opAuditingRejectAmount = this.getOpAuditingRejectAmount();
                    Object other$opAuditingRejectAmount = other.getOpAuditingRejectAmount();
                    if (this$opAuditingRejectAmount == null) {
                        if (other$opAuditingRejectAmount == null) {
                            break label45;
                        }
                    } else if (this$opAuditingRejectAmount.equals(other$opAuditingRejectAmount)) {
                        break label45;
                    }

                    return false;
                }

                Object this$total = this.getTotal();
                Object other$total = other.getTotal();
                if (this$total == null) {
                    if (other$total != null) {
                        return false;
                    }
                } else if (!this$total.equals(other$total)) {
                    return false;
                }

                return true;
            }
        }
    }

    protected boolean canEqual(final Object other) {
        return other instanceof OperateAuditTabAmountDto;
    }

    /**
     * Each step multiplies by 59 and adds the field's hash, or 43 for null. With every field null:
     * 1*59+43 = 102, 102*59+43 = 6061, 6061*59+43 = 357642, and 357642*59+43 = 21100921.
     */
    public int hashCode() {
        int PRIME = 59;
        int result = 1;
        Object $enterpriseAuditingPassAmount = this.getEnterpriseAuditingPassAmount();
        result = result * 59 + ($enterpriseAuditingPassAmount == null ? 43 : $enterpriseAuditingPassAmount.hashCode());
        Object $opAuditingPassAmount = this.getOpAuditingPassAmount();
        result = result * 59 + ($opAuditingPassAmount == null ? 43 : $opAuditingPassAmount.hashCode());
        Object $opAuditingRejectAmount = this.getOpAuditingRejectAmount();
        result = result * 59 + ($opAuditingRejectAmount == null ? 43 : $opAuditingRejectAmount.hashCode());
        Object $total = this.getTotal();
        result = result * 59 + ($total == null ? 43 : $total.hashCode());
        return result;
    }

    /**
     * Prints all four counts through the getters; unset counts appear as "null".
     */
    public String toString() {
        return "OperateAuditTabAmountDto(enterpriseAuditingPassAmount=" + this.getEnterpriseAuditingPassAmount() + ", opAuditingPassAmount=" + this.getOpAuditingPassAmount() + ", opAuditingRejectAmount=" + this.getOpAuditingRejectAmount() + ", total=" + this.getTotal() + ")";
    }
}
