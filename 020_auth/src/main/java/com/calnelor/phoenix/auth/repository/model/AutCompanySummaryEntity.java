/*
 * Holds one summary row: a company tax number, a summary period, invoice counts, two BigDecimal
 * amounts and an update time. String setters trim their input. equals, hashCode and toString all
 * walk the same fields in one fixed order, and the first two also use the id inherited from
 * BaseEntity.
 */
package com.calnelor.phoenix.auth.repository.model;

import com.calnelor.xplatdata.base.BaseEntity;

import java.math.BigDecimal;
import java.util.Date;

/**
 * <p>
 * 统计客户维度的抵扣汇总数据
 * </p>
 *
 */
public class AutCompanySummaryEntity extends BaseEntity {
    private String companyTaxNo;

    private String summaryPeriod;

    /**
     * The counts are boxed Integers, so null means unset, and equals and hashCode treat null as
     * distinct from 0.
     */
    private Integer authInvoiceCount;

    /**
     * BigDecimal equality is scale-sensitive, so amounts of 1.0 and 1.00 make two entities
     * unequal.
     */
    private BigDecimal authInvoiceAmountWithoutTax;

    private BigDecimal authInvoiceTaxAmount;

    private Integer elAuthNum;

    private Integer scanAuthNum;

    private Integer exportRebateAuthNum;

    private Integer exportRefundAuthNum;

    /**
     * The setter keeps the caller's Date instance, so later changes to that instance also change
     * this entity's equals and hashCode.
     */
    private Date updateTime;

    public String getCompanyTaxNo() {
        return companyTaxNo;
    }

    /**
     * Trims surrounding whitespace before storing, so " ABC " is kept as "ABC". Null is stored as
     * null rather than failing on trim().
     */
    public void setCompanyTaxNo(String companyTaxNo) {
        this.companyTaxNo = companyTaxNo == null ? null : companyTaxNo.trim();
    }

    public String getSummaryPeriod() {
        return summaryPeriod;
    }

    /**
     * Follows the same trimming rule as the tax number: leading and trailing whitespace is
     * dropped, and null passes through unchanged.
     */
    public void setSummaryPeriod(String summaryPeriod) {
        this.summaryPeriod = summaryPeriod == null ? null : summaryPeriod.trim();
    }

    public Integer getAuthInvoiceCount() {
        return authInvoiceCount;
    }

    public void setAuthInvoiceCount(Integer authInvoiceCount) {
        this.authInvoiceCount = authInvoiceCount;
    }

    public BigDecimal getAuthInvoiceAmountWithoutTax() {
        return authInvoiceAmountWithoutTax;
    }

    public void setAuthInvoiceAmountWithoutTax(BigDecimal authInvoiceAmountWithoutTax) {
        this.authInvoiceAmountWithoutTax = authInvoiceAmountWithoutTax;
    }

    public BigDecimal getAuthInvoiceTaxAmount() {
        return authInvoiceTaxAmount;
    }

    public void setAuthInvoiceTaxAmount(BigDecimal authInvoiceTaxAmount) {
        this.authInvoiceTaxAmount = authInvoiceTaxAmount;
    }

    public Integer getElAuthNum() {
        return elAuthNum;
    }

    public void setElAuthNum(Integer elAuthNum) {
        this.elAuthNum = elAuthNum;
    }

    public Integer getScanAuthNum() {
        return scanAuthNum;
    }

    public void setScanAuthNum(Integer scanAuthNum) {
        this.scanAuthNum = scanAuthNum;
    }

    public Integer getExportRebateAuthNum() {
        return exportRebateAuthNum;
    }

    public void setExportRebateAuthNum(Integer exportRebateAuthNum) {
        this.exportRebateAuthNum = exportRebateAuthNum;
    }

    public Integer getExportRefundAuthNum() {
        return exportRefundAuthNum;
    }

    public void setExportRefundAuthNum(Integer exportRefundAuthNum) {
        this.exportRefundAuthNum = exportRefundAuthNum;
    }

    public Date getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(Date updateTime) {
        this.updateTime = updateTime;
    }

