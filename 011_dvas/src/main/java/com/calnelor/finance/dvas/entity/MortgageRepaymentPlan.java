/*
 * Maps one row of the mortgage_repayment_plan table to a MyBatis-Plus active-record object holding
 * one scheduled repayment: the loan links, accounts, value and maturity dates, rate, planned date,
 * money amounts and audit columns. The framework fills the fields when rows are read and writes
 * them back through the inherited Model methods, which find the row by the key that pkVal returns.
 * The class computes nothing: every getter and setter is a plain field access, and no amount, date
 * or rate is checked against another.
 */
package com.calnelor.finance.dvas.entity;

import com.baomidou.mybatisplus.annotation.IdType;
import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;
import com.baomidou.mybatisplus.extension.activerecord.Model;

import java.io.Serializable;
import java.math.BigDecimal;
import java.time.LocalDate;
import java.time.LocalDateTime;

@TableName("mortgage_repayment_plan")
public class MortgageRepaymentPlan extends Model<MortgageRepaymentPlan> {

    /**
     * Model is Serializable, so the version is pinned here instead of being derived from the field
     * list.
     */
    private static final long serialVersionUID = 1L;

    /**
     * IdType.AUTO leaves key generation to the database: the field is null on a new object, and
     * MyBatis-Plus writes the generated key back into it after insert.
     */
    @TableId(value = "record_id", type = IdType.AUTO)
    private Long recordId;

    /**
     * 借据id
     */
    private Long mortgageRecordId;

    /**
     * Stored next to mortgageRecordId as a separate id; nothing in this class keeps the two
     * consistent with each other.
     */
    private Long mortgageLoanRecordId;

    /**
     * 还款计划编号
     */
    private String number;

    private String custNo;

    private String drawdownAccount;

    /**
     * 还款账号
     */
    @TableField("prinLiq_acct")
    private String prinliqAcct;

    /**
     * 起息
     */
    private LocalDate valueDate;

    /**
     * 到期
     */
    private LocalDate maturity;

    /**
     * 利率
     */
    private String currentRate;

    /**
     * 计划还款日
     */
    private LocalDate dispDate;

    /**
     * 金额
     */
    private BigDecimal amt;

    /**
     * Principal, interest, commission, fee and charge are separate columns, and nothing here
     * checks that they add up to amt; code that relies on such a sum must keep it itself.
     */
    private BigDecimal principal;

    private BigDecimal interest;

    private BigDecimal commis;

    private BigDecimal fee;

    private BigDecimal chg;

    /**
     * Like the other amounts this is null until set, so arithmetic on it needs a null check first.
     */
    private BigDecimal runningBal;

    /**
     * None of the four audit fields is stamped by this class; whoever saves the row must set the
     * time and user.
     */
    private LocalDateTime updateTime;

    private String updateBy;

    private LocalDateTime createTime;

    private String createBy;

    /**
     * Free text column with no structure imposed by this class.
     */
    private String ext;


    public Long getRecordId() {
        return recordId;
    }

    public void setRecordId(Long recordId) {
        this.recordId = recordId;
    }

    public Long getMortgageRecordId() {
        return mortgageRecordId;
    }

    public void setMortgageRecordId(Long mortgageRecordId) {
        this.mortgageRecordId = mortgageRecordId;
    }

    public Long getMortgageLoanRecordId() {
        return mortgageLoanRecordId;
    }

    public void setMortgageLoanRecordId(Long mortgageLoanRecordId) {
        this.mortgageLoanRecordId = mortgageLoanRecordId;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public String getCustNo() {
        return custNo;
    }

    public void setCustNo(String custNo) {
        this.custNo = custNo;
    }

    public String getDrawdownAccount() {
        return drawdownAccount;
    }

    public void setDrawdownAccount(String drawdownAccount) {
        this.drawdownAccount = drawdownAccount;
    }

    /**
     * The column for this field is named explicitly as prinLiq_acct, so renaming the Java field
     * leaves the mapping intact, while changing that string moves it.
     */
    public String getPrinliqAcct() {
        return prinliqAcct;
    }

    public void setPrinliqAcct(String prinliqAcct) {
        this.prinliqAcct = prinliqAcct;
    }

    public LocalDate getValueDate() {
        return valueDate;
    }

    public void setValueDate(LocalDate valueDate) {
        this.valueDate = valueDate;
    }

    public LocalDate getMaturity() {
        return maturity;
    }

    public void setMaturity(LocalDate maturity) {
        this.maturity = maturity;
    }

    /**
     * The rate is held as text, not BigDecimal, so any calculation must parse it first and handle
     * a null or non-numeric value.
     */
    public String getCurrentRate() {
        return currentRate;
    }

    public void setCurrentRate(String currentRate) {
        this.currentRate = currentRate;
    }

    public LocalDate getDispDate() {
        return dispDate;
    }

    public void setDispDate(LocalDate dispDate) {
        this.dispDate = dispDate;
    }

    public BigDecimal getAmt() {
        return amt;
    }

    public void setAmt(BigDecimal amt) {
        this.amt = amt;
    }

    public BigDecimal getPrincipal() {
        return principal;
    }

    public void setPrincipal(BigDecimal principal) {
        this.principal = principal;
    }

    public BigDecimal getInterest() {
        return interest;
    }

    public void setInterest(BigDecimal interest) {
        this.interest = interest;
    }

    public BigDecimal getCommis() {
        return commis;
    }

    public void setCommis(BigDecimal commis) {
        this.commis = commis;
    }

    public BigDecimal getFee() {
        return fee;
    }

    public void setFee(BigDecimal fee) {
        this.fee = fee;
    }

    public BigDecimal getChg() {
        return chg;
    }

    public void setChg(BigDecimal chg) {
        this.chg = chg;
    }

    public BigDecimal getRunningBal() {
        return runningBal;
    }

    public void setRunningBal(BigDecimal runningBal) {
        this.runningBal = runningBal;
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

    public LocalDateTime getCreateTime() {
        return createTime;
    }

    public void setCreateTime(LocalDateTime createTime) {
        this.createTime = createTime;
    }

    public String getCreateBy() {
        return createBy;
    }

    public void setCreateBy(String createBy) {
        this.createBy = createBy;
    }

    public String getExt() {
        return ext;
    }

    public void setExt(String ext) {
        this.ext = ext;
    }

    /**
     * Gives the inherited Model the value that identifies this row for id-based select, update and
     * delete calls; while recordId is null those calls have no row to address.
     */
    @Override
    protected Serializable pkVal() {
        return this.recordId;
    }

    @Override
    public String toString() {
        // Prints all 23 instance fields in declaration order, showing unset values as null.
        return "MortgageRepaymentPlan{" +
        "recordId=" + recordId +
        ", mortgageRecordId=" + mortgageRecordId +
        ", mortgageLoanRecordId=" + mortgageLoanRecordId +
        ", number=" + number +
        ", custNo=" + custNo +
        ", drawdownAccount=" + drawdownAccount +
        ", prinliqAcct=" + prinliqAcct +
        ", valueDate=" + valueDate +
        ", maturity=" + maturity +
        ", currentRate=" + currentRate +
        ", dispDate=" + dispDate +
        ", amt=" + amt +
        ", principal=" + principal +
        ", interest=" + interest +
        ", commis=" + commis +
        ", fee=" + fee +
        ", chg=" + chg +
        ", runningBal=" + runningBal +
        ", updateTime=" + updateTime +
        ", updateBy=" + updateBy +
        ", createTime=" + createTime +
        ", createBy=" + createBy +
        ", ext=" + ext +
        "}";
    }
}
