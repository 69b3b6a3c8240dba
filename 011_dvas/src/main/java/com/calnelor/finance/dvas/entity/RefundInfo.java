/*
 * Maps one row of the refund_info table through MyBatis-Plus. The class-level table annotation
 * picks the table, and the framework maps field names to columns by its default
 * camel-to-underscore naming, except where an explicit column name is given. Extending Model lets
 * an instance run its own inserts, updates and lookups, keyed by the value that pkVal returns.
 * Loan, customer and repayment-plan rows are linked only by their Long record ids, not by object
 * references. Money, rate and day-count values are all held as strings, so any arithmetic needs
 * parsing at the point of use.
 */
package com.calnelor.finance.dvas.entity;

import com.baomidou.mybatisplus.annotation.IdType;
import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;
import com.baomidou.mybatisplus.extension.activerecord.Model;

import java.io.Serializable;
import java.time.LocalDate;
import java.time.LocalDateTime;

/**
 * <p>
 * 还款数据拉取信息表
 * </p>
 */
@TableName("refund_info")
public class RefundInfo extends Model<RefundInfo> {

    /**
     * Model is Serializable, and fixing this value keeps previously serialized instances readable
     * after recompilation as long as the fields stay compatible.
     */
    private static final long serialVersionUID = 1L;

    /**
     * Primary key in column record_id, typed AUTO so the database assigns it on insert; it is null
     * on a new object until the framework copies the generated key back after a successful insert.
     */
    @TableId(value = "record_id", type = IdType.AUTO)
    private Long recordId;
    /**
     * 借据信息主键ID
     */
    private Long loanRecordId;
    /**
     * 客户信息主键ID
     */
    private Long companyRecordId;
    /**
     * 还款计划信息主键ID
     */
    private Long refundPlanRecordId;
    /**
     * 当前期数
     */
    private Integer repayPeriod;
    /**
     * 还款方式
     */
    private String refundPaymentType;
    /**
     * 到期还款日
     */
    private LocalDate repaymentDate;
    /**
     * 展期状态
     */
    private String lnsRolloverStatus;
    /**
     * 展期利率
     */
    private String lnsRolloverRate;
    /**
     * 展期金额
     */
    private String lnsRolloverAmount;
    /**
     * 总逾期天数
     */
    private String lnsOverdueDays;
    /**
     * 总逾期金额
     */
    private String lnsOverdueAmount;
    /**
     * 总实还金额
     */
    private String lnsPaidAmount;
    /**
     * 还款本金
     */
    private String lnsRecPrin;
    /**
     * 利息
     */
    private String lnsRecInt;
    /**
     * 费用
     */
    private String lnsRecFee;
    /**
     * 罚息
     */
    @TableField("lns_rec_defInt")
    private String lnsRecDefint;
    /**
     * 提前还款罚息
     */
    private String prePayPenalty;

    /**
     * Has no column override or doc; it maps to refund_full_data by the default naming and is
     * persisted and printed like the other string columns.
     */
    private String refundFullData;
    /**
     * 创建时间
     */
    private LocalDateTime createTime;
    /**
     * 创建人
     */
    private String createBy;
    /**
     * 修改时间
     */
    private LocalDateTime updateTime;
    /**
     * 修改人
     */
    private String updateBy;
    /**
     * 备注
     */
    private String ext;


    public Long getRecordId() {
        return recordId;
    }

    public void setRecordId(Long recordId) {
        this.recordId = recordId;
    }

    public Long getLoanRecordId() {
        return loanRecordId;
    }

    public void setLoanRecordId(Long loanRecordId) {
        this.loanRecordId = loanRecordId;
    }

    public Long getCompanyRecordId() {
        return companyRecordId;
    }

    public void setCompanyRecordId(Long companyRecordId) {
        this.companyRecordId = companyRecordId;
    }

    public Long getRefundPlanRecordId() {
        return refundPlanRecordId;
    }

    public void setRefundPlanRecordId(Long refundPlanRecordId) {
        this.refundPlanRecordId = refundPlanRecordId;
    }

    /**
     * Period number of the instalment; being an Integer it can be null, so unboxing it without a
     * check would throw a NullPointerException.
     */
    public Integer getRepayPeriod() {
        return repayPeriod;
    }

    public void setRepayPeriod(Integer repayPeriod) {
        this.repayPeriod = repayPeriod;
    }

    public String getRefundPaymentType() {
        return refundPaymentType;
    }

    public void setRefundPaymentType(String refundPaymentType) {
        this.refundPaymentType = refundPaymentType;
    }

    /**
     * The due date carries no time of day, unlike createTime and updateTime, which are
     * LocalDateTime.
     */
    public LocalDate getRepaymentDate() {
        return repaymentDate;
    }

    public void setRepaymentDate(LocalDate repaymentDate) {
        this.repaymentDate = repaymentDate;
    }

    public String getLnsRolloverStatus() {
        return lnsRolloverStatus;
    }

    public void setLnsRolloverStatus(String lnsRolloverStatus) {
        this.lnsRolloverStatus = lnsRolloverStatus;
    }

