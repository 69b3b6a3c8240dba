/*
 * Maps one row of the loan_apply table to a MyBatis-Plus active-record entity. Loading fills the
 * fields from a row, and setters stage values that the inherited Model insert and update calls
 * write back. Selects use the result map named BaseResultMap in the TableName annotation rather
 * than one built from the fields. recordId is the key; the database assigns it on insert, and
 * pkVal hands it to the framework for per-row operations. The loanReceiptorInfo column passes
 * through a custom type handler on every read and write, so callers see the value that handler
 * yields.
 */
package com.calnelor.finance.dvas.entity;

import com.baomidou.mybatisplus.annotation.IdType;
import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;
import com.baomidou.mybatisplus.extension.activerecord.Model;

import java.io.Serializable;
import java.time.LocalDateTime;

/**
 * <p>
 * 放款申请表
 * </p>
 *
 */
@TableName(value = "loan_apply", resultMap = "BaseResultMap")
public class LoanApply extends Model<LoanApply> {

    /**
     * Model is Serializable, so this value must stay the same or instances serialized earlier will
     * fail to deserialize.
     */
    private static final long serialVersionUID = 1L;

    /**
     * 主键
     */
    @TableId(value = "record_id", type = IdType.AUTO)
    private Long recordId;
    /**
     * 产品申请记录ID
     */
    private Long loanRecordId;
    /**
     * 公司ID
     */
    private Long companyRecordId;
    /**
     * 资金方ID
     */
    private Long funderRecordId;
    /**
     * 状态
     */
    private Integer accountStatus;
    /**
     * 申请放款类型
     */
    private Integer transactType;
    /**
     * 融资类型
     */
    private Integer financeType;
    /**
     * 收款方类型
     */
    private Integer receiptorType;
    /**
     * 扩展字段
     */
    private String ext;
    /**
     * 创建时间
     */
    private LocalDateTime createTime;
    /**
     * 创建人
     */
    private String createBy;
    /**
     * 放款接收方信息，加密存储
     */
    @TableField(typeHandler = com.calnelor.finance.dvas.custom.CryptTypeHandler.class)
    private String loanReceiptorInfo;
    /**
     * 更新时间
     */
    private LocalDateTime updateTime;
    /**
     * 更新人
     */
    private String updateBy;
    /**
     * 产品流程记录ID
     */
    private Long productProcessRecordId;

    /**
     * Null until the row is inserted or loaded; with IdType.AUTO the database generates the value
     * and MyBatis-Plus copies it back onto this object after insert.
     */
    public Long getRecordId() {
        return recordId;
    }

    /**
     * Whatever is set here is what pkVal returns, so updateById or deleteById on this instance
     * will target the row with this ID.
     */
    public void setRecordId(Long recordId) {
        this.recordId = recordId;
    }

    /**
     * Plain link by ID to another record; nothing in this class checks that the referenced row
     * exists.
     */
    public Long getLoanRecordId() {
        return loanRecordId;
    }

    public void setLoanRecordId(Long loanRecordId) {
        this.loanRecordId = loanRecordId;
    }

    public Long getCompanyRecordId() {
        return companyRecordId;
    }

    public void setCompanyRecordId(Long companyRecordId) {
        this.companyRecordId = companyRecordId;
    }

    public Long getFunderRecordId() {
        return funderRecordId;
    }

    public void setFunderRecordId(Long funderRecordId) {
        this.funderRecordId = funderRecordId;
    }

    /**
     * Returns an Integer, so it is null when the column is null or never set; unboxing that into
     * an int throws NullPointerException.
     */
    public Integer getAccountStatus() {
        return accountStatus;
    }

    public void setAccountStatus(Integer accountStatus) {
        this.accountStatus = accountStatus;
    }

    public Integer getTransactType() {
        return transactType;
    }

    public void setTransactType(Integer transactType) {
        this.transactType = transactType;
    }

    public Integer getFinanceType() {
        return financeType;
    }

    public void setFinanceType(Integer financeType) {
        this.financeType = financeType;
    }

    public Integer getReceiptorType() {
        return receiptorType;
    }

    public void setReceiptorType(Integer receiptorType) {
        this.receiptorType = receiptorType;
    }

    public String getExt() {
        return ext;
    }

    public void setExt(String ext) {
        this.ext = ext;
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

    /**
     * Returns the value as the type handler produced it on read, not the text stored in the
     * column.
     */
    public String getLoanReceiptorInfo() {
        return loanReceiptorInfo;
    }

    /**
     * The new value reaches the column only through the type handler, and only when this entity is
     * next inserted or updated.
     */
    public void setLoanReceiptorInfo(String loanReceiptorInfo) {
        this.loanReceiptorInfo = loanReceiptorInfo;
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

    /**
     * Plain Long link like the other record IDs; it is mapped as a column by default because it
     * carries no TableField exclusion.
     */
    public Long getProductProcessRecordId() {
        return productProcessRecordId;
    }

    public void setProductProcessRecordId(Long productProcessRecordId) {
        this.productProcessRecordId = productProcessRecordId;
    }

    /**
     * Model's instance methods such as selectById, updateById and deleteById find their row
     * through this value, so recordId must be set before calling them.
     */
    @Override
    protected Serializable pkVal() {
        return this.recordId;
    }

    /**
     * Joins the fields into one line by string concatenation, so a null field prints as the text
     * null rather than failing.
     */
    @Override
    public String toString() {
        return "LoanApply{" +
        "recordId=" + recordId +
        ", loanRecordId=" + loanRecordId +
        ", companyRecordId=" + companyRecordId +
        ", funderRecordId=" + funderRecordId +
        ", accountStatus=" + accountStatus +
        ", transactType=" + transactType +
        ", financeType=" + financeType +
        ", receiptorType=" + receiptorType +
        ", ext=" + ext +
        ", createTime=" + createTime +
        ", createBy=" + createBy +
        ", loanReceiptorInfo=" + loanReceiptorInfo +
        ", updateTime=" + updateTime +
        ", updateBy=" + updateBy +
        "}";
    }
}
