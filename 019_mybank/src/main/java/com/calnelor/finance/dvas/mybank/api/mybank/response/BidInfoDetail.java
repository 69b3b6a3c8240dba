/*
 * Holds one order or winning-bid record for a response: order time, code and amount, project name
 * and two-level type, payer name and solvency coefficient, receivable amount and date, payment
 * term in days, paid-in amount and time, and order status. Every instance field starts at a
 * non-null default (empty string, zero at scale 2, or 0), and the setters overwrite it with
 * whatever is passed, null included. equals, hashCode and toString all read the fields through the
 * getters, so the three stay consistent over the same fourteen fields.
 */
package com.calnelor.finance.dvas.mybank.api.mybank.response;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;
import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * 中标信息明细
 */
@ApiModel("中标/订单信息详情")
public class BidInfoDetail implements Serializable {

    /**
     * Fixed serialization version; Java deserialization rejects a stream whose class carries a
     * different value, so changing it stops previously serialized instances from loading.
     */
    private static final long serialVersionUID = 1662940194053173199L;

    /**
     * 订单时间
     */
    @ApiModelProperty(value = "订单时间")
    private String orderTime = "";

    /**
     * 订单编码
     */
    @ApiModelProperty(value = "订单编码")
    private String orderCode = "";

    /**
     * 订单金额
     */
    @ApiModelProperty(value = "订单金额")
    private BigDecimal orderAmount = new BigDecimal(0).setScale(2, RoundingMode.HALF_UP);

    /**
     * 项目名称
     */
    @ApiModelProperty(value = "项目名称")
    private String projectName = "";

    /**
     * 项目大类
     */
    @ApiModelProperty(value = "项目大类")
    private String projectType1 = "";

    /**
     * 项目小类
     */
    @ApiModelProperty(value = "项目小类")
    private String projectType2 = "";

    /**
     * 付款方名称
     */
    @ApiModelProperty(value = "付款方名称")
    private String payerName = "";

    /**
     * 付款方偿债能力系数
     */
    @ApiModelProperty(value = "付款方偿债能力系数")
    private BigDecimal payerSolvency = new BigDecimal(0).setScale(2, RoundingMode.HALF_UP);

    /**
     * 应收金额
     */
    @ApiModelProperty(value = "应收金额")
    private BigDecimal amountReceivable = new BigDecimal(0).setScale(2, RoundingMode.HALF_UP);

    /**
     * 应收产生时间
     */
    @ApiModelProperty(value = "应收产生时间")
    private String arTime = "";

    /**
     * 账期
     */
    @ApiModelProperty(value = "账期")
    private Integer paymentDays = 0;

    /**
     * 实收金额
     */
    @ApiModelProperty(value = "实收金额")
    private BigDecimal paidInAmount = new BigDecimal(0).setScale(2, RoundingMode.HALF_UP);

    /**
     * 实收时间
     */
    @ApiModelProperty(value = "实收时间")
    private String paidInTime = "";

    /**
     * 订单状态
     */
    @ApiModelProperty(value = "订单状态")
    private String orderStatus = "";

    /**
     * Getters hand back the stored reference as is; after a setter was called with null they
     * return null rather than the initial default.
     */
    public String getOrderTime() {
        return orderTime;
    }

    public String getOrderCode() {
        return orderCode;
    }

    public BigDecimal getOrderAmount() {
        return orderAmount;
    }

    public String getProjectName() {
        return projectName;
    }

    public String getProjectType1() {
        return projectType1;
    }

    public String getProjectType2() {
        return projectType2;
    }

    public String getPayerName() {
        return payerName;
    }

    public BigDecimal getPayerSolvency() {
        return payerSolvency;
    }

    public BigDecimal getAmountReceivable() {
        return amountReceivable;
    }

    public String getArTime() {
        return arTime;
    }

    public Integer getPaymentDays() {
        return paymentDays;
    }

    public BigDecimal getPaidInAmount() {
        return paidInAmount;
    }

    public String getPaidInTime() {
        return paidInTime;
    }

    public String getOrderStatus() {
        return orderStatus;
    }

    /**
     * Times are plain strings and nothing here checks their format, so equals compares them
     * textually and two spellings of the same moment count as different.
     */
    public void setOrderTime(final String orderTime) {
        this.orderTime = orderTime;
    }

    public void setOrderCode(final String orderCode) {
        this.orderCode = orderCode;
    }

    /**
     * The amount is kept with the scale it arrives with, not rescaled to 2, which matters because
     * BigDecimal.equals also compares scale.
     */
    public void setOrderAmount(final BigDecimal orderAmount) {
        this.orderAmount = orderAmount;
    }

    public void setProjectName(final String projectName) {
        this.projectName = projectName;
    }

