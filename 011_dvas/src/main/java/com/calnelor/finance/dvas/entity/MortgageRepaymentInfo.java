/*
 * Maps one row of mortgage_repayment_info, a repayment record from a data pull that is linked to a
 * funder row, as a MyBatis-Plus ActiveRecord entity. Fields map to columns by name. recordId comes
 * from the database auto-increment and is null until insert, and pkVal passes it to the inherited
 * Model methods that act on one row. Money fields are BigDecimal, and the dates use java.time
 * types.
 */
package com.calnelor.finance.dvas.entity;

import com.baomidou.mybatisplus.annotation.IdType;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;
import com.baomidou.mybatisplus.extension.activerecord.Model;

import java.io.Serializable;
import java.math.BigDecimal;
import java.time.LocalDate;
import java.time.LocalDateTime;

/**
 * <p>
 * 转融通数据拉取的还款信息记录
 * </p>
 *
 */
@TableName("mortgage_repayment_info")
public class MortgageRepaymentInfo extends Model<MortgageRepaymentInfo> {

    /**
     * Fixed serial id for the Serializable Model, so serialized instances stay readable across
     * compatible class changes.
     */
    private static final long serialVersionUID = 1L;

    /**
     * 记录id，唯一标识
     */
    @TableId(value = "record_id", type = IdType.AUTO)
    private Long recordId;

    /**
     * funder表的record_id
     */
    private Long funderRecordId;

    /**
     * 企业会员ID
     */
    private String memberId;

    /**
     * 企业名称
     */
    private String companyName;

    /**
     * 借据编号
     */
    private String bankLoanId;

    /**
     * 融通仓还款申请编号
     */
    private String repaymentId;

    /**
     * 原融资申请编号
     */
    private String applyId;

    /**
     * 还款借据金额
     */
    private BigDecimal loanAmt;

    /**
     * 剩余借据金额
     */
    private BigDecimal loanAmountLeft;

    /**
     * 是否还款结清次级: 0-否 1-是 状态
     */
    private Integer isRepaymentAll;

    /**
     * 还款日期
     */
    private LocalDate repaymentDate;

    /**
     * 创建时间
     */
    private LocalDateTime createTime;


    public Long getRecordId() {
        return recordId;
    }

    public void setRecordId(Long recordId) {
        this.recordId = recordId;
    }

    /**
     * Holds a funder record_id as a plain number; nothing here loads or checks that row.
     */
    public Long getFunderRecordId() {
        return funderRecordId;
    }

    public void setFunderRecordId(Long funderRecordId) {
        this.funderRecordId = funderRecordId;
    }

    public String getMemberId() {
        return memberId;
    }

    public void setMemberId(String memberId) {
        this.memberId = memberId;
    }

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public String getBankLoanId() {
        return bankLoanId;
    }

    public void setBankLoanId(String bankLoanId) {
        this.bankLoanId = bankLoanId;
    }

    public String getRepaymentId() {
        return repaymentId;
    }

    public void setRepaymentId(String repaymentId) {
        this.repaymentId = repaymentId;
    }

    public String getApplyId() {
        return applyId;
    }

    public void setApplyId(String applyId) {
        this.applyId = applyId;
    }

    /**
     * Compare amounts with compareTo, not equals: new BigDecimal("100.0").equals(new
     * BigDecimal("100.00")) is false because the scales differ, while compareTo returns 0.
     */
    public BigDecimal getLoanAmt() {
        return loanAmt;
    }

    public void setLoanAmt(BigDecimal loanAmt) {
        this.loanAmt = loanAmt;
    }

    /**
     * The same scale rule applies as for loanAmt, and nothing here checks this value against
     * loanAmt.
     */
    public BigDecimal getLoanAmountLeft() {
        return loanAmountLeft;
    }

    public void setLoanAmountLeft(BigDecimal loanAmountLeft) {
        this.loanAmountLeft = loanAmountLeft;
    }

    /**
     * Boxed, so an unset flag is null, which is distinct from 0 meaning not settled.
     */
    public Integer getIsRepaymentAll() {
        return isRepaymentAll;
    }

    public void setIsRepaymentAll(Integer isRepaymentAll) {
        this.isRepaymentAll = isRepaymentAll;
    }

    /**
     * A date only, with no time or zone; createTime below carries a time of day.
     */
    public LocalDate getRepaymentDate() {
        return repaymentDate;
    }

    public void setRepaymentDate(LocalDate repaymentDate) {
        this.repaymentDate = repaymentDate;
    }

    public LocalDateTime getCreateTime() {
        return createTime;
    }

    public void setCreateTime(LocalDateTime createTime) {
        this.createTime = createTime;
    }

    /**
     * Returns recordId as the key for inherited ActiveRecord calls such as updateById and
     * deleteById.
     */
    @Override
    protected Serializable pkVal() {
        return this.recordId;
    }

    @Override
    public String toString() {
        // Lists every field in declaration order, with amounts printed by BigDecimal.toString, so
        // a value with negative scale prints in a form like 1E+3.
        return "MortgageRepaymentInfo{" +
        "recordId=" + recordId +
        ", funderRecordId=" + funderRecordId +
        ", memberId=" + memberId +
        ", companyName=" + companyName +
        ", bankLoanId=" + bankLoanId +
        ", repaymentId=" + repaymentId +
        ", applyId=" + applyId +
        ", loanAmt=" + loanAmt +
        ", loanAmountLeft=" + loanAmountLeft +
        ", isRepaymentAll=" + isRepaymentAll +
        ", repaymentDate=" + repaymentDate +
        ", createTime=" + createTime +
        "}";
    }
}
