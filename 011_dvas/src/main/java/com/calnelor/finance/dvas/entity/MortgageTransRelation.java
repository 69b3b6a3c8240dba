/*
 * Maps one row of mortgage_trans_relation to a MyBatis-Plus active-record entity. Each row is a
 * single transaction tied to a pledge record through mortgageRecordId, with its planned and actual
 * dates, amounts and fees kept side by side. The fields are plain holders: loading fills them from
 * a row, setters stage changes, and the inherited Model methods persist them. Those methods use
 * recordId, which the database assigns on insert and pkVal exposes. No method here checks or
 * derives one value from another, so callers must keep the planned, actual and status fields
 * consistent.
 */
package com.calnelor.finance.dvas.entity;

import com.baomidou.mybatisplus.annotation.IdType;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;
import com.baomidou.mybatisplus.extension.activerecord.Model;

import java.io.Serializable;
import java.math.BigDecimal;
import java.time.LocalDateTime;

/**
 * <p>
 * 质押交易关系
 * </p>
 *
 */
@TableName("mortgage_trans_relation")
public class MortgageTransRelation extends Model<MortgageTransRelation> {

    /**
     * Model is Serializable; keep this value fixed so earlier serialized instances still
     * deserialize.
     */
    private static final long serialVersionUID = 1L;

    /**
     * 主键
     */
    @TableId(value = "record_id", type = IdType.AUTO)
    private Long recordId;
    /**
     * 质押记录ID
     */
    private Long mortgageRecordId;
    /**
     * 交易编号
     */
    private String transNo;
    /**
     * 交易金额
     */
    private BigDecimal transAmount;
    /**
     * Integer code whose meanings are not defined in this class; like every field without a
     * TableField exclusion, it is read and written as a column.
     */
    private Integer transType;
    /**
     * 交易支付日期
     */
    private LocalDateTime payDate;
    /**
     * 计划支付日期
     */
    private LocalDateTime applyPayDate;
    /**
     * 实际还款日期
     */
    private LocalDateTime actualRepaymentDate;
    /**
     * 计划支付金额
     */
    private BigDecimal applyPayAmount;
    /**
     * 计划支付费用
     */
    private BigDecimal applyPayFee;
    /**
     * 实际支付日期
     */
    private LocalDateTime actualPayDate;
    /**
     * 实际支付金额
     */
    private BigDecimal actualAmount;
    /**
     * 实际支付费用
     */
    private BigDecimal actualFee;
    /**
     * 扩展字段
     */
    private String ext;
    /**
     * 更新时间
     */
    private LocalDateTime updateTime;
    /**
     * 更新人
     */
    private String updateBy;
    /**
     * 创建时间
     */
    private LocalDateTime createTime;
    /**
     * 创建人
     */
    private String createBy;
    /**
     * 清算号
     */
    private String settlementNo;
    /**
     * 清算ID
     */
    private String settlementId;
    /**
     * 状态
     */
    private Integer statusExt;
    /**
     * 原因
     */
    private String reason;

    /**
     * 逾期状态
     */
    private Integer expireStatus;

    /**
     * Null until inserted or loaded; with IdType.AUTO the generated key is copied back onto the
     * object after insert.
     */
    public Long getRecordId() {
        return recordId;
    }

    public void setRecordId(Long recordId) {
        this.recordId = recordId;
    }

    /**
     * Links this transaction to its pledge record by ID; several rows can carry the same value,
     * since nothing here enforces uniqueness.
     */
    public Long getMortgageRecordId() {
        return mortgageRecordId;
    }

    public void setMortgageRecordId(Long mortgageRecordId) {
        this.mortgageRecordId = mortgageRecordId;
    }

    public String getTransNo() {
        return transNo;
    }

    public void setTransNo(String transNo) {
        this.transNo = transNo;
    }

    /**
     * Amounts are BigDecimal, so compare them with compareTo: equals treats 100.0 and 100.00 as
     * different because their scales differ.
     */
    public BigDecimal getTransAmount() {
        return transAmount;
    }

    public void setTransAmount(BigDecimal transAmount) {
        this.transAmount = transAmount;
    }

    public Integer getTransType() {
        return transType;
    }

    public void setTransType(Integer transType) {
        this.transType = transType;
    }

    public LocalDateTime getPayDate() {
        return payDate;
    }

