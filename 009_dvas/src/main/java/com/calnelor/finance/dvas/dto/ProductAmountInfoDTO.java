/*
 * Holds figures for one product: three strings for name, code and icon, a start and an end
 * LocalDateTime, ten BigDecimal amounts and two Integer counts. Nothing ties these numbers
 * together. The setters store whatever they receive, and no code checks that the remaining amount
 * fits under the total or that the end follows the start. The equals, hashCode and toString
 * methods each walk the same sixteen fields, in declaration order, through the getters.
 */
package com.calnelor.finance.dvas.dto;

import java.io.Serializable;
import java.math.BigDecimal;
import java.time.LocalDateTime;

/**
 * description  产品额度信息
 */
public class ProductAmountInfoDTO implements Serializable {

    /**
     * 产品名
     */
    private String productName;

    /**
     * 产品编码
     */
    private String productCode;

    /**
     * 图标
     */
    private String iconUrl;

    /**
     * 剩余额度
     */
    private BigDecimal residualCreditAmount;

    /**
     * 总额度
     */
    private BigDecimal totalCreditAmount;

    /**
     * 额度起始日期
     */
    private LocalDateTime startEndDate;
    /**
     * 额度截止日期
     */
    private LocalDateTime creditEndDate;

    /**
     * 待回款金额
     */
    private BigDecimal repaymentAmount;

    /**
     * 已使用额度
     */
    private BigDecimal approveAmount;

    /**
     * 已退款金额
     */
    private BigDecimal refundAmount;

    /**
     * 逾期金额
     */
    private BigDecimal overdueAmount;

    /**
     * 资方审查中
     */
    private BigDecimal capitalAuditingAmount;

    /**
     * 产品待办数量
     */
    private Integer pendingCount;

    /**
     * 待退票款金额
     */
    private BigDecimal pendingRefuseAmount;

    /**
     * 已放款金额
     */
    private BigDecimal hadLoanAmount;

    /**
     * 已放款数量
     */
    private Integer loanNum;

    public String getProductName() {
        return productName;
    }

