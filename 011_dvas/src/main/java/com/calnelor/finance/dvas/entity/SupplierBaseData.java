/*
 * Maps a row of supplier_base_data to a MyBatis-Plus active-record entity. The row holds
 * per-supplier rating and trading figures, keyed by the auto-assigned recordId, with taxNum as the
 * only field that names the supplier. Some figures are BigDecimal, but cooperation years, turnover
 * months and pending amounts are Strings and need parsing before any arithmetic.
 */
package com.calnelor.finance.dvas.entity;

import com.baomidou.mybatisplus.annotation.IdType;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;
import com.baomidou.mybatisplus.extension.activerecord.Model;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * <p>
 * 供应商基础信息表
 * </p>
 *
 */
@TableName("supplier_base_data")
public class SupplierBaseData extends Model<SupplierBaseData> {

    /**
     * Model is Serializable; changing this value breaks deserialization of instances serialized
     * before.
     */
    private static final long serialVersionUID = 1L;

    /**
     * 主键
     */
    @TableId(value = "record_id", type = IdType.AUTO)
    private Long recordId;
    /**
     * 税号
     */
    private String taxNum;
    /**
     * 内部评级
     */
    private String innerGrade;
    /**
     * 供应商与核心企业合作年限
     */
    private String cooperateYears;
    /**
     * 供应商周转月份
     */
    private String turnoverMonths;
    /**
     * 供应商上一期销售额
     */
    private BigDecimal lastSaleIncome;
    /**
     * 按时交货率
     */
    private BigDecimal orderDeliveryRate;
    /**
     * 供应商利润率
     */
    private BigDecimal customerProfibility;
    /**
     * 推荐授信额度
     */
    private BigDecimal recommendedCreditLimit;
    /**
     * 贸易合同待回款额
     */
    private String waitPayAmounts;


    /**
     * Null until inserted or loaded; the database assigns it under IdType.AUTO, and pkVal exposes
     * it.
     */
    public Long getRecordId() {
        return recordId;
    }

    public void setRecordId(Long recordId) {
        this.recordId = recordId;
    }

    /**
     * Nothing in this class enforces one row per tax number, so lookups by it may return several
     * rows.
     */
    public String getTaxNum() {
        return taxNum;
    }

    public void setTaxNum(String taxNum) {
        this.taxNum = taxNum;
    }

    public String getInnerGrade() {
        return innerGrade;
    }

    public void setInnerGrade(String innerGrade) {
        this.innerGrade = innerGrade;
    }

    /**
     * Kept as text, so "3" and "03" are different values here; parse it to a number before
     * comparing years.
     */
    public String getCooperateYears() {
        return cooperateYears;
    }

    public void setCooperateYears(String cooperateYears) {
        this.cooperateYears = cooperateYears;
    }

    public String getTurnoverMonths() {
        return turnoverMonths;
    }

    public void setTurnoverMonths(String turnoverMonths) {
        this.turnoverMonths = turnoverMonths;
    }

    /**
     * BigDecimal figure; compare with compareTo, since equals also compares scale.
     */
    public BigDecimal getLastSaleIncome() {
        return lastSaleIncome;
    }

    public void setLastSaleIncome(BigDecimal lastSaleIncome) {
        this.lastSaleIncome = lastSaleIncome;
    }

    public BigDecimal getOrderDeliveryRate() {
        return orderDeliveryRate;
    }

    public void setOrderDeliveryRate(BigDecimal orderDeliveryRate) {
        this.orderDeliveryRate = orderDeliveryRate;
    }

    /**
     * The field has no TableField annotation, so its column name comes from the field as spelled,
     * and renaming the field changes the column MyBatis-Plus expects.
     */
    public BigDecimal getCustomerProfibility() {
        return customerProfibility;
    }

    public void setCustomerProfibility(BigDecimal customerProfibility) {
        this.customerProfibility = customerProfibility;
    }

    public BigDecimal getRecommendedCreditLimit() {
        return recommendedCreditLimit;
    }

    public void setRecommendedCreditLimit(BigDecimal recommendedCreditLimit) {
        this.recommendedCreditLimit = recommendedCreditLimit;
    }

    /**
     * Stored as text; new BigDecimal("1200.50") turns it into a number, and non-numeric text makes
     * that constructor throw NumberFormatException.
     */
    public String getWaitPayAmounts() {
        return waitPayAmounts;
    }

    public void setWaitPayAmounts(String waitPayAmounts) {
        this.waitPayAmounts = waitPayAmounts;
    }

    /**
     * Gives Model's per-row methods the recordId to act on; it must be set before calling them.
     */
    @Override
    protected Serializable pkVal() {
        return this.recordId;
    }

    /**
     * Prints every field of this class on one line; null fields appear as the text null.
     */
    @Override
    public String toString() {
        return "SupplierBaseData{" +
        "recordId=" + recordId +
        ", taxNum=" + taxNum +
        ", innerGrade=" + innerGrade +
        ", cooperateYears=" + cooperateYears +
        ", turnoverMonths=" + turnoverMonths +
        ", lastSaleIncome=" + lastSaleIncome +
        ", orderDeliveryRate=" + orderDeliveryRate +
        ", customerProfibility=" + customerProfibility +
        ", recommendedCreditLimit=" + recommendedCreditLimit +
        ", waitPayAmounts=" + waitPayAmounts +
        "}";
    }
}