    public void setPayDate(LocalDateTime payDate) {
        this.payDate = payDate;
    }

    public LocalDateTime getApplyPayDate() {
        return applyPayDate;
    }

    public void setApplyPayDate(LocalDateTime applyPayDate) {
        this.applyPayDate = applyPayDate;
    }

    /**
     * Planned amount; nothing here ties it to actualAmount, so callers must compute any difference
     * themselves, for example 100.00 planned minus 80.00 actual gives 20.00.
     */
    public BigDecimal getApplyPayAmount() {
        return applyPayAmount;
    }

    public void setApplyPayAmount(BigDecimal applyPayAmount) {
        this.applyPayAmount = applyPayAmount;
    }

    public BigDecimal getApplyPayFee() {
        return applyPayFee;
    }

    public void setApplyPayFee(BigDecimal applyPayFee) {
        this.applyPayFee = applyPayFee;
    }

    public LocalDateTime getActualPayDate() {
        return actualPayDate;
    }

    public void setActualPayDate(LocalDateTime actualPayDate) {
        this.actualPayDate = actualPayDate;
    }

    /**
     * Separate from actualPayDate; each date is stored as given, and the class does not order or
     * compare them.
     */
    public LocalDateTime getActualRepaymentDate() {
        return actualRepaymentDate;
    }

    public void setActualRepaymentDate(LocalDateTime actualRepaymentDate) {
        this.actualRepaymentDate = actualRepaymentDate;
    }

    public BigDecimal getActualAmount() {
        return actualAmount;
    }

    public void setActualAmount(BigDecimal actualAmount) {
        this.actualAmount = actualAmount;
    }

    public BigDecimal getActualFee() {
        return actualFee;
    }

    public void setActualFee(BigDecimal actualFee) {
        this.actualFee = actualFee;
    }

    public String getExt() {
        return ext;
    }

    public void setExt(String ext) {
        this.ext = ext;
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

    public String getSettlementNo() {
        return settlementNo;
    }

    public void setSettlementNo(String settlementNo) {
        this.settlementNo = settlementNo;
    }

    public String getSettlementId() {
        return settlementId;
    }

    public void setSettlementId(String settlementId) {
        this.settlementId = settlementId;
    }

    /**
     * Integer status code, null when unset; unboxing a null into an int throws
     * NullPointerException.
     */
    public Integer getStatusExt() {
        return statusExt;
    }

    public void setStatusExt(Integer statusExt) {
        this.statusExt = statusExt;
    }

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    /**
     * Static, so bean introspection and JSON mappers that read instance getters do not treat it as
     * a property of the entity.
     */
    public static long getSerialVersionUID() {
        return serialVersionUID;
    }

    /**
     * Integer code for the overdue state, null when unset; this class never sets it from the
     * dates.
     */
    public Integer getExpireStatus() {
        return expireStatus;
    }

    public void setExpireStatus(Integer expireStatus) {
        this.expireStatus = expireStatus;
    }

    /**
     * Supplies recordId to Model's per-row methods such as updateById and deleteById, which need
     * it set before they can target a row.
     */
    @Override
    protected Serializable pkVal() {
        return this.recordId;
    }

    /**
     * Concatenates the fields into one line; null fields print as the text null.
     */
    @Override
    public String toString() {
        return "MortgageTransRelation{" +
        "recordId=" + recordId +
        ", mortgageRecordId=" + mortgageRecordId +
        ", transNo=" + transNo +
        ", transAmount=" + transAmount +
        ", transType=" + transType +
        ", payDate=" + payDate +
        ", applyPayDate=" + applyPayDate +
        ", applyPayAmount=" + applyPayAmount +
        ", applyPayFee=" + applyPayFee +
        ", actualPayDate=" + actualPayDate +
        ", actualRepaymentDate=" + actualRepaymentDate +
        ", actualAmount=" + actualAmount +
        ", actualFee=" + actualFee +
        ", ext=" + ext +
        ", updateTime=" + updateTime +
        ", updateBy=" + updateBy +
        ", createTime=" + createTime +
        ", createBy=" + createBy +
        ", settlementNo=" + settlementNo +
        ", settlementId=" + settlementId +
        ", statusExt=" + statusExt +
        ", reason=" + reason +
        "}";
    }
}