    public void setProjectType1(final String projectType1) {
        this.projectType1 = projectType1;
    }

    public void setProjectType2(final String projectType2) {
        this.projectType2 = projectType2;
    }

    public void setPayerName(final String payerName) {
        this.payerName = payerName;
    }

    /**
     * Same scale rule as the amounts: a coefficient set as 1 and one set as 1.00 make two
     * otherwise identical records unequal.
     */
    public void setPayerSolvency(final BigDecimal payerSolvency) {
        this.payerSolvency = payerSolvency;
    }

    public void setAmountReceivable(final BigDecimal amountReceivable) {
        this.amountReceivable = amountReceivable;
    }

    public void setArTime(final String arTime) {
        this.arTime = arTime;
    }

    /**
     * Accepts null and negative values alike; equals and hashCode handle the null case.
     */
    public void setPaymentDays(final Integer paymentDays) {
        this.paymentDays = paymentDays;
    }

    public void setPaidInAmount(final BigDecimal paidInAmount) {
        this.paidInAmount = paidInAmount;
    }

    public void setPaidInTime(final String paidInTime) {
        this.paidInTime = paidInTime;
    }

    public void setOrderStatus(final String orderStatus) {
        this.orderStatus = orderStatus;
    }

    /**
     * Compares all fourteen fields in declaration order and returns false at the first mismatch,
     * so later fields are not read once one differs.
     */
    @Override
    public boolean equals(final Object o) {
        if (o == this) {
            return true;
        }
        // instanceof is false for null, so equals(null) returns false here without any field
        // access.
        if (!(o instanceof BidInfoDetail)) {
            return false;
        }
        final BidInfoDetail other = (BidInfoDetail) o;
        // Asking the other object rather than this one lets a subclass that overrides canEqual
        // refuse equality with plain instances, keeping a.equals(b) and b.equals(a) in agreement.
        if (!other.canEqual(this)) {
            return false;
        }
        final Object this$orderTime = this.getOrderTime();
        final Object other$orderTime = other.getOrderTime();
        // Null-safe check: two nulls match, a null against a non-null does not, otherwise the
        // value's own equals decides; the same shape repeats for every field below.
        if (this$orderTime == null ? other$orderTime != null : !this$orderTime.equals(other$orderTime)) {
            return false;
        }
        final Object this$orderCode = this.getOrderCode();
        final Object other$orderCode = other.getOrderCode();
        if (this$orderCode == null ? other$orderCode != null : !this$orderCode.equals(other$orderCode)) {
            return false;
        }
        final Object this$orderAmount = this.getOrderAmount();
        final Object other$orderAmount = other.getOrderAmount();
        // BigDecimal.equals needs equal value and scale: the default 0.00 (scale 2) is not equal
        // to new BigDecimal(0) (scale 0), so records built from differently scaled inputs compare
        // unequal.
        if (this$orderAmount == null ? other$orderAmount != null : !this$orderAmount.equals(other$orderAmount)) {
            return false;
        }
        final Object this$projectName = this.getProjectName();
        final Object other$projectName = other.getProjectName();
        if (this$projectName == null ? other$projectName != null : !this$projectName.equals(other$projectName)) {
            return false;
        }
        final Object this$projectType1 = this.getProjectType1();
        final Object other$projectType1 = other.getProjectType1();
        if (this$projectType1 == null ? other$projectType1 != null : !this$projectType1.equals(other$projectType1)) {
            return false;
        }
        final Object this$projectType2 = this.getProjectType2();
        final Object other$projectType2 = other.getProjectType2();
        if (this$projectType2 == null ? other$projectType2 != null : !this$projectType2.equals(other$projectType2)) {
            return false;
        }
        final Object this$payerName = this.getPayerName();
        final Object other$payerName = other.getPayerName();
        if (this$payerName == null ? other$payerName != null : !this$payerName.equals(other$payerName)) {
            return false;
        }
        final Object this$payerSolvency = this.getPayerSolvency();
        final Object other$payerSolvency = other.getPayerSolvency();
        if (this$payerSolvency == null ? other$payerSolvency != null : !this$payerSolvency.equals(other$payerSolvency)) {
            return false;
        }
        final Object this$amountReceivable = this.getAmountReceivable();
        final Object other$amountReceivable = other.getAmountReceivable();
        if (this$amountReceivable == null ? other$amountReceivable != null : !this$amountReceivable.equals(other$amountReceivable)) {
            return false;
        }
        final Object this$arTime = this.getArTime();
        final Object other$arTime = other.getArTime();
        if (this$arTime == null ? other$arTime != null : !this$arTime.equals(other$arTime)) {
            return false;
        }
        final Object this$paymentDays = this.getPaymentDays();
        final Object other$paymentDays = other.getPaymentDays();
        // Integer.equals compares numeric values, so two separate Integer objects holding 30
        // match.
        if (this$paymentDays == null ? other$paymentDays != null : !this$paymentDays.equals(other$paymentDays)) {
            return false;
        }
        final Object this$paidInAmount = this.getPaidInAmount();
        final Object other$paidInAmount = other.getPaidInAmount();
        if (this$paidInAmount == null ? other$paidInAmount != null : !this$paidInAmount.equals(other$paidInAmount)) {
            return false;
        }
        final Object this$paidInTime = this.getPaidInTime();
        final Object other$paidInTime = other.getPaidInTime();
        if (this$paidInTime == null ? other$paidInTime != null : !this$paidInTime.equals(other$paidInTime)) {
            return false;
        }
        final Object this$orderStatus = this.getOrderStatus();
        final Object other$orderStatus = other.getOrderStatus();
        if (this$orderStatus == null ? other$orderStatus != null : !this$orderStatus.equals(other$orderStatus)) {
            return false;
        }
        // Reached only when every field matched.
        return true;
    }

