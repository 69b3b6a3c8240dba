/*
 * Holds one invoice row as a mutable bean on BaseEntity. It carries invoice keys, seller and
 * purchaser identities, BigDecimal amounts, auth request and response data, el-prefixed fields,
 * status integers and audit times. Every String setter trims and keeps null, while the BigDecimal,
 * Integer, Long and Date setters store values as given. Several date-like values (paperDrewDate,
 * authDate, lastModifyTime, taxPeriod) are Strings, so they are trimmed but never parsed or
 * checked. toString prints the id and all fields in declaration order.
 */
package com.calnelor.phoenix.auth.repository.model;

import com.calnelor.xplatdata.base.BaseEntity;

import java.math.BigDecimal;
import java.util.Date;

/**
 * <p>
 * 从税务搞同步来的发票，原数据
 * </p>
 */
public class AutTaxInvoiceEntity extends BaseEntity {
    /**
     * invoiceCode and invoiceNo are trimmed on set, the same way the task and exception-log
     * entities trim fields of the same names.
     */
    private String invoiceCode;

    private String invoiceNo;

    /**
     * A String, unlike invoiceStatus, which is an Integer; only trimming is applied.
     */
    private String invoiceType;

    private Integer invoiceStatus;

    private String invoiceRemark;

    /**
     * Kept as text, so any date format passes; only surrounding whitespace is removed.
     */
    private String paperDrewDate;

    private String sellerTaxNo;

    private String sellerName;

    private String purchaserTaxNo;

    private String purchaserName;

    /**
     * The purchaser ids are Longs that start null, so an unset id can be told apart from 0.
     */
    private Long purchaserGroupId;

    private Long purchaserOrgId;

    private Long purchaserCompanyId;

    /**
     * The amount fields are BigDecimal and stored as given, with no rounding, rescaling or sign
     * check in this class.
     */
    private BigDecimal amountWithoutTax;

    private BigDecimal taxAmount;

    private BigDecimal amountWithTax;

    /**
     * effectiveTaxAmount is set on its own; it is not derived here from taxAmount.
     */
    private BigDecimal effectiveTaxAmount;

    /**
     * authStatus, authUse and authMethod are plain Integers; this class gives their numbers no
     * meaning and no range.
     */
    private Integer authStatus;

    private Integer authUse;

    private Integer authMethod;

    /**
     * Stored as trimmed text, not parsed, so it compares as a String.
     */
    private String authDate;

    /**
     * Date setters keep the caller's object, so changing a Date after setting it changes this
     * entity's field too.
     */
    private Date authRequestTime;

    private Date authResponseTime;

    private Long authRequestUserId;

    private String authRequestUserName;

    private String authResultRemark;

    /**
     * Named errorcode in lower case, so the accessors are getErrorcode and setErrorcode.
     */
    private String errorcode;

    private Date checkTime;

    private String taxPeriod;

    /**
     * The el fields mix types: elFlag is an Integer, elSyncTime a Date, elUserId a trimmed String
     * and elInterfaceId a Long.
     */
    private Integer elFlag;

    private Date elSyncTime;

    private String elUserId;

    private Long elInterfaceId;

    private Integer redStatus;

    private Integer taxReformFlag;

    /**
     * lastModifyTime is a trimmed String, unlike createTime and updateTime, which are Dates.
     */
    private String lastModifyTime;

    private Date createTime;

    private Date updateTime;

    private Long updateUserId;

    public String getInvoiceCode() {
        return invoiceCode;
    }

    public void setInvoiceCode(String invoiceCode) {
        this.invoiceCode = invoiceCode == null ? null : invoiceCode.trim();
    }

    public String getInvoiceNo() {
        return invoiceNo;
    }

    public void setInvoiceNo(String invoiceNo) {
        this.invoiceNo = invoiceNo == null ? null : invoiceNo.trim();
    }

    public String getInvoiceType() {
        return invoiceType;
    }

    public void setInvoiceType(String invoiceType) {
        this.invoiceType = invoiceType == null ? null : invoiceType.trim();
    }

    public Integer getInvoiceStatus() {
        return invoiceStatus;
    }

    public void setInvoiceStatus(Integer invoiceStatus) {
        this.invoiceStatus = invoiceStatus;
    }

    public String getInvoiceRemark() {
        return invoiceRemark;
    }

    public void setInvoiceRemark(String invoiceRemark) {
        this.invoiceRemark = invoiceRemark == null ? null : invoiceRemark.trim();
    }

    public String getPaperDrewDate() {
        return paperDrewDate;
    }

    public void setPaperDrewDate(String paperDrewDate) {
        this.paperDrewDate = paperDrewDate == null ? null : paperDrewDate.trim();
    }

