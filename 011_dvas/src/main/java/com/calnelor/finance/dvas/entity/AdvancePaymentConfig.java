/*
 * Maps one row of the advance_payment_config table to a MyBatis-Plus ActiveRecord entity holding
 * an advance-payment rule for a company and product. The rule covers an annualized discount rate,
 * the expected weekday of payment, application limits, and approval, effective and disable audit
 * data. The getters and setters do no checking, so every coded Integer accepts any value, null
 * included. pkVal hands recordId to the inherited Model methods, and toString prints every field.
 */
package com.calnelor.finance.dvas.entity;

import com.baomidou.mybatisplus.annotation.IdType;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;
import com.baomidou.mybatisplus.extension.activerecord.Model;

import java.io.Serializable;
import java.math.BigDecimal;
import java.time.LocalDateTime;

@TableName("advance_payment_config")
public class AdvancePaymentConfig extends Model<AdvancePaymentConfig> {

    /**
     * Model is Serializable, so this value versions the serialized form; changing it makes
     * previously serialized instances fail to deserialize with InvalidClassException.
     */
    private static final long serialVersionUID = 1L;

    /**
     * IdType.AUTO leaves key generation to the database's auto-increment column, and MyBatis-Plus
     * writes the generated key back into recordId after an insert.
     */
    @TableId(value = "record_id", type = IdType.AUTO)
    private Long recordId;
    /**
     * 1:主体 2:租户
     */
    private Integer companyLevel;

    private Long companyRecordId;
    /**
     * 1:平台 2:渠道 3:商户
     */
    private Integer productLevel;

    private String productCode;
    /**
     * 1: 固定 2：协商
     */
    private Integer discountRateType;

    /**
     * Being a BigDecimal, compare rates with compareTo rather than equals: 0.10 and 0.100 differ
     * in scale, so equals returns false while compareTo returns 0.
     */
    private BigDecimal annualizedRate;
    /**
     * 1:周一 2：周二 ...7:周日
     */
    private Integer expectPaymentDay;

    private Integer deadlineApplyDay;

    /**
     * Like deadlineApplyDay above, a boxed Integer with no bounds check; unboxing a null value
     * into an int throws NullPointerException, so callers test for null first.
     */
    private Integer limitApplyTimes;

    /**
     * 0: 未提交，第一次添加 1：待审核 2:审核通过 3：审核拒绝 4：撤回修改 5:生效 6:失效
     */
    private Integer approveStatus;

    private LocalDateTime approveTime;

    private String approveBy;

    private Integer isDelete;
    /**
     * 0:审核生效 1：立即生效
     */
    private Integer effectiveType;
    /**
     * 1：立即生效 2: 次月生效
     */
    private Integer effectiveRule;

    private LocalDateTime effectiveTime;

    private String effectiveBy;

    private LocalDateTime disableTime;

    private String disableBy;

    private LocalDateTime createTime;

    private String createBy;

    private LocalDateTime updateTime;

    private String updateBy;

    public Long getRecordId() {
        return recordId;
    }

    public void setRecordId(Long recordId) {
        this.recordId = recordId;
    }

    public Integer getCompanyLevel() {
        return companyLevel;
    }

    public void setCompanyLevel(Integer companyLevel) {
        this.companyLevel = companyLevel;
    }

    public Long getCompanyRecordId() {
        return companyRecordId;
    }

    public void setCompanyRecordId(Long companyRecordId) {
        this.companyRecordId = companyRecordId;
    }

    public Integer getProductLevel() {
        return productLevel;
    }

    public void setProductLevel(Integer productLevel) {
        this.productLevel = productLevel;
    }

    public String getProductCode() {
        return productCode;
    }

    public void setProductCode(String productCode) {
        this.productCode = productCode;
    }

    public Integer getDiscountRateType() {
        return discountRateType;
    }

    public void setDiscountRateType(Integer discountRateType) {
        this.discountRateType = discountRateType;
    }

    public BigDecimal getAnnualizedRate() {
        return annualizedRate;
    }

    public void setAnnualizedRate(BigDecimal annualizedRate) {
        this.annualizedRate = annualizedRate;
    }

    public Integer getExpectPaymentDay() {
        return expectPaymentDay;
    }

