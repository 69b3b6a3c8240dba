/*
 * Maps a row of supplier_finance_apply to a MyBatis-Plus active-record entity describing one
 * supplier financing application. The row carries identifiers for the request, pre-application and
 * approval; the core enterprise and supplier; accounts, amounts and dates; and status fields. All
 * dates and statuses are kept as Strings, so the class does no parsing or validation and callers
 * decide the formats. Through pkVal, recordId is the only key the inherited Model methods use.
 * serialNo and the application codes are ordinary column data with no uniqueness enforced here.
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
 * 供应商融资申请信息表
 * </p>
 *
 */
@TableName("supplier_finance_apply")
public class SupplierFinanceApply extends Model<SupplierFinanceApply> {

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
     * 税号
     */
    private String taxNum;
    /**
     * 请求流水号
     */
    private String serialNo;
    /**
     * 融资申请编号
     */
    private String financeApplyCode;
    /**
     * 预融资申请编号
     */
    private String preApplyCode;
    /**
     * 准入审批编号
     */
    private String accessApprovalCode;
    /**
     * 核心企业编号
     */
    private String coreCorpNo;
    /**
     * 核心企业名称
     */
    private String coreCorpName;
    /**
     * 核心企业证件号
     */
    private String coreCorpCertNo;
    /**
     * 供应商名称
     */
    private String supplierName;
    /**
     * 货币类型
     */
    private String currencyType;
    /**
     * 融资主体放款账号
     */
    private String loanAccount;
    /**
     * 融资主体收款账号
     */
    private String inAccount;
    /**
     * 融资金额
     */
    private BigDecimal financeAmount;
    /**
     * 融资实贷金额
     */
    private BigDecimal realAmount;
    /**
     * 业务类型编码
     */
    private String businessTypeCode;
    /**
     * 业务类型名称
     */
    private String businessTypeName;
    /**
     * 放款日
     */
    private String loanDate;
    /**
     * 融资开始日
     */
    private String startDate;
    /**
     * 融资结束日
     */
    private String endDate;
    /**
     * 申请状态
     */
    private String applyStatus;
    /**
     * 申请状态说明
     */
    private String applyStatusDesc;
    /**
     * 放款状态
     */
    private String lendingStatus;
    /**
     * 拒绝申请原因
     */
    private String rejectReason;
    /**
     * 业务补充信息
     */
    private String businessInfo;
    /**
     * 扩展信息
     */
    private String extField;
    /**
     * 发送时间
     */
    private String sendTime;


    /**
     * Null until inserted or loaded; with IdType.AUTO the database generates it and MyBatis-Plus
     * copies it back after insert.
     */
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

    /**
     * Ordinary column value: finding an application by it needs a query, because Model's per-row
     * methods use only recordId.
     */
    public String getSerialNo() {
        return serialNo;
    }

    public void setSerialNo(String serialNo) {
        this.serialNo = serialNo;
    }

    public String getFinanceApplyCode() {
        return financeApplyCode;
    }

    public void setFinanceApplyCode(String financeApplyCode) {
        this.financeApplyCode = financeApplyCode;
    }

    public String getPreApplyCode() {
        return preApplyCode;
    }

    public void setPreApplyCode(String preApplyCode) {
        this.preApplyCode = preApplyCode;
    }

    public String getAccessApprovalCode() {
        return accessApprovalCode;
    }

    public void setAccessApprovalCode(String accessApprovalCode) {
        this.accessApprovalCode = accessApprovalCode;
    }

    public String getCoreCorpNo() {
        return coreCorpNo;
    }

    public void setCoreCorpNo(String coreCorpNo) {
        this.coreCorpNo = coreCorpNo;
    }

    public String getCoreCorpName() {
        return coreCorpName;
    }

    public void setCoreCorpName(String coreCorpName) {
        this.coreCorpName = coreCorpName;
    }

    /**
     * Certificate number kept as free text; no format check is made before it is written.
     */
    public String getCoreCorpCertNo() {
        return coreCorpCertNo;
    }

    public void setCoreCorpCertNo(String coreCorpCertNo) {
        this.coreCorpCertNo = coreCorpCertNo;
    }

    public String getSupplierName() {
        return supplierName;
    }

    public void setSupplierName(String supplierName) {
        this.supplierName = supplierName;
    }

    public String getCurrencyType() {
        return currencyType;
    }

    public void setCurrencyType(String currencyType) {
        this.currencyType = currencyType;
    }