    public String getSellerTaxNo() {
        return sellerTaxNo;
    }

    public void setSellerTaxNo(String sellerTaxNo) {
        this.sellerTaxNo = sellerTaxNo == null ? null : sellerTaxNo.trim();
    }

    public String getSellerName() {
        return sellerName;
    }

    public void setSellerName(String sellerName) {
        this.sellerName = sellerName == null ? null : sellerName.trim();
    }

    public String getPurchaserTaxNo() {
        return purchaserTaxNo;
    }

    public void setPurchaserTaxNo(String purchaserTaxNo) {
        this.purchaserTaxNo = purchaserTaxNo == null ? null : purchaserTaxNo.trim();
    }

    public String getPurchaserName() {
        return purchaserName;
    }

    public void setPurchaserName(String purchaserName) {
        this.purchaserName = purchaserName == null ? null : purchaserName.trim();
    }

    public Long getPurchaserGroupId() {
        return purchaserGroupId;
    }

    public void setPurchaserGroupId(Long purchaserGroupId) {
        this.purchaserGroupId = purchaserGroupId;
    }

    public Long getPurchaserOrgId() {
        return purchaserOrgId;
    }

    public void setPurchaserOrgId(Long purchaserOrgId) {
        this.purchaserOrgId = purchaserOrgId;
    }

    public Long getPurchaserCompanyId() {
        return purchaserCompanyId;
    }

    public void setPurchaserCompanyId(Long purchaserCompanyId) {
        this.purchaserCompanyId = purchaserCompanyId;
    }

    public BigDecimal getAmountWithoutTax() {
        return amountWithoutTax;
    }

    public void setAmountWithoutTax(BigDecimal amountWithoutTax) {
        // BigDecimal is immutable, so the stored amount cannot change after it is set, even though
        // the caller's instance is kept.
        this.amountWithoutTax = amountWithoutTax;
    }

    public BigDecimal getTaxAmount() {
        return taxAmount;
    }

    public void setTaxAmount(BigDecimal taxAmount) {
        this.taxAmount = taxAmount;
    }

    public BigDecimal getAmountWithTax() {
        return amountWithTax;
    }

    public void setAmountWithTax(BigDecimal amountWithTax) {
        this.amountWithTax = amountWithTax;
    }

    public BigDecimal getEffectiveTaxAmount() {
        return effectiveTaxAmount;
    }

    public void setEffectiveTaxAmount(BigDecimal effectiveTaxAmount) {
        this.effectiveTaxAmount = effectiveTaxAmount;
    }

    public Integer getAuthStatus() {
        return authStatus;
    }

    public void setAuthStatus(Integer authStatus) {
        this.authStatus = authStatus;
    }

    public Integer getAuthUse() {
        return authUse;
    }

    public void setAuthUse(Integer authUse) {
        this.authUse = authUse;
    }

    public Integer getAuthMethod() {
        return authMethod;
    }

    public void setAuthMethod(Integer authMethod) {
        this.authMethod = authMethod;
    }

    public String getAuthDate() {
        return authDate;
    }

    public void setAuthDate(String authDate) {
        this.authDate = authDate == null ? null : authDate.trim();
    }

    public Date getAuthRequestTime() {
        return authRequestTime;
    }

    public void setAuthRequestTime(Date authRequestTime) {
        this.authRequestTime = authRequestTime;
    }

    public Date getAuthResponseTime() {
        return authResponseTime;
    }

    public void setAuthResponseTime(Date authResponseTime) {
        this.authResponseTime = authResponseTime;
    }

    public Long getAuthRequestUserId() {
        return authRequestUserId;
    }

    public void setAuthRequestUserId(Long authRequestUserId) {
        this.authRequestUserId = authRequestUserId;
    }

    public String getAuthRequestUserName() {
        return authRequestUserName;
    }

    public void setAuthRequestUserName(String authRequestUserName) {
        this.authRequestUserName = authRequestUserName == null ? null : authRequestUserName.trim();
    }

    public String getAuthResultRemark() {
        return authResultRemark;
    }

    public void setAuthResultRemark(String authResultRemark) {
        this.authResultRemark = authResultRemark == null ? null : authResultRemark.trim();
    }

    public String getErrorcode() {
        return errorcode;
    }

    public void setErrorcode(String errorcode) {
        this.errorcode = errorcode == null ? null : errorcode.trim();
    }

    public Date getCheckTime() {
        return checkTime;
    }

    public void setCheckTime(Date checkTime) {
        this.checkTime = checkTime;
    }

    public String getTaxPeriod() {
        return taxPeriod;
    }

    public void setTaxPeriod(String taxPeriod) {
        // Trimmed text. taxPeriod is a String here, as it is in AutPeriodEntity.
        this.taxPeriod = taxPeriod == null ? null : taxPeriod.trim();
    }

