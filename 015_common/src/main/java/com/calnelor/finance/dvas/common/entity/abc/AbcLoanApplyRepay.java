package com.calnelor.finance.dvas.common.entity.abc;

import com.baomidou.mybatisplus.annotation.IdType;
import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;
import com.baomidou.mybatisplus.extension.activerecord.Model;

import java.io.Serializable;
import java.time.LocalDateTime;

/**
 * @Description:还款通知表
 * @Table abc_loan_apply_repay
 */
@TableName("abc_loan_apply_repay")
public class AbcLoanApplyRepay extends Model<AbcLoanApplyRepay> {

    /**
     * Model is Serializable. A fixed value keeps compatible older serialized copies loadable, and
     * changing it rejects them.
     */
    private static final long serialVersionUID = 1L;

    /**
     * IdType.AUTO leaves the key to the database, so recordId stays null on insert.
     */
    @TableId(value = "record_id", type = IdType.AUTO)
    private Long recordId;
    /**
     * 税号
     */
    private String taxNum;
    /**
     * 产品编号
     */
    private String productId;
    /**
     * 金融服务协议
     */
    private String busiGroupCode;
    /**
     * 合作编号
     */
    private String businessNo;
    /**
     * 农行集团进件流水号
     */
    @TableField("loan_Apply_No")
    private String loanApplyNo;
    /**
     * 外部用户关联进件手机号
     */
    @TableField("out_Apply_No")
    private String outApplyNo;
    /**
     * 错误代码
     */
    private String code;
    /**
     * 还款金额
     */
    private String paidAmount;
    /**
     * 还款日期
     */
    private String repayDate;
    /**
     * 债权到期日
     */
    private String dueDate;
    /**
     * 剩余债权金额
     */
    private String remainAmt;
    /**
     * 扩展字段
     */
    private String attribute1;
    /**
     * This table has no sourceCode column, unlike the other abc tables. attribute1 and ext are its
     * extension columns.
     */
    private LocalDateTime createTime;
    private String createBy;
    private String ext;

    /**
     * @return recordId
     */
    public Long getRecordId() {
        return recordId;
    }

    /**
     * @param recordId
     */
    public void setRecordId(Long recordId) {
        this.recordId = recordId;
    }

    /**
     * 税号
     *
     * @return tax_num - 税号
     */
    public String getTaxNum() {
        return taxNum;
    }

    /**
     * 税号
     *
     * @param taxNum 税号
     */
    public void setTaxNum(String taxNum) {
        this.taxNum = taxNum;
    }

    /**
     * 产品编号
     *
     * @return product_id - 产品编号
     */
    public String getProductId() {
        return productId;
    }

    /**
     * 产品编号
     *
     * @param productId 产品编号
     */
    public void setProductId(String productId) {
        this.productId = productId;
    }

    /**
     * 金融服务协议
     *
     * @return busiGroupCode - 金融服务协议
     */
    public String getBusiGroupCode() {
        return busiGroupCode;
    }

    /**
     * 金融服务协议
     *
     * @param busiGroupCode 金融服务协议
     */
    public void setBusiGroupCode(String busiGroupCode) {
        this.busiGroupCode = busiGroupCode;
    }

    /**
     * 合作编号
     *
     * @return businessNo - 合作编号
     */
    public String getBusinessNo() {
        return businessNo;
    }

    /**
     * 合作编号
     *
     * @param businessNo 合作编号
     */
    public void setBusinessNo(String businessNo) {
        this.businessNo = businessNo;
    }

    /**
     * 农行集团进件流水号
     *
     * @return loan_Apply_No - 农行集团进件流水号
     */
    public String getLoanApplyNo() {
        return loanApplyNo;
    }

    /**
     * 农行集团进件流水号
     *
     * @param loanApplyNo 农行集团进件流水号
     */
    public void setLoanApplyNo(String loanApplyNo) {
        // loan_Apply_No and out_Apply_No are pinned by @TableField, unlike the sibling tables
        // where default naming gives loan_apply_no. Keep the annotations in step with the table's
        // column names.
        this.loanApplyNo = loanApplyNo;
    }

