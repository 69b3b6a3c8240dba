/*
 * Maps one row of loan_apply_repay as a MyBatis-Plus active-record entity. Going by its period and
 * status fields, each row records the repayment state of a single loan period, and pkVal gives
 * recordId to the inherited by-id methods. It carries taxNum, creditNo, busiGroupCode, loanApplyNo
 * and outApplyNo, which LoanApplyLending also holds, and the two application numbers use the same
 * explicit @TableField column names there. Period, status, dates and every amount are text, so
 * callers must parse them before doing arithmetic or ordering.
 */
package com.calnelor.finance.dvas.entity.credit;

import com.baomidou.mybatisplus.annotation.IdType;
import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;
import com.baomidou.mybatisplus.extension.activerecord.Model;

import java.io.Serializable;
import java.time.LocalDateTime;

/**
 * <p>
 * 贷款信息（还款信息）
 * </p>

 */
@TableName("loan_apply_repay")
public class LoanApplyRepay extends Model<LoanApplyRepay> {

    /**
     * Fixed so that serializing this Serializable model does not depend on a version computed from
     * the class layout.
     */
    private static final long serialVersionUID = 1L;

    /**
     * The database assigns the auto-increment key on insert, so recordId is null on a freshly
     * built object.
     */
    @TableId(value = "record_id", type = IdType.AUTO)
    private Long recordId;

    /**
     * 纳税人识别号
     */
    private String taxNum;

    /**
     * 信用单编号
     */
    private String creditNo;

    /**
     * 产品编码
     */
    private String productId;

    /**
     * 授信机构编号（资金机构）
     */
    private String busiGroupCode;

    /**
     * 贷款申请单编号
     */
    @TableField("loan_Apply_No")
    private String loanApplyNo;

    /**
     * 外部贷款申请单编号
     */
    @TableField("out_Apply_No")
    private String outApplyNo;

    /**
     * 当前期数
     */
    private String period;

    /**
     * 当期还清状态 1-已还款 2-部分还款 3-未还款
     */
    private String repayStatus;

    /**
     * 放款本金 （未还前是固定值）
     */
    private String playPrincipalAmt;

    /**
     * 应还日期
     */
    private String repayDate;

    /**
     * 还款日期
     */
    private String actualRepayDate;

    /**
     * 当期应还本金 （已还款部分为累计已还）
     */
    private String capitalAmt;

    /**
     * 当期应还利息  （已还款部分为累计已还）
     */
    private String interestAmt;

    /**
     * 当期应还总金额  （已还部分为累计已还）
     */
    private String repayAmt;

    /**
     * 已还本金
     */
    private String actualPrincipalAmt;

    /**
     * 已还利息
     */
    private String repayInterestAmt;

    /**
     * 创建时间
     */
    private LocalDateTime createTime;

    /**
     * 创建人
     */
    private String createBy;


    public Long getRecordId() {
        return recordId;
    }

    public void setRecordId(Long recordId) {
        this.recordId = recordId;
    }

    public String getTaxNum() {
        return taxNum;
    }

    public void setTaxNum(String taxNum) {
        this.taxNum = taxNum;
    }

    public String getCreditNo() {
        return creditNo;
    }

    public void setCreditNo(String creditNo) {
        this.creditNo = creditNo;
    }

    /**
     * This holds the product code under the name productId, unlike productCode in
     * LoanApplyLending, so code that copies between the two must map it by hand.
     */
    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public String getBusiGroupCode() {
        return busiGroupCode;
    }

    public void setBusiGroupCode(String busiGroupCode) {
        this.busiGroupCode = busiGroupCode;
    }

    public String getLoanApplyNo() {
        return loanApplyNo;
    }

    public void setLoanApplyNo(String loanApplyNo) {
        this.loanApplyNo = loanApplyNo;
    }

    public String getOutApplyNo() {
        return outApplyNo;
    }

    public void setOutApplyNo(String outApplyNo) {
        this.outApplyNo = outApplyNo;
    }

    /**
     * The period number is text, so sorting these values as Java strings puts "10" before "2";
     * parse it to a number before ordering.
     */
    public String getPeriod() {
        return period;
    }

    public void setPeriod(String period) {
        this.period = period;
    }

    /**
     * Compare the status with equals against "1", "2" or "3"; any other value, including null,
     * matches none of the documented states.
     */
    public String getRepayStatus() {
        return repayStatus;
    }

    public void setRepayStatus(String repayStatus) {
        this.repayStatus = repayStatus;
    }

    public String getRepayDate() {
        return repayDate;
    }

    public void setRepayDate(String repayDate) {
        this.repayDate = repayDate;
    }

    public String getActualRepayDate() {
        return actualRepayDate;
    }

    public void setActualRepayDate(String actualRepayDate) {
        this.actualRepayDate = actualRepayDate;
    }

    /**
     * capitalAmt, interestAmt and repayAmt are each set on their own, so nothing here keeps
     * repayAmt equal to the other two combined.
     */
    public String getCapitalAmt() {
        return capitalAmt;
    }

    public void setCapitalAmt(String capitalAmt) {
        this.capitalAmt = capitalAmt;
    }

    public String getInterestAmt() {
        return interestAmt;
    }

    public void setInterestAmt(String interestAmt) {
        this.interestAmt = interestAmt;
    }

    public String getRepayAmt() {
        return repayAmt;
    }

    public void setRepayAmt(String repayAmt) {
        this.repayAmt = repayAmt;
    }

    public String getRepayInterestAmt() {
        return repayInterestAmt;
    }

    public void setRepayInterestAmt(String repayInterestAmt) {
        this.repayInterestAmt = repayInterestAmt;
    }

    /**
     * playPrincipalAmt, actualRepayDate and actualPrincipalAmt are not printed by toString.
     */
    public String getPlayPrincipalAmt() {
        return playPrincipalAmt;
    }

    public void setPlayPrincipalAmt(String playPrincipalAmt) {
        this.playPrincipalAmt = playPrincipalAmt;
    }

    public String getActualPrincipalAmt() {
        return actualPrincipalAmt;
    }

    public void setActualPrincipalAmt(String actualPrincipalAmt) {
        this.actualPrincipalAmt = actualPrincipalAmt;
    }

    /**
     * No fill strategy is declared on this field, so it is persisted only if a caller sets it
     * before insert.
     */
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

    @Override
    protected Serializable pkVal() {
        return this.recordId;
    }

    @Override
    public String toString() {
        // Prints "null" for unset fields and leaves out playPrincipalAmt, actualRepayDate and
        // actualPrincipalAmt.
        return "LoanApplyRepay{" +
        "recordId=" + recordId +
        ", taxNum=" + taxNum +
        ", creditNo=" + creditNo +
        ", productId=" + productId +
        ", busiGroupCode=" + busiGroupCode +
        ", loanApplyNo=" + loanApplyNo +
        ", outApplyNo=" + outApplyNo +
        ", period=" + period +
        ", repayStatus=" + repayStatus +
        ", repayDate=" + repayDate +
        ", capitalAmt=" + capitalAmt +
        ", interestAmt=" + interestAmt +
        ", repayAmt=" + repayAmt +
        ", repayInterestAmt=" + repayInterestAmt +
        ", createTime=" + createTime +
        ", createBy=" + createBy +
        "}";
    }
}
