/*
 * Maps one row of the abc_loan_apply_result table to a MyBatis-Plus active-record entity, so an
 * instance can insert, update, select or delete itself through the inherited Model methods. The
 * row holds a tax number, product and partner identifiers, the code and message returned for a
 * loan application, its approval date, the contract text and payee details. The recvName and
 * recvAcc columns are read and written through the CryptTypeHandler given in their el attribute,
 * while every other field maps directly. The Model by-id operations find their key through pkVal,
 * which returns recordId.
 */
package com.calnelor.finance.dvas.common.entity.abc;

import com.baomidou.mybatisplus.annotation.IdType;
import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;
import com.baomidou.mybatisplus.extension.activerecord.Model;

import java.io.Serializable;
import java.time.LocalDateTime;

/**
 * @Description:客户进件状态查询结果
 * @Table abc_loan_apply_result
 */
@TableName("abc_loan_apply_result")
public class AbcLoanApplyResult extends Model<AbcLoanApplyResult> {

    /**
     * Model is Serializable, and this fixed value keeps earlier serialized instances readable
     * after fields change; altering it makes them fail to deserialize.
     */
    private static final long serialVersionUID = 1L;

    /**
     * With IdType.AUTO the database assigns record_id on insert, so recordId is left null on a new
     * instance and is filled only after the insert.
     */
    @TableId(value = "record_id", type = IdType.AUTO)
    private Long recordId;
    /**
     * 税号
     */
    private String taxNum;
    /**
     * ABS备案编号
     */
    private String assertNo;
    /**
     * 合作编号
     */
    private String businessNo;
    /**
     * 农行集团进件流水号
     */
    private String loanApplyNo;
    /**
     * 外部用户关联进件手机号
     */
    private String outApplyNo;
    /**
     * 产品编号
     */
    private String productId;
    /**
     * 金融服务协议
     */
    private String busiGroupCode;
    /**
     * 错误代码
     */
    private String code;
    /**
     * 错误信息
     */
    private String msg;
    /**
     * 审批使用日期yyyyMMdd
     */
    private String appvDate;
    /**
     * 合同正文
     */
    private String contContent;
    /**
     * 收款人名称
     */
    @TableField(el = "recvName, typeHandler=com.calnelor.finance.dvas.common.service.decryption.CryptTypeHandler")
    private String recvName;
    /**
     * 收款人账号
     */
    @TableField(el = "recvAcc, typeHandler=com.calnelor.finance.dvas.common.service.decryption.CryptTypeHandler")
    private String recvAcc;
    /**
     * These four fields carry no annotation, so MyBatis-Plus maps them by its underscore naming,
     * for example createTime to create_time.
     */
    private String sourceCode;
    /**
     * No fill strategy is declared on createTime, so it holds only what a caller sets before
     * insert.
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
     * ABS备案编号
     *
     * @return assertNo - ABS备案编号
     */
    public String getAssertNo() {
        return assertNo;
    }

    /**
     * ABS备案编号
     *
     * @param assertNo ABS备案编号
     */
    public void setAssertNo(String assertNo) {
        this.assertNo = assertNo;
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
     * @return loanApplyNo - 农行集团进件流水号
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
        this.loanApplyNo = loanApplyNo;
    }

    /**
     * 外部用户关联进件手机号
     *
     * @return outApplyNo - 外部用户关联进件手机号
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
     * 产品编号
     *
     * @return productId - 产品编号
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
     * 错误信息
     *
     * @return msg - 错误信息
     */
    public String getMsg() {
        return msg;
    }

    /**
     * 错误信息
     *
     * @param msg 错误信息
     */
    public void setMsg(String msg) {
        this.msg = msg;
    }

    /**
     * 审批使用日期yyyyMMdd
     *
     * @return appvDate - 审批使用日期yyyyMMdd
     */
    public String getAppvDate() {
        // Returned as the stored string; nothing here parses it or checks the yyyyMMdd form.
        return appvDate;
    }

    /**
     * 审批使用日期yyyyMMdd
     *
     * @param appvDate 审批使用日期yyyyMMdd
     */
    public void setAppvDate(String appvDate) {
        this.appvDate = appvDate;
    }

    /**
     * 合同正文
     *
     * @return contContent - 合同正文
     */
    public String getContContent() {
        // The whole contract text is held in one String, and toString prints all of it.
        return contContent;
    }

    /**
     * 合同正文
     *
     * @param contContent 合同正文
     */
    public void setContContent(String contContent) {
        this.contContent = contContent;
    }

    /**
     * 收款人名称
     *
     * @return recvName - 收款人名称
     */
    public String getRecvName() {
        // After a select this is the value CryptTypeHandler produced from the column, not the
        // column's stored text.
        return recvName;
    }

    /**
     * 收款人名称
     *
     * @param recvName 收款人名称
     */
    public void setRecvName(String recvName) {
        // The type handler runs only when MyBatis writes the row, so this setter changes the
        // in-memory value alone until an insert or update.
        this.recvName = recvName;
    }

    /**
     * 收款人账号
     *
     * @return recvAcc - 收款人账号
     */
    public String getRecvAcc() {
        // Like recvName, this value has already passed through CryptTypeHandler when the entity
        // was loaded from the table.
        return recvAcc;
    }

    /**
     * 收款人账号
     *
     * @param recvAcc 收款人账号
     */
    public void setRecvAcc(String recvAcc) {
        // The value passes through CryptTypeHandler only when the row is saved.
        this.recvAcc = recvAcc;
    }

    /**
     * @return sourceCode
     */
    public String getSourceCode() {
        return sourceCode;
    }

    /**
     * @param sourceCode
     */
    public void setSourceCode(String sourceCode) {
        this.sourceCode = sourceCode;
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

    @Override
    protected Serializable pkVal() {
        // updateById, deleteById and selectById on this instance use this value as the key; before
        // insert it is null because the database has not assigned one yet.
        return this.recordId;
    }

    @Override
    public String toString() {
        // Concatenates every field in declaration order, and a null field prints as the text null.
        // recvName and recvAcc appear as held in memory, not as stored, so any output of this
        // string carries the payee name and account.
        return "AbcLoanApplyResult{" +
                "recordId=" + recordId +
                ", taxNum=" + taxNum +
                ", assertNo=" + assertNo +
                ", businessNo=" + businessNo +
                ", loanApplyNo=" + loanApplyNo +
                ", outApplyNo=" + outApplyNo +
                ", productId=" + productId +
                ", busiGroupCode=" + busiGroupCode +
                ", code=" + code +
                ", msg=" + msg +
                ", appvDate=" + appvDate +
                ", contContent=" + contContent +
                ", recvName=" + recvName +
                ", recvAcc=" + recvAcc +
                ", sourceCode=" + sourceCode +
                ", createTime=" + createTime +
                ", createBy=" + createBy +
                ", ext=" + ext +
                "}";
    }
}
