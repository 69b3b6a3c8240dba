/*
 * Maps one row of supplier_formal_credit to a MyBatis-Plus active-record object: a supplier's
 * formal credit application, its approved limits, validity dates and repayment account. Instances
 * save or load themselves through methods inherited from Model, keyed by the value pkVal returns,
 * and Lombok supplies the accessors. The three limit amounts are stored as text rather than
 * BigDecimal, so callers must parse them before comparing or adding them. applyStatus and
 * applyStatusDesc are separate fields that nothing here keeps in step.
 */
package com.calnelor.finance.dvas.entity;

import com.baomidou.mybatisplus.annotation.IdType;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;
import com.baomidou.mybatisplus.extension.activerecord.Model;
import lombok.Getter;
import lombok.Setter;

import java.io.Serializable;
import java.time.LocalDateTime;

/**
 * <p>
 * 供应商正式额度申请
 * </p>
 *
 */
@Getter
@Setter
@TableName("supplier_formal_credit")
public class SupplierFormalCredit extends Model<SupplierFormalCredit> {

    /**
     * Kept constant so the Serializable form inherited from Model does not shift as fields change.
     */
    private static final long serialVersionUID=1L;

    /**
     * Database-generated key (IdType.AUTO), null until the row is inserted. The loanRecordId field
     * below is a separate reference, not this key.
     */
    @TableId(value = "record_id", type = IdType.AUTO)
    private Long recordId;

    /**
     * 额度申请记录ID
     */
    private Long loanRecordId;

    /**
     * 授信系统流水号
     */
    private String serialNo;

    /**
     * 核心企业编号
     */
    private String coreCorpNo;

    /**
     * 准入批复编号
     */
    private String accessApprovalCode;

    /**
     * 扩展字段
     */
    private String extField;

    /**
     * 供应商税号
     */
    private String taxNum;

    /**
     * 供应商名称
     */
    private String supplierName;

    /**
     * 融资申请编号
     */
    private String financeApplyCode;

    /**
     * 核心企业对融资方的正式融资额度
     */
    private String formalCreditLimit;

    /**
     * 核心企业对融资方的正式融资风险敞口
     */
    private String formalExposureLimit;

    /**
     * 授信额度使用后，可用融资风险敞口额度
     */
    private String formalAvailableExposureLimit;

    /**
     * 正式融资额度起始日期
     */
    private LocalDateTime formalLimitStartDate;

    /**
     * 正式融资额度到期日期
     */
    private LocalDateTime formalLimitEndDate;

    /**
     * 还款账号
     */
    private String retBankAcct;

    /**
     * 还款账号户名
     */
    private String retBankAcctName;

    /**
     * 还款账号联行号
     */
    private String retBankAcctBankNo;

    /**
     * 还款账号银行名称
     */
    private String retBankAcctBankName;

    /**
     * 申请状态 1-保存；2-申请提交；3-申请通过；4-申请拒绝；5-提交失败；6-审批开始
     */
    private Integer applyStatus;

    /**
     * 申请状态描述
     */
    private String applyStatusDesc;

    /**
     * 业务附加信息
     */
    private String businessInfo;

    /**
     * 提交失败回传的错误信息
     */
    private String rejectReason;

    /**
     * 申请日期
     */
    private LocalDateTime sendTime;

    /**
     * Supplies recordId to the inherited active-record calls. Updates or deletes through this
     * object need it set first, since it is the only key returned.
     */
    @Override
    protected Serializable pkVal() {
        return this.recordId;
    }

    @Override
    public String toString() {
        // Concatenates every field in declaration order, with unset ones shown as null and the
        // LocalDateTime fields in their standard toString form. Fields added later must be
        // appended here by hand.
        return "SupplierFormalCredit{" +
        "recordId=" + recordId +
        ", loanRecordId=" + loanRecordId +
        ", serialNo=" + serialNo +
        ", coreCorpNo=" + coreCorpNo +
        ", accessApprovalCode=" + accessApprovalCode +
        ", extField=" + extField +
        ", taxNum=" + taxNum +
        ", supplierName=" + supplierName +
        ", financeApplyCode=" + financeApplyCode +
        ", formalCreditLimit=" + formalCreditLimit +
        ", formalExposureLimit=" + formalExposureLimit +
        ", formalAvailableExposureLimit=" + formalAvailableExposureLimit +
        ", formalLimitStartDate=" + formalLimitStartDate +
        ", formalLimitEndDate=" + formalLimitEndDate +
        ", retBankAcct=" + retBankAcct +
        ", retBankAcctName=" + retBankAcctName +
        ", retBankAcctBankNo=" + retBankAcctBankNo +
        ", retBankAcctBankName=" + retBankAcctBankName +
        ", applyStatus=" + applyStatus +
        ", applyStatusDesc=" + applyStatusDesc +
        ", businessInfo=" + businessInfo +
        ", rejectReason=" + rejectReason +
        ", sendTime=" + sendTime +
        "}";
    }
}