    public String getLnsRolloverRate() {
        return lnsRolloverRate;
    }

    public void setLnsRolloverRate(String lnsRolloverRate) {
        this.lnsRolloverRate = lnsRolloverRate;
    }

    public String getLnsRolloverAmount() {
        return lnsRolloverAmount;
    }

    public void setLnsRolloverAmount(String lnsRolloverAmount) {
        this.lnsRolloverAmount = lnsRolloverAmount;
    }

    /**
     * Overdue days come back as a string, not a number; parse it before comparing or adding.
     */
    public String getLnsOverdueDays() {
        return lnsOverdueDays;
    }

    public void setLnsOverdueDays(String lnsOverdueDays) {
        this.lnsOverdueDays = lnsOverdueDays;
    }

    public String getLnsOverdueAmount() {
        return lnsOverdueAmount;
    }

    public void setLnsOverdueAmount(String lnsOverdueAmount) {
        this.lnsOverdueAmount = lnsOverdueAmount;
    }

    public String getLnsPaidAmount() {
        return lnsPaidAmount;
    }

    public void setLnsPaidAmount(String lnsPaidAmount) {
        this.lnsPaidAmount = lnsPaidAmount;
    }

    public String getLnsRecPrin() {
        return lnsRecPrin;
    }

    public void setLnsRecPrin(String lnsRecPrin) {
        this.lnsRecPrin = lnsRecPrin;
    }

    public String getLnsRecInt() {
        return lnsRecInt;
    }

    public void setLnsRecInt(String lnsRecInt) {
        this.lnsRecInt = lnsRecInt;
    }

    public String getLnsRecFee() {
        return lnsRecFee;
    }

    public void setLnsRecFee(String lnsRecFee) {
        this.lnsRecFee = lnsRecFee;
    }

    /**
     * This value maps to column lns_rec_defInt through an explicit TableField name, because the
     * default naming from the field name would give lns_rec_defint; renaming the field leaves that
     * column mapping unchanged.
     */
    public String getLnsRecDefint() {
        return lnsRecDefint;
    }

    public void setLnsRecDefint(String lnsRecDefint) {
        this.lnsRecDefint = lnsRecDefint;
    }

    public String getPrePayPenalty() {
        return prePayPenalty;
    }

    public void setPrePayPenalty(String prePayPenalty) {
        this.prePayPenalty = prePayPenalty;
    }

    public String getRefundFullData() {
        return refundFullData;
    }

    public void setRefundFullData(String refundFullData) {
        this.refundFullData = refundFullData;
    }

    public LocalDateTime getCreateTime() {
        return createTime;
    }

    /**
     * No fill strategy is declared on the audit fields, so the timestamps and user names saved are
     * whatever the caller sets before an insert or update.
     */
    public void setCreateTime(LocalDateTime createTime) {
        this.createTime = createTime;
    }

    public String getCreateBy() {
        return createBy;
    }

    public void setCreateBy(String createBy) {
        this.createBy = createBy;
    }

    public LocalDateTime getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(LocalDateTime updateTime) {
        this.updateTime = updateTime;
    }

    public String getUpdateBy() {
        return updateBy;
    }

    public void setUpdateBy(String updateBy) {
        this.updateBy = updateBy;
    }

    public String getExt() {
        return ext;
    }

    public void setExt(String ext) {
        this.ext = ext;
    }

    /**
     * Supplies the key that Model's instance methods such as updateById and deleteById act on;
     * they use whatever recordId holds at call time, so it must be set first, either by the
     * database on insert or by the caller.
     */
    @Override
    protected Serializable pkVal() {
        return this.recordId;
    }

    @Override
    public String toString() {
        // Prints every field in declaration order, including refundFullData; a null field appears
        // as the text null rather than causing an error.
        return "RefundInfo{" +
                "recordId=" + recordId +
                ", loanRecordId=" + loanRecordId +
                ", companyRecordId=" + companyRecordId +
                ", refundPlanRecordId=" + refundPlanRecordId +
                ", repayPeriod=" + repayPeriod +
                ", refundPaymentType=" + refundPaymentType +
                ", repaymentDate=" + repaymentDate +
                ", lnsRolloverStatus=" + lnsRolloverStatus +
                ", lnsRolloverRate=" + lnsRolloverRate +
                ", lnsRolloverAmount=" + lnsRolloverAmount +
                ", lnsOverdueDays=" + lnsOverdueDays +
                ", lnsOverdueAmount=" + lnsOverdueAmount +
                ", lnsPaidAmount=" + lnsPaidAmount +
                ", lnsRecPrin=" + lnsRecPrin +
                ", lnsRecInt=" + lnsRecInt +
                ", lnsRecFee=" + lnsRecFee +
                ", lnsRecDefint=" + lnsRecDefint +
                ", prePayPenalty=" + prePayPenalty +
                ", refundFullData=" + refundFullData +
                ", createTime=" + createTime +
                ", createBy=" + createBy +
                ", updateTime=" + updateTime +
                ", updateBy=" + updateBy +
                ", ext=" + ext +
                "}";
    }
}