    /**
     * 外部用户关联进件手机号
     *
     * @return out_Apply_No - 外部用户关联进件手机号
     */
    public String getOutApplyNo() {
        return outApplyNo;
    }

    /**
     * 外部用户关联进件手机号
     *
     * @param outApplyNo 外部用户关联进件手机号
     */
    public void setOutApplyNo(String outApplyNo) {
        this.outApplyNo = outApplyNo;
    }

    /**
     * 错误代码
     *
     * @return code - 错误代码
     */
    public String getCode() {
        return code;
    }

    /**
     * 错误代码
     *
     * @param code 错误代码
     */
    public void setCode(String code) {
        this.code = code;
    }

    /**
     * 还款金额
     *
     * @return paidAmount - 还款金额
     */
    public String getPaidAmount() {
        return paidAmount;
    }

    /**
     * 还款金额
     *
     * @param paidAmount 还款金额
     */
    public void setPaidAmount(String paidAmount) {
        // paidAmount and remainAmt are text, and remainAmt is never recomputed from paidAmount
        // here. A repayment of "300" against a remainder of "1000" does not turn it into "700"
        // unless the caller sets it.
        this.paidAmount = paidAmount;
    }

    /**
     * 还款日期
     *
     * @return repayDate - 还款日期
     */
    public String getRepayDate() {
        return repayDate;
    }

    /**
     * 还款日期
     *
     * @param repayDate 还款日期
     */
    public void setRepayDate(String repayDate) {
        // No format is stated or checked for repayDate and dueDate. They are stored as given.
        this.repayDate = repayDate;
    }

    /**
     * 债权到期日
     *
     * @return dueDate - 债权到期日
     */
    public String getDueDate() {
        return dueDate;
    }

    /**
     * 债权到期日
     *
     * @param dueDate 债权到期日
     */
    public void setDueDate(String dueDate) {
        this.dueDate = dueDate;
    }

    /**
     * 剩余债权金额
     *
     * @return remainAmt - 剩余债权金额
     */
    public String getRemainAmt() {
        return remainAmt;
    }

    /**
     * 剩余债权金额
     *
     * @param remainAmt 剩余债权金额
     */
    public void setRemainAmt(String remainAmt) {
        this.remainAmt = remainAmt;
    }

    /**
     * 扩展字段
     *
     * @return attribute1 - 扩展字段
     */
    public String getAttribute1() {
        return attribute1;
    }

    /**
     * 扩展字段
     *
     * @param attribute1 扩展字段
     */
    public void setAttribute1(String attribute1) {
        this.attribute1 = attribute1;
    }

    /**
     * @return createTime
     */
    public LocalDateTime getCreateTime() {
        return createTime;
    }

    /**
     * @param createTime
     */
    public void setCreateTime(LocalDateTime createTime) {
        this.createTime = createTime;
    }

    /**
     * @return createBy
     */
    public String getCreateBy() {
        return createBy;
    }

    /**
     * @param createBy
     */
    public void setCreateBy(String createBy) {
        this.createBy = createBy;
    }

    /**
     * @return ext
     */
    public String getExt() {
        return ext;
    }

    /**
     * @param ext
     */
    public void setExt(String ext) {
        this.ext = ext;
    }

    /**
     * Instance calls such as updateById and deleteById take their key from here, so recordId must
     * be set first.
     */
    @Override
    protected Serializable pkVal() {
        return this.recordId;
    }

    /**
     * Lists all sixteen fields as held in memory.
     */
    @Override
    public String toString() {
        return "AbcLoanApplyRepay{" +
                "recordId=" + recordId +
                ", taxNum=" + taxNum +
                ", productId=" + productId +
                ", busiGroupCode=" + busiGroupCode +
                ", businessNo=" + businessNo +
                ", loanApplyNo=" + loanApplyNo +
                ", outApplyNo=" + outApplyNo +
                ", code=" + code +
                ", paidAmount=" + paidAmount +
                ", repayDate=" + repayDate +
                ", dueDate=" + dueDate +
                ", remainAmt=" + remainAmt +
                ", attribute1=" + attribute1 +
                ", createTime=" + createTime +
                ", createBy=" + createBy +
                ", ext=" + ext +
                "}";
    }
}
