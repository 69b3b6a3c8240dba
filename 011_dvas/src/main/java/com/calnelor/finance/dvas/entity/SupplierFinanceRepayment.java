/*
 * Maps one row of the supplier_finance_repayment table to a MyBatis-Plus active-record object, so
 * an instance can insert, update or load itself through methods inherited from Model. Lombok
 * generates a getter and setter for each field. pkVal hands the auto-increment record_id to those
 * inherited methods, and toString prints every field for logging. The class does not compute or
 * check the amount relations described in the field notes, so whatever fills the fields must keep
 * them.
 */
package com.calnelor.finance.dvas.entity;

import com.baomidou.mybatisplus.annotation.IdType;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;
import com.baomidou.mybatisplus.extension.activerecord.Model;
import lombok.Getter;
import lombok.Setter;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * <p>
 * 供应商还款单
 * </p>
 *
 */
@Getter
@Setter
@TableName("supplier_finance_repayment")
public class SupplierFinanceRepayment extends Model<SupplierFinanceRepayment> {

    /**
     * Fixed so the Java serialization form inherited through Model keeps the same version when
     * fields are added or removed.
     */
    private static final long serialVersionUID=1L;

    /**
     * The database assigns this key on insert (IdType.AUTO), so it stays null on a new object
     * until that insert runs.
     */
    @TableId(value = "record_id", type = IdType.AUTO)
    private Long recordId;

    /**
     * 供应商税号
     */
    private String taxNum;

    /**
     * 还款申请日期
     */
    private String applyDate;

    /**
     * Held as a String, unlike the LocalDateTime sendTime of the credit entities, so no date
     * format is checked when it is set or stored.
     */
    private String sendTime;

    /**
     * 融资申请编号
     */
    private String financeApplyCode;

    /**
     * 融资申请的核心企业编号
     */
    private String coreCorpNo;

    /**
     * 融资申请的核心企业名称
     */
    private String coreCorpName;

    /**
     * 融资申请的供应商名称
     */
    private String supplierName;

    /**
     * 币种
     */
    private String currencyType;

    /**
     * 融资金额
     */
    private BigDecimal financeAmount;

    /**
     * 还款日期
     */
    private String repaymentDate;

    /**
     * 还款金额 注：无利息的还款单，还款金额=还款本金
     */
    private BigDecimal repaymentAmount;

    /**
     * 还款本金=融资金额
     */
    private BigDecimal repaymentPrincipal;

    /**
     * 还款利息
     */
    private BigDecimal repaymentInterest;

    /**
     * 已收费用
     */
    private BigDecimal hadPayFee;

    /**
     * 剩余待收费用
     */
    private BigDecimal unPayFee;

    /**
     * 费用状态：1-待收费；2-已收费；3-已收费(费用为0)
     */
    private Integer payFeeStatus;

    /**
     * 凭证编号
     */
    private String orderId;

    /**
     * 融资余额(有利息的此值为0，利息在单独处理还款利息)
     */
    private BigDecimal financingBalance;

    /**
     * 系统流水
     */
    private String serialNo;

     /**
     * 业务附加信息
     */
    private String businessInfo;

    /**
     * 扩展字段
     */
    private String extField;

    /**
     * Returns recordId as the key that inherited calls such as updateById match rows on, so it
     * must be set before using them on this object.
     */
    @Override
    protected Serializable pkVal() {
        return this.recordId;
    }

    @Override
    public String toString() {
        // Lists every field in declaration order and prints null for unset ones. Lombok's ToString
        // is not used, so a new field must be appended here by hand.
        return "SupplierFinanceRepayment{" +
        "recordId=" + recordId +
        ", taxNum=" + taxNum +
        ", applyDate=" + applyDate +
        ", sendTime=" + sendTime +
        ", financeApplyCode=" + financeApplyCode +
        ", coreCorpNo=" + coreCorpNo +
        ", coreCorpName=" + coreCorpName +
        ", supplierName=" + supplierName +
        ", currencyType=" + currencyType +
        ", financeAmount=" + financeAmount +
        ", repaymentDate=" + repaymentDate +
        ", repaymentAmount=" + repaymentAmount +
        ", repaymentPrincipal=" + repaymentPrincipal +
        ", repaymentInterest=" + repaymentInterest +
        ", hadPayFee=" + hadPayFee +
        ", unPayFee=" + unPayFee +
        ", payFeeStatus=" + payFeeStatus +
        ", orderId=" + orderId +
        ", financingBalance=" + financingBalance +
        ", serialNo=" + serialNo +
        ", businessInfo=" + businessInfo +
        ", extField=" + extField +
        "}";
    }
}
