/*
 * Maps one row of product_credit_log to a MyBatis-Plus active-record object recording a single
 * change to a product's available credit. It holds the credit before and after, the size of the
 * change, the related mortgage record and who made the change and when. The class has only
 * creation audit fields, no update ones, and inherited Model operations find the row through
 * pkVal.
 */
package com.calnelor.finance.dvas.entity;

import com.baomidou.mybatisplus.annotation.IdType;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;
import com.baomidou.mybatisplus.extension.activerecord.Model;

import java.io.Serializable;
import java.math.BigDecimal;
import java.time.LocalDateTime;

@TableName("product_credit_log")
public class ProductCreditLog extends Model<ProductCreditLog> {

    private static final long serialVersionUID = 1L;

    @TableId(value = "record_id", type = IdType.AUTO)
    private Long recordId;

    /**
     * Points to the product whose credit changed; nothing here checks that the product exists.
     */
    private Long productRecordId;

    /**
     * 金额变动
     */
    private BigDecimal creditChangeAmount;

    /**
     * 可用额度-变动前
     */
    private BigDecimal creditBefore;

    /**
     * 可用额度-变动后
     */
    private BigDecimal creditAfter;

    /**
     * Links the change to a mortgage record; it is a plain Long and may be null when a change has
     * no such record.
     */
    private Long mortgageRecordId;

    private String createBy;

    private LocalDateTime createTime;


    public Long getRecordId() {
        return recordId;
    }

    public void setRecordId(Long recordId) {
        this.recordId = recordId;
    }

    public Long getProductRecordId() {
        return productRecordId;
    }

    public void setProductRecordId(Long productRecordId) {
        this.productRecordId = productRecordId;
    }

    public BigDecimal getCreditChangeAmount() {
        return creditChangeAmount;
    }

    public void setCreditChangeAmount(BigDecimal creditChangeAmount) {
        this.creditChangeAmount = creditChangeAmount;
    }

    /**
     * The three amounts are stored independently: nothing here checks that creditAfter equals
     * creditBefore plus creditChangeAmount, for example 500 plus -200 giving 300, and the writer
     * sets the sign convention of the change.
     */
    public BigDecimal getCreditBefore() {
        return creditBefore;
    }

    public void setCreditBefore(BigDecimal creditBefore) {
        this.creditBefore = creditBefore;
    }

    public BigDecimal getCreditAfter() {
        return creditAfter;
    }

    public void setCreditAfter(BigDecimal creditAfter) {
        this.creditAfter = creditAfter;
    }

    public Long getMortgageRecordId() {
        return mortgageRecordId;
    }

    public void setMortgageRecordId(Long mortgageRecordId) {
        this.mortgageRecordId = mortgageRecordId;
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

    /**
     * Gives the inherited Model the key for id-based calls; null before the row is inserted.
     */
    @Override
    protected Serializable pkVal() {
        return this.recordId;
    }

    @Override
    public String toString() {
        // Prints all eight instance fields in declaration order, showing unset values as null.
        return "ProductCreditLog{" +
        "recordId=" + recordId +
        ", productRecordId=" + productRecordId +
        ", creditChangeAmount=" + creditChangeAmount +
        ", creditBefore=" + creditBefore +
        ", creditAfter=" + creditAfter +
        ", mortgageRecordId=" + mortgageRecordId +
        ", createBy=" + createBy +
        ", createTime=" + createTime +
        "}";
    }
}