    public Integer getElFlag() {
        return elFlag;
    }

    public void setElFlag(Integer elFlag) {
        this.elFlag = elFlag;
    }

    public Date getElSyncTime() {
        return elSyncTime;
    }

    public void setElSyncTime(Date elSyncTime) {
        this.elSyncTime = elSyncTime;
    }

    public String getElUserId() {
        return elUserId;
    }

    public void setElUserId(String elUserId) {
        this.elUserId = elUserId == null ? null : elUserId.trim();
    }

    public Long getElInterfaceId() {
        return elInterfaceId;
    }

    public void setElInterfaceId(Long elInterfaceId) {
        this.elInterfaceId = elInterfaceId;
    }

    public Integer getRedStatus() {
        return redStatus;
    }

    public void setRedStatus(Integer redStatus) {
        this.redStatus = redStatus;
    }

    public Integer getTaxReformFlag() {
        return taxReformFlag;
    }

    public void setTaxReformFlag(Integer taxReformFlag) {
        this.taxReformFlag = taxReformFlag;
    }

    public String getLastModifyTime() {
        return lastModifyTime;
    }

    public void setLastModifyTime(String lastModifyTime) {
        this.lastModifyTime = lastModifyTime == null ? null : lastModifyTime.trim();
    }

    public Date getCreateTime() {
        return createTime;
    }

    public void setCreateTime(Date createTime) {
        this.createTime = createTime;
    }

    public Date getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(Date updateTime) {
        this.updateTime = updateTime;
    }

    public Long getUpdateUserId() {
        return updateUserId;
    }

    public void setUpdateUserId(Long updateUserId) {
        this.updateUserId = updateUserId;
    }

    @Override
    public String toString() {
        // StringBuilder.append prints each BigDecimal through BigDecimal.toString, which can use
        // exponent form such as 1E+3 for some scales.
        StringBuilder sb = new StringBuilder();
        sb.append(getClass().getSimpleName());
        sb.append(" [");
        // getId is inherited from BaseEntity; every other value is read straight from this class's
        // fields, with nulls printed as null.
        sb.append("id=").append(getId());
        sb.append(", invoiceCode=").append(invoiceCode);
        sb.append(", invoiceNo=").append(invoiceNo);
        sb.append(", invoiceType=").append(invoiceType);
        sb.append(", invoiceStatus=").append(invoiceStatus);
        sb.append(", invoiceRemark=").append(invoiceRemark);
        sb.append(", paperDrewDate=").append(paperDrewDate);
        sb.append(", sellerTaxNo=").append(sellerTaxNo);
        sb.append(", sellerName=").append(sellerName);
        sb.append(", purchaserTaxNo=").append(purchaserTaxNo);
        sb.append(", purchaserName=").append(purchaserName);
        sb.append(", purchaserGroupId=").append(purchaserGroupId);
        sb.append(", purchaserOrgId=").append(purchaserOrgId);
        sb.append(", purchaserCompanyId=").append(purchaserCompanyId);
        // The three amounts and effectiveTaxAmount appear in the order they are declared.
        sb.append(", amountWithoutTax=").append(amountWithoutTax);
        sb.append(", taxAmount=").append(taxAmount);
        sb.append(", amountWithTax=").append(amountWithTax);
        sb.append(", effectiveTaxAmount=").append(effectiveTaxAmount);
        sb.append(", authStatus=").append(authStatus);
        sb.append(", authUse=").append(authUse);
        sb.append(", authMethod=").append(authMethod);
        sb.append(", authDate=").append(authDate);
        sb.append(", authRequestTime=").append(authRequestTime);
        sb.append(", authResponseTime=").append(authResponseTime);
        sb.append(", authRequestUserId=").append(authRequestUserId);
        sb.append(", authRequestUserName=").append(authRequestUserName);
        sb.append(", authResultRemark=").append(authResultRemark);
        sb.append(", errorcode=").append(errorcode);
        sb.append(", checkTime=").append(checkTime);
        sb.append(", taxPeriod=").append(taxPeriod);
        sb.append(", elFlag=").append(elFlag);
        sb.append(", elSyncTime=").append(elSyncTime);
        sb.append(", elUserId=").append(elUserId);
        sb.append(", elInterfaceId=").append(elInterfaceId);
        sb.append(", redStatus=").append(redStatus);
        sb.append(", taxReformFlag=").append(taxReformFlag);
        sb.append(", lastModifyTime=").append(lastModifyTime);
        sb.append(", createTime=").append(createTime);
        sb.append(", updateTime=").append(updateTime);
        sb.append(", updateUserId=").append(updateUserId);
        sb.append("]");
        return sb.toString();
    }
}