    /**
     * The stored 1-to-7 numbering matches java.time.DayOfWeek, so DayOfWeek.of(3) gives WEDNESDAY.
     * This setter still accepts 0, 8 or null, and DayOfWeek.of rejects 0 and 8 with
     * DateTimeException.
     */
    public void setExpectPaymentDay(Integer expectPaymentDay) {
        this.expectPaymentDay = expectPaymentDay;
    }

    public Integer getDeadlineApplyDay() {
        return deadlineApplyDay;
    }

    public void setDeadlineApplyDay(Integer deadlineApplyDay) {
        this.deadlineApplyDay = deadlineApplyDay;
    }

    public Integer getLimitApplyTimes() {
        return limitApplyTimes;
    }

    public void setLimitApplyTimes(Integer limitApplyTimes) {
        this.limitApplyTimes = limitApplyTimes;
    }

    public Integer getApproveStatus() {
        return approveStatus;
    }

    /**
     * Stores the status as given with no transition check, so going from 6 straight back to 1 is
     * possible through this setter; any required order between the 0-to-6 states has to be kept by
     * the callers.
     */
    public void setApproveStatus(Integer approveStatus) {
        this.approveStatus = approveStatus;
    }

    public LocalDateTime getApproveTime() {
        return approveTime;
    }

    public void setApproveTime(LocalDateTime approveTime) {
        this.approveTime = approveTime;
    }

    public String getApproveBy() {
        return approveBy;
    }

    public void setApproveBy(String approveBy) {
        this.approveBy = approveBy;
    }

    public Integer getIsDelete() {
        return isDelete;
    }

    public void setIsDelete(Integer isDelete) {
        this.isDelete = isDelete;
    }

    public Integer getEffectiveType() {
        return effectiveType;
    }

    /**
     * effectiveType and effectiveRule are numbered independently, so the same Integer can mean
     * different things in the two fields; neither setter checks its value against its listed
     * codes.
     */
    public void setEffectiveType(Integer effectiveType) {
        this.effectiveType = effectiveType;
    }

    public Integer getEffectiveRule() {
        return effectiveRule;
    }

    public void setEffectiveRule(Integer effectiveRule) {
        this.effectiveRule = effectiveRule;
    }

    public LocalDateTime getEffectiveTime() {
        return effectiveTime;
    }

    public void setEffectiveTime(LocalDateTime effectiveTime) {
        this.effectiveTime = effectiveTime;
    }

    public String getEffectiveBy() {
        return effectiveBy;
    }

    public void setEffectiveBy(String effectiveBy) {
        this.effectiveBy = effectiveBy;
    }

    public LocalDateTime getDisableTime() {
        return disableTime;
    }

    public void setDisableTime(LocalDateTime disableTime) {
        this.disableTime = disableTime;
    }

    public String getDisableBy() {
        return disableBy;
    }

    public void setDisableBy(String disableBy) {
        this.disableBy = disableBy;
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

    @Override
    protected Serializable pkVal() {
        return this.recordId;
    }

    @Override
    public String toString() {
        // Concatenates the fields in declaration order, with nulls printed as "null".
        // annualizedRate goes through BigDecimal.toString, which switches to exponent form for
        // very small values, e.g. 0.0000001 prints as 1E-7.
        return "AdvancePaymentConfig{" +
        "recordId=" + recordId +
        ", companyLevel=" + companyLevel +
        ", companyRecordId=" + companyRecordId +
        ", productLevel=" + productLevel +
        ", productCode=" + productCode +
        ", discountRateType=" + discountRateType +
        ", annualizedRate=" + annualizedRate +
        ", expectPaymentDay=" + expectPaymentDay +
        ", deadlineApplyDay=" + deadlineApplyDay +
        ", limitApplyTimes=" + limitApplyTimes +
        ", approveStatus=" + approveStatus +
        ", approveTime=" + approveTime +
        ", approveBy=" + approveBy +
        ", isDelete=" + isDelete +
        ", effectiveType=" + effectiveType +
        ", effectiveRule=" + effectiveRule +
        ", effectiveTime=" + effectiveTime +
        ", effectiveBy=" + effectiveBy +
        ", disableTime=" + disableTime +
        ", disableBy=" + disableBy +
        ", createTime=" + createTime +
        ", createBy=" + createBy +
        ", updateTime=" + updateTime +
        ", updateBy=" + updateBy +
        "}";
    }
}
