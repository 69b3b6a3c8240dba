/*
 * Maps one row of product_credit_info to a MyBatis-Plus active-record object holding a credit
 * agreement tied to a funder, a product and a center consumer. It stores the agreement number and
 * status, total and used credit, single-transaction and tenor limits, currency and a validity
 * window. Fields move to and from the table through the framework, and inherited Model operations
 * find the row through pkVal. No arithmetic or checks live here, so remaining credit, limit checks
 * and date-window checks are left to the code that reads these values.
 */
package com.calnelor.finance.dvas.entity;

import com.baomidou.mybatisplus.annotation.IdType;
import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;
import com.baomidou.mybatisplus.extension.activerecord.Model;

import java.io.Serializable;
import java.math.BigDecimal;
import java.time.LocalDateTime;

@TableName("product_credit_info")
public class ProductCreditInfo extends Model<ProductCreditInfo> {

    /**
     * Model is Serializable, so the version is pinned here instead of being derived from the field
     * list.
     */
    private static final long serialVersionUID = 1L;

    /**
     * Database-generated key; null on a new object until MyBatis-Plus writes the generated value
     * back after insert.
     */
    @TableId(value = "record_id", type = IdType.AUTO)
    private Long recordId;

    /**
     * The three id fields are plain numbers; nothing in this class checks that they point to
     * existing rows.
     */
    private Long funderRecordId;

    private Long productRecordId;

    private Long centerConsumerRecordId;

    /**
     * 协议号（授信协议号）
     */
    private String agreementNo;

    /**
     * 协议状态 0-无效 1-有效
     */
    private Integer agreementStatus;

    /**
     * 总额度
     */
    private BigDecimal totalCredit;

    /**
     * 已用额度
     */
    private BigDecimal usedCredit;

    /**
     * 融资比率
     */
    private Integer financeRatio;

    /**
     * 单笔最大值
     */
    private BigDecimal singleLimit;

    /**
     * 币种
     */
    private String currency;

    /**
     * 最长付款期限
     */
    private Integer maxPayTenor;

    /**
     * 最长宽限期
     */
    private Integer maxGracePeriod;

    /**
     * 授信有效日期范围
     */
    private LocalDateTime creditStartDate;

    /**
     * Together with creditStartDate this bounds the validity window. Both hold a time of day, so a
     * check against a plain date has to pick a time, such as start of day, before comparing.
     */
    private LocalDateTime creditEndDate;

    private String createBy;

    private LocalDateTime createTime;

    private String updateBy;

    /**
     * The column name is given explicitly with this exact spelling, so the field maps to
     * upDate_time rather than to a name derived from updateTime; renaming the field leaves the
     * mapping intact, changing the string does not.
     */
    @TableField("upDate_time")
    private LocalDateTime updateTime;

    private String ext;


    public Long getRecordId() {
        return recordId;
    }

    public void setRecordId(Long recordId) {
        this.recordId = recordId;
    }

    public Long getFunderRecordId() {
        return funderRecordId;
    }

    public void setFunderRecordId(Long funderRecordId) {
        this.funderRecordId = funderRecordId;
    }

    public Long getProductRecordId() {
        return productRecordId;
    }

    public void setProductRecordId(Long productRecordId) {
        this.productRecordId = productRecordId;
    }

    public Long getCenterConsumerRecordId() {
        return centerConsumerRecordId;
    }

    public void setCenterConsumerRecordId(Long centerConsumerRecordId) {
        this.centerConsumerRecordId = centerConsumerRecordId;
    }

    public String getAgreementNo() {
        return agreementNo;
    }

    public void setAgreementNo(String agreementNo) {
        this.agreementNo = agreementNo;
    }

    public Integer getAgreementStatus() {
        return agreementStatus;
    }

    public void setAgreementStatus(Integer agreementStatus) {
        this.agreementStatus = agreementStatus;
    }