    /**
     * A subclass that adds state should override this so its instances never equal a base
     * instance.
     */
    protected boolean canEqual(final Object other) {
        return other instanceof BidInfoDetail;
    }

    /**
     * Combines field hashes with the same getters and order as equals, so equal objects always get
     * equal hashes; a null field adds 43 instead of calling hashCode.
     */
    @Override
    public int hashCode() {
        final int PRIME = 59;
        // Worked start: with orderTime null the first step gives 1*59+43 = 102, and each later
        // field multiplies the running value by 59 before adding its own hash.
        int result = 1;
        final Object $orderTime = this.getOrderTime();
        result = result * PRIME + ($orderTime == null ? 43 : $orderTime.hashCode());
        final Object $orderCode = this.getOrderCode();
        result = result * PRIME + ($orderCode == null ? 43 : $orderCode.hashCode());
        final Object $orderAmount = this.getOrderAmount();
        result = result * PRIME + ($orderAmount == null ? 43 : $orderAmount.hashCode());
        final Object $projectName = this.getProjectName();
        result = result * PRIME + ($projectName == null ? 43 : $projectName.hashCode());
        final Object $projectType1 = this.getProjectType1();
        result = result * PRIME + ($projectType1 == null ? 43 : $projectType1.hashCode());
        final Object $projectType2 = this.getProjectType2();
        result = result * PRIME + ($projectType2 == null ? 43 : $projectType2.hashCode());
        final Object $payerName = this.getPayerName();
        result = result * PRIME + ($payerName == null ? 43 : $payerName.hashCode());
        final Object $payerSolvency = this.getPayerSolvency();
        result = result * PRIME + ($payerSolvency == null ? 43 : $payerSolvency.hashCode());
        final Object $amountReceivable = this.getAmountReceivable();
        result = result * PRIME + ($amountReceivable == null ? 43 : $amountReceivable.hashCode());
        final Object $arTime = this.getArTime();
        result = result * PRIME + ($arTime == null ? 43 : $arTime.hashCode());
        final Object $paymentDays = this.getPaymentDays();
        result = result * PRIME + ($paymentDays == null ? 43 : $paymentDays.hashCode());
        final Object $paidInAmount = this.getPaidInAmount();
        result = result * PRIME + ($paidInAmount == null ? 43 : $paidInAmount.hashCode());
        final Object $paidInTime = this.getPaidInTime();
        result = result * PRIME + ($paidInTime == null ? 43 : $paidInTime.hashCode());
        final Object $orderStatus = this.getOrderStatus();
        result = result * PRIME + ($orderStatus == null ? 43 : $orderStatus.hashCode());
        // int arithmetic wraps silently on overflow; since every field feeds the hash, changing a
        // field after the object is stored in a HashSet or used as a HashMap key makes that entry
        // unreachable by lookup.
        return result;
    }

    /**
     * Concatenates every field as name=value; null prints as null, and BigDecimal prints with its
     * scale, so the default amount shows as 0.00.
     */
    @Override
    public String toString() {
        return "BidInfoDetail(orderTime=" + this.getOrderTime() + ", orderCode=" + this.getOrderCode() + ", orderAmount=" + this.getOrderAmount() + ", projectName=" + this.getProjectName() + ", projectType1=" + this
            .getProjectType1() + ", projectType2=" + this.getProjectType2() + ", payerName=" + this.getPayerName() + ", payerSolvency=" + this.getPayerSolvency() + ", amountReceivable=" + this
            .getAmountReceivable() + ", arTime=" + this.getArTime() + ", paymentDays=" + this.getPaymentDays() + ", paidInAmount=" + this.getPaidInAmount() + ", paidInTime=" + this
            .getPaidInTime() + ", orderStatus=" + this.getOrderStatus() + ")";
    }

}