    @Override
    public String toString() {
        // Prints the simple class name, the hash and every field except the id. The id shows only
        // indirectly, through the hash value.
        StringBuilder sb = new StringBuilder();
        sb.append(getClass().getSimpleName());
        sb.append(" [");
        // Calls the overridden hashCode, so the printed Hash changes whenever any compared field
        // changes.
        sb.append("Hash = ").append(hashCode());
        sb.append(", companyTaxNo=").append(companyTaxNo);
        sb.append(", summaryPeriod=").append(summaryPeriod);
        sb.append(", authInvoiceCount=").append(authInvoiceCount);
        sb.append(", authInvoiceAmountWithoutTax=").append(authInvoiceAmountWithoutTax);
        sb.append(", authInvoiceTaxAmount=").append(authInvoiceTaxAmount);
        sb.append(", elAuthNum=").append(elAuthNum);
        sb.append(", scanAuthNum=").append(scanAuthNum);
        sb.append(", exportRebateAuthNum=").append(exportRebateAuthNum);
        sb.append(", exportRefundAuthNum=").append(exportRefundAuthNum);
        sb.append(", updateTime=").append(updateTime);
        sb.append("]");
        return sb.toString();
    }

    @Override
    public boolean equals(Object that) {
        // Checks for the same reference first, then null, then the exact class, so an instance of
        // a subclass never equals an instance of this class.
        if (this == that) {
            return true;
        }
        if (that == null) {
            return false;
        }
        if (getClass() != that.getClass()) {
            return false;
        }
        AutCompanySummaryEntity other = (AutCompanySummaryEntity) that;
        // Compares field by field, treating two nulls as equal and a null against a non-null as
        // unequal. Integer counts go through equals rather than ==, so values outside the
        // small-integer cache still match.
        return (this.getId() == null ? other.getId() == null : this.getId().equals(other.getId()))
            && (this.getCompanyTaxNo() == null ? other.getCompanyTaxNo() == null : this.getCompanyTaxNo().equals(other.getCompanyTaxNo()))
            && (this.getSummaryPeriod() == null ? other.getSummaryPeriod() == null : this.getSummaryPeriod().equals(other.getSummaryPeriod()))
            && (this.getAuthInvoiceCount() == null ? other.getAuthInvoiceCount() == null : this.getAuthInvoiceCount().equals(other.getAuthInvoiceCount()))
            && (this.getAuthInvoiceAmountWithoutTax() == null ? other.getAuthInvoiceAmountWithoutTax() == null : this.getAuthInvoiceAmountWithoutTax().equals(other.getAuthInvoiceAmountWithoutTax()))
            && (this.getAuthInvoiceTaxAmount() == null ? other.getAuthInvoiceTaxAmount() == null : this.getAuthInvoiceTaxAmount().equals(other.getAuthInvoiceTaxAmount()))
            && (this.getElAuthNum() == null ? other.getElAuthNum() == null : this.getElAuthNum().equals(other.getElAuthNum()))
            && (this.getScanAuthNum() == null ? other.getScanAuthNum() == null : this.getScanAuthNum().equals(other.getScanAuthNum()))
            && (this.getExportRebateAuthNum() == null ? other.getExportRebateAuthNum() == null : this.getExportRebateAuthNum().equals(other.getExportRebateAuthNum()))
            && (this.getExportRefundAuthNum() == null ? other.getExportRefundAuthNum() == null : this.getExportRefundAuthNum().equals(other.getExportRefundAuthNum()))
            && (this.getUpdateTime() == null ? other.getUpdateTime() == null : this.getUpdateTime().equals(other.getUpdateTime()));
    }

    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        // Mixes the same eleven values that equals compares, in the same order, so equal entities
        // always hash alike. With every value null, each step multiplies by 31 and adds 0, which
        // gives 31 to the eleventh power after int wrap-around.
        result = prime * result + ((getId() == null) ? 0 : getId().hashCode());
        result = prime * result + ((getCompanyTaxNo() == null) ? 0 : getCompanyTaxNo().hashCode());
        result = prime * result + ((getSummaryPeriod() == null) ? 0 : getSummaryPeriod().hashCode());
        result = prime * result + ((getAuthInvoiceCount() == null) ? 0 : getAuthInvoiceCount().hashCode());
        result = prime * result + ((getAuthInvoiceAmountWithoutTax() == null) ? 0 : getAuthInvoiceAmountWithoutTax().hashCode());
        result = prime * result + ((getAuthInvoiceTaxAmount() == null) ? 0 : getAuthInvoiceTaxAmount().hashCode());
        result = prime * result + ((getElAuthNum() == null) ? 0 : getElAuthNum().hashCode());
        result = prime * result + ((getScanAuthNum() == null) ? 0 : getScanAuthNum().hashCode());
        result = prime * result + ((getExportRebateAuthNum() == null) ? 0 : getExportRebateAuthNum().hashCode());
        result = prime * result + ((getExportRefundAuthNum() == null) ? 0 : getExportRefundAuthNum().hashCode());
        result = prime * result + ((getUpdateTime() == null) ? 0 : getUpdateTime().hashCode());
        return result;
    }
}