    public BigDecimal getTotalCredit() {
        return totalCredit;
    }

    public void setTotalCredit(BigDecimal totalCredit) {
        this.totalCredit = totalCredit;
    }

    /**
     * Total and used credit are stored separately and no remaining amount is kept or computed
     * here: a total of 1000000 with 250000 used leaves 750000, a difference callers must work out,
     * and nothing stops used from exceeding total.
     */
    public BigDecimal getUsedCredit() {
        return usedCredit;
    }

    public void setUsedCredit(BigDecimal usedCredit) {
        this.usedCredit = usedCredit;
    }

    /**
     * An Integer, so the ratio can only hold whole numbers; a fractional ratio cannot be stored in
     * this field.
     */
    public Integer getFinanceRatio() {
        return financeRatio;
    }

    public void setFinanceRatio(Integer financeRatio) {
        this.financeRatio = financeRatio;
    }

    public BigDecimal getSingleLimit() {
        return singleLimit;
    }

    public void setSingleLimit(BigDecimal singleLimit) {
        this.singleLimit = singleLimit;
    }

    public String getCurrency() {
        return currency;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public Integer getMaxPayTenor() {
        return maxPayTenor;
    }

    public void setMaxPayTenor(Integer maxPayTenor) {
        this.maxPayTenor = maxPayTenor;
    }

    public Integer getMaxGracePeriod() {
        return maxGracePeriod;
    }

    public void setMaxGracePeriod(Integer maxGracePeriod) {
        this.maxGracePeriod = maxGracePeriod;
    }

    public LocalDateTime getCreditStartDate() {
        return creditStartDate;
    }

    public void setCreditStartDate(LocalDateTime creditStartDate) {
        this.creditStartDate = creditStartDate;
    }

    public LocalDateTime getCreditEndDate() {
        return creditEndDate;
    }

    public void setCreditEndDate(LocalDateTime creditEndDate) {
        this.creditEndDate = creditEndDate;
    }

    public String getCreateBy() {
        return createBy;
    }

    public void setCreateBy(String createBy) {
        this.createBy = createBy;
    }

    public LocalDateTime getCreateTime() {
        return createTime;
    }

    public void setCreateTime(LocalDateTime createTime) {
        this.createTime = createTime;
    }

    public String getUpdateBy() {
        return updateBy;
    }

    public void setUpdateBy(String updateBy) {
        this.updateBy = updateBy;
    }

    public LocalDateTime getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(LocalDateTime updateTime) {
        this.updateTime = updateTime;
    }

    public String getExt() {
        return ext;
    }

    public void setExt(String ext) {
        this.ext = ext;
    }

    /**
     * Gives the inherited Model the value that identifies this row for id-based select, update and
     * delete calls; with a null recordId those calls address no row.
     */
    @Override
    protected Serializable pkVal() {
        return this.recordId;
    }

    @Override
    public String toString() {
        // Prints all 20 instance fields in declaration order, showing unset values as null.
        return "ProductCreditInfo{" +
        "recordId=" + recordId +
        ", funderRecordId=" + funderRecordId +
        ", productRecordId=" + productRecordId +
        ", centerConsumerRecordId=" + centerConsumerRecordId +
        ", agreementNo=" + agreementNo +
        ", agreementStatus=" + agreementStatus +
        ", totalCredit=" + totalCredit +
        ", usedCredit=" + usedCredit +
        ", financeRatio=" + financeRatio +
        ", singleLimit=" + singleLimit +
        ", currency=" + currency +
        ", maxPayTenor=" + maxPayTenor +
        ", maxGracePeriod=" + maxGracePeriod +
        ", creditStartDate=" + creditStartDate +
        ", creditEndDate=" + creditEndDate +
        ", createBy=" + createBy +
        ", createTime=" + createTime +
        ", updateBy=" + updateBy +
        ", updateTime=" + updateTime +
        ", ext=" + ext +
        "}";
    }
}
