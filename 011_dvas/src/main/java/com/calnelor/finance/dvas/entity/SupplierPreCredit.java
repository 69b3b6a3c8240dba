/*
 * Maps one row of supplier_pre_credit to a MyBatis-Plus active-record object that persists itself
 * through methods inherited from Model: a supplier's pre-credit limit request and its approval
 * outcome. Limit amounts are kept as Strings, while the start, end, approval and apply dates are
 * LocalDateTime. The status code and its description are separate fields that whatever sets them
 * must keep consistent.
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
 * 供应预授信额度管理
 * </p>
 *
 */
@Getter
@Setter
@TableName("supplier_pre_credit")
public class SupplierPreCredit extends Model<SupplierPreCredit> {

    /**
     * Pinned so the serialized form inherited from Model keeps one version across field changes.
     */
    private static final long serialVersionUID=1L;

    /**
     * Left null on new objects and filled from the database's auto-increment value when the row is
     * inserted.
     */
    @TableId(value = "record_id", type = IdType.AUTO)
    private Long recordId;

    /**
     * 记录ID
     */
    private Long loanRecordId;

    /**
     * 供应商税号
     */
    private String taxNum;

    /**
     * 核心企业证件号码
     */
    private String coreCorpCertNo;

    /**
     * 核心企业名称
     */
    private String coreCorpName;

    /**
     * 供应商名称
     */
    private String supplierName;

    /**
     * 预额度申请编号
     */
    private String preApplyCode;

    /**
     * 核心企业与融资方申请编号
     */
    private String financeApplyCode;

    /**
     * 币种
     */
    private String currencyType;

    /**
     * 预融资额度
     */
    private String preCreditLimit;

    /**
     * 预融资额度风险敞口
     */
    private String preExposureLimit;

    /**
     * 可用预融资风险敞口额度
     */
    private String preAvailableExposureLimit;

    /**
     * 预额度起始日
     */
    private LocalDateTime preStartDate;

    /**
     * 预额度到期日
     */
    private LocalDateTime preEndDate;

    /**
     * 预授信额度审批结果
     */
    private String aprvlResult;

    /**
     * 预授信额度审批日期
     */
    private LocalDateTime aprvrTime;

    /**
     * 申请状态 1-保存；2-申请提交；3-申请通过；4-申请拒绝；5-提交失败；6-审批开始
     */
    private Integer applyStatus;

    /**
     * 申请状态描述
     */
    private String applyStatusDesc;

    /**
     * 申请日期
     */
    private LocalDateTime applyDate;

    /**
     * 提交失败回传的错误信息
     */
    private String rejectReason;

    /**
     * 扩展字段
     */
    private String extField;

    /**
     * Gives the inherited updateById, deleteById and similar calls the record_id to match, so it
     * must be non-null before they are used.
     */
    @Override
    protected Serializable pkVal() {
        return this.recordId;
    }

    @Override
    public String toString() {
        // Prints all fields in declaration order, null included, for logging. The text is built by
        // hand, so a renamed or added field needs updating here too.
        return "SupplierPreCredit{" +
        "recordId=" + recordId +
        ", loanRecordId=" + loanRecordId +
        ", taxNum=" + taxNum +
        ", coreCorpCertNo=" + coreCorpCertNo +
        ", coreCorpName=" + coreCorpName +
        ", supplierName=" + supplierName +
        ", preApplyCode=" + preApplyCode +
        ", financeApplyCode=" + financeApplyCode +
        ", currencyType=" + currencyType +
        ", preCreditLimit=" + preCreditLimit +
        ", preExposureLimit=" + preExposureLimit +
        ", preAvailableExposureLimit=" + preAvailableExposureLimit +
        ", preStartDate=" + preStartDate +
        ", preEndDate=" + preEndDate +
        ", aprvlResult=" + aprvlResult +
        ", aprvrTime=" + aprvrTime +
        ", applyStatus=" + applyStatus +
        ", applyStatusDesc=" + applyStatusDesc +
        ", applyDate=" + applyDate +
        ", rejectReason=" + rejectReason +
        ", extField=" + extField +
        "}";
    }
}