    /**
     * The two account numbers are plain Strings written as given; nothing here checks that they
     * differ or are well formed.
     */
    public String getLoanAccount() {
        return loanAccount;
    }

    public void setLoanAccount(String loanAccount) {
        this.loanAccount = loanAccount;
    }

    public String getInAccount() {
        return inAccount;
    }

    public void setInAccount(String inAccount) {
        this.inAccount = inAccount;
    }

    /**
     * Requested amount; realAmount is stored separately and never derived from it, so both must be
     * set explicitly, and they should be compared with compareTo.
     */
    public BigDecimal getFinanceAmount() {
        return financeAmount;
    }

    public void setFinanceAmount(BigDecimal financeAmount) {
        this.financeAmount = financeAmount;
    }

    public BigDecimal getRealAmount() {
        return realAmount;
    }

    public void setRealAmount(BigDecimal realAmount) {
        this.realAmount = realAmount;
    }

    public String getBusinessTypeCode() {
        return businessTypeCode;
    }

    public void setBusinessTypeCode(String businessTypeCode) {
        this.businessTypeCode = businessTypeCode;
    }

    public String getBusinessTypeName() {
        return businessTypeName;
    }

    public void setBusinessTypeName(String businessTypeName) {
        this.businessTypeName = businessTypeName;
    }

    /**
     * Dates are Strings, so sorting or comparing them as text gives date order only if every value
     * uses one fixed-width, zero-padded year-month-day pattern.
     */
    public String getLoanDate() {
        return loanDate;
    }

    public void setLoanDate(String loanDate) {
        this.loanDate = loanDate;
    }

    public String getStartDate() {
        return startDate;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public String getEndDate() {
        return endDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    /**
     * Status is a String; compare it with equals, since == checks object identity, not content.
     */
    public String getApplyStatus() {
        return applyStatus;
    }

    public void setApplyStatus(String applyStatus) {
        this.applyStatus = applyStatus;
    }

    public String getApplyStatusDesc() {
        return applyStatusDesc;
    }

    public void setApplyStatusDesc(String applyStatusDesc) {
        this.applyStatusDesc = applyStatusDesc;
    }

    public String getLendingStatus() {
        return lendingStatus;
    }

    public void setLendingStatus(String lendingStatus) {
        this.lendingStatus = lendingStatus;
    }

    /**
     * Only filled when the caller sets it; the class does not clear it when the status changes.
     */
    public String getRejectReason() {
        return rejectReason;
    }

    public void setRejectReason(String rejectReason) {
        this.rejectReason = rejectReason;
    }

    public String getBusinessInfo() {
        return businessInfo;
    }

    public void setBusinessInfo(String businessInfo) {
        this.businessInfo = businessInfo;
    }

    /**
     * Free-form extension text; any structure inside it is decided by the code that writes and
     * reads it.
     */
    public String getExtField() {
        return extField;
    }

    public void setExtField(String extField) {
        this.extField = extField;
    }

    /**
     * Kept as text like the other dates, so no time zone or format is applied here.
     */
    public String getSendTime() {
        return sendTime;
    }

    public void setSendTime(String sendTime) {
        this.sendTime = sendTime;
    }

    /**
     * Supplies recordId to Model's per-row methods, so set it before calling updateById or
     * deleteById on an instance.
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
        return "SupplierFinanceApply{" +
        "recordId=" + recordId +
        ", taxNum=" + taxNum +
        ", serialNo=" + serialNo +
        ", financeApplyCode=" + financeApplyCode +
        ", preApplyCode=" + preApplyCode +
        ", accessApprovalCode=" + accessApprovalCode +
        ", coreCorpNo=" + coreCorpNo +
        ", coreCorpName=" + coreCorpName +
        ", coreCorpCertNo=" + coreCorpCertNo +
        ", supplierName=" + supplierName +
        ", currencyType=" + currencyType +
        ", loanAccount=" + loanAccount +
        ", inAccount=" + inAccount +
        ", financeAmount=" + financeAmount +
        ", realAmount=" + realAmount +
        ", businessTypeCode=" + businessTypeCode +
        ", businessTypeName=" + businessTypeName +
        ", loanDate=" + loanDate +
        ", startDate=" + startDate +
        ", endDate=" + endDate +
        ", applyStatus=" + applyStatus +
        ", applyStatusDesc=" + applyStatusDesc +
        ", lendingStatus=" + lendingStatus +
        ", rejectReason=" + rejectReason +
        ", businessInfo=" + businessInfo +
        ", extField=" + extField +
        ", sendTime=" + sendTime +
        "}";
    }
}