    public String getProductCode() {
        return productCode;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    /**
     * Amounts are BigDecimal and nothing here rounds them, so each keeps whatever scale the caller
     * gave it. That scale matters in equals and hashCode below, because BigDecimal treats 5.0 and
     * 5.00 as different values there.
     */
    public BigDecimal getResidualCreditAmount() {
        return residualCreditAmount;
    }

    /**
     * No code relates this total to the remaining amount above. A caller that needs the remaining
     * amount to be at most the total must check that itself.
     */
    public BigDecimal getTotalCreditAmount() {
        return totalCreditAmount;
    }

    /**
     * startEndDate and creditEndDate are LocalDateTime, so they carry a time of day as well as a
     * date. No code keeps the end after the start.
     */
    public LocalDateTime getStartEndDate() {
        return startEndDate;
    }

    public LocalDateTime getCreditEndDate() {
        return creditEndDate;
    }

    public BigDecimal getRepaymentAmount() {
        return repaymentAmount;
    }

    public BigDecimal getApproveAmount() {
        return approveAmount;
    }

    public BigDecimal getRefundAmount() {
        return refundAmount;
    }

    public BigDecimal getOverdueAmount() {
        return overdueAmount;
    }

    public BigDecimal getCapitalAuditingAmount() {
        return capitalAuditingAmount;
    }

    /**
     * The two counts are Integer rather than int, so they can be null. The equals, hashCode and
     * toString methods handle a null count in the same way as any other null field.
     */
    public Integer getPendingCount() {
        return pendingCount;
    }

    public BigDecimal getPendingRefuseAmount() {
        return pendingRefuseAmount;
    }

    public BigDecimal getHadLoanAmount() {
        return hadLoanAmount;
    }

    public Integer getLoanNum() {
        return loanNum;
    }

    /**
     * Each setter only assigns, with no null check, range check or copy. String, BigDecimal and
     * LocalDateTime are immutable, so a caller cannot later alter a stored value through the
     * argument it passed in.
     */
    public void setProductName(final String productName) {
        this.productName = productName;
    }

    public void setProductCode(final String productCode) {
        this.productCode = productCode;
    }

    public void setIconUrl(final String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public void setResidualCreditAmount(final BigDecimal residualCreditAmount) {
        this.residualCreditAmount = residualCreditAmount;
    }

    public void setTotalCreditAmount(final BigDecimal totalCreditAmount) {
        this.totalCreditAmount = totalCreditAmount;
    }

    public void setStartEndDate(final LocalDateTime startEndDate) {
        this.startEndDate = startEndDate;
    }

    public void setCreditEndDate(final LocalDateTime creditEndDate) {
        this.creditEndDate = creditEndDate;
    }

    public void setRepaymentAmount(final BigDecimal repaymentAmount) {
        this.repaymentAmount = repaymentAmount;
    }

    public void setApproveAmount(final BigDecimal approveAmount) {
        this.approveAmount = approveAmount;
    }

    public void setRefundAmount(final BigDecimal refundAmount) {
        this.refundAmount = refundAmount;
    }

    public void setOverdueAmount(final BigDecimal overdueAmount) {
        this.overdueAmount = overdueAmount;
    }

    public void setCapitalAuditingAmount(final BigDecimal capitalAuditingAmount) {
        this.capitalAuditingAmount = capitalAuditingAmount;
    }

    /**
     * A negative or null count is stored exactly as given.
     */
    public void setPendingCount(final Integer pendingCount) {
        this.pendingCount = pendingCount;
    }

    public void setPendingRefuseAmount(final BigDecimal pendingRefuseAmount) {
        this.pendingRefuseAmount = pendingRefuseAmount;
    }

    public void setHadLoanAmount(final BigDecimal hadLoanAmount) {
        this.hadLoanAmount = hadLoanAmount;
    }

    public void setLoanNum(final Integer loanNum) {
        this.loanNum = loanNum;
    }

    /**
     * Two instances are equal only when all sixteen fields match pair by pair. Two nulls count as
     * a match, while null against a value does not. The checks return false at the first mismatch,
     * so their order affects only how much work is done, not the answer.
     */
    @Override
    public boolean equals(final Object o) {
        if (o == this) return true;
        if (!(o instanceof ProductAmountInfoDTO)) return false;
        final ProductAmountInfoDTO other = (ProductAmountInfoDTO) o;
        // Calling canEqual on the other object rather than on this one keeps equality symmetric
        // when a subclass overrides canEqual to reject plain instances of this class.
        if (!other.canEqual((Object) this)) return false;
        final Object this$productName = this.getProductName();
        final Object other$productName = other.getProductName();
        if (this$productName == null ? other$productName != null : !this$productName.equals(other$productName))
            return false;
        final Object this$productCode = this.getProductCode();
        final Object other$productCode = other.getProductCode();
        if (this$productCode == null ? other$productCode != null : !this$productCode.equals(other$productCode))
            return false;
        final Object this$iconUrl = this.getIconUrl();
        final Object other$iconUrl = other.getIconUrl();
        if (this$iconUrl == null ? other$iconUrl != null : !this$iconUrl.equals(other$iconUrl)) return false;
        final Object this$residualCreditAmount = this.getResidualCreditAmount();
        final Object other$residualCreditAmount = other.getResidualCreditAmount();
        // BigDecimal.equals compares scale as well as value. A remaining amount of 100.0 here and
        // 100.00 on the other object therefore makes the two DTOs unequal, even though the amounts
        // are numerically the same.
        if (this$residualCreditAmount == null ? other$residualCreditAmount != null : !this$residualCreditAmount.equals(other$residualCreditAmount))
            return false;
        final Object this$totalCreditAmount = this.getTotalCreditAmount();
        final Object other$totalCreditAmount = other.getTotalCreditAmount();
        if (this$totalCreditAmount == null ? other$totalCreditAmount != null : !this$totalCreditAmount.equals(other$totalCreditAmount))
            return false;
        final Object this$startEndDate = this.getStartEndDate();
        final Object other$startEndDate = other.getStartEndDate();
        if (this$startEndDate == null ? other$startEndDate != null : !this$startEndDate.equals(other$startEndDate))
            return false;
        final Object this$creditEndDate = this.getCreditEndDate();
        final Object other$creditEndDate = other.getCreditEndDate();
        if (this$creditEndDate == null ? other$creditEndDate != null : !this$creditEndDate.equals(other$creditEndDate))
            return false;
        final Object this$repaymentAmount = this.getRepaymentAmount();
        final Object other$repaymentAmount = other.getRepaymentAmount();
        if (this$repaymentAmount == null ? other$repaymentAmount != null : !this$repaymentAmount.equals(other$repaymentAmount))
            return false;
        final Object this$approveAmount = this.getApproveAmount();
        final Object other$approveAmount = other.getApproveAmount();
        if (this$approveAmount == null ? other$approveAmount != null : !this$approveAmount.equals(other$approveAmount))
            return false;
        final Object this$refundAmount = this.getRefundAmount();
        final Object other$refundAmount = other.getRefundAmount();
        if (this$refundAmount == null ? other$refundAmount != null : !this$refundAmount.equals(other$refundAmount))
            return false;
        final Object this$overdueAmount = this.getOverdueAmount();
        final Object other$overdueAmount = other.getOverdueAmount();
        if (this$overdueAmount == null ? other$overdueAmount != null : !this$overdueAmount.equals(other$overdueAmount))
            return false;
        final Object this$capitalAuditingAmount = this.getCapitalAuditingAmount();
        final Object other$capitalAuditingAmount = other.getCapitalAuditingAmount();
        if (this$capitalAuditingAmount == null ? other$capitalAuditingAmount != null : !this$capitalAuditingAmount.equals(other$capitalAuditingAmount))
            return false;
        final Object this$pendingCount = this.getPendingCount();
        final Object other$pendingCount = other.getPendingCount();
        // Integer.equals compares values, so two counts of 1000 match even when they are distinct
        // Integer objects, which a reference comparison would not guarantee.
        if (this$pendingCount == null ? other$pendingCount != null : !this$pendingCount.equals(other$pendingCount))
            return false;
        final Object this$pendingRefuseAmount = this.getPendingRefuseAmount();
        final Object other$pendingRefuseAmount = other.getPendingRefuseAmount();
        if (this$pendingRefuseAmount == null ? other$pendingRefuseAmount != null : !this$pendingRefuseAmount.equals(other$pendingRefuseAmount))
            return false;
        final Object this$hadLoanAmount = this.getHadLoanAmount();
        final Object other$hadLoanAmount = other.getHadLoanAmount();
        if (this$hadLoanAmount == null ? other$hadLoanAmount != null : !this$hadLoanAmount.equals(other$hadLoanAmount))
            return false;
        final Object this$loanNum = this.getLoanNum();
        final Object other$loanNum = other.getLoanNum();
        if (this$loanNum == null ? other$loanNum != null : !this$loanNum.equals(other$loanNum)) return false;
        return true;
    }

    protected boolean canEqual(final Object other) {
        return other instanceof ProductAmountInfoDTO;
    }

    /**
     * Reads the same sixteen fields as equals, so equal objects hash alike. Because every field is
     * mutable, changing one after the object has been put into a HashSet, or used as a HashMap
     * key, changes its hash, and the entry can then no longer be found by lookup.
     */
    @Override
    public int hashCode() {
        final int PRIME = 59;
        int result = 1;
        final Object $productName = this.getProductName();
        // Each field is folded in as result times 59 plus its hash, adding 43 when the field is
        // null. With productName null, the first step gives 1 times 59 plus 43, which is 102. The
        // int arithmetic wraps silently on overflow rather than throwing.
        result = result * PRIME + ($productName == null ? 43 : $productName.hashCode());
        final Object $productCode = this.getProductCode();
        result = result * PRIME + ($productCode == null ? 43 : $productCode.hashCode());
        final Object $iconUrl = this.getIconUrl();
        result = result * PRIME + ($iconUrl == null ? 43 : $iconUrl.hashCode());
        final Object $residualCreditAmount = this.getResidualCreditAmount();
        // BigDecimal.hashCode also depends on scale, matching equals, so 100.0 and 100.00 can
        // produce different hashes.
        result = result * PRIME + ($residualCreditAmount == null ? 43 : $residualCreditAmount.hashCode());
        final Object $totalCreditAmount = this.getTotalCreditAmount();
        result = result * PRIME + ($totalCreditAmount == null ? 43 : $totalCreditAmount.hashCode());
        final Object $startEndDate = this.getStartEndDate();
        result = result * PRIME + ($startEndDate == null ? 43 : $startEndDate.hashCode());
        final Object $creditEndDate = this.getCreditEndDate();
        result = result * PRIME + ($creditEndDate == null ? 43 : $creditEndDate.hashCode());
        final Object $repaymentAmount = this.getRepaymentAmount();
        result = result * PRIME + ($repaymentAmount == null ? 43 : $repaymentAmount.hashCode());
        final Object $approveAmount = this.getApproveAmount();
        result = result * PRIME + ($approveAmount == null ? 43 : $approveAmount.hashCode());
        final Object $refundAmount = this.getRefundAmount();
        result = result * PRIME + ($refundAmount == null ? 43 : $refundAmount.hashCode());
        final Object $overdueAmount = this.getOverdueAmount();
        result = result * PRIME + ($overdueAmount == null ? 43 : $overdueAmount.hashCode());
        final Object $capitalAuditingAmount = this.getCapitalAuditingAmount();
        result = result * PRIME + ($capitalAuditingAmount == null ? 43 : $capitalAuditingAmount.hashCode());
        // A null count adds 43 like any other null field. A non-null Integer adds its own int
        // value.
        final Object $pendingCount = this.getPendingCount();
        result = result * PRIME + ($pendingCount == null ? 43 : $pendingCount.hashCode());
        final Object $pendingRefuseAmount = this.getPendingRefuseAmount();
        result = result * PRIME + ($pendingRefuseAmount == null ? 43 : $pendingRefuseAmount.hashCode());
        final Object $hadLoanAmount = this.getHadLoanAmount();
        result = result * PRIME + ($hadLoanAmount == null ? 43 : $hadLoanAmount.hashCode());
        final Object $loanNum = this.getLoanNum();
        result = result * PRIME + ($loanNum == null ? 43 : $loanNum.hashCode());
        return result;
    }

    /**
     * Builds a single line listing all sixteen fields in declaration order. String concatenation
     * prints null fields as the text null, BigDecimal values through their own toString and
     * LocalDateTime values in ISO form.
     */
    @Override
    public String toString() {
        return "ProductAmountInfoDTO(productName=" + this.getProductName() + ", productCode=" + this.getProductCode() + ", iconUrl=" + this.getIconUrl() + ", residualCreditAmount=" + this.getResidualCreditAmount() + ", totalCreditAmount=" + this.getTotalCreditAmount() + ", startEndDate=" + this.getStartEndDate() + ", creditEndDate=" + this.getCreditEndDate() + ", repaymentAmount=" + this.getRepaymentAmount() + ", approveAmount=" + this.getApproveAmount() + ", refundAmount=" + this.getRefundAmount() + ", overdueAmount=" + this.getOverdueAmount() + ", capitalAuditingAmount=" + this.getCapitalAuditingAmount() + ", pendingCount=" + this.getPendingCount() + ", pendingRefuseAmount=" + this.getPendingRefuseAmount() + ", hadLoanAmount=" + this.getHadLoanAmount() + ", loanNum=" + this.getLoanNum() + ")";
    }
}
