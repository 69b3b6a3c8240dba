package com.calnelor.finance.dvas.common.entity.abc;

import com.baomidou.mybatisplus.annotation.IdType;
import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;
import com.baomidou.mybatisplus.extension.activerecord.Model;

import java.io.Serializable;
import java.time.LocalDateTime;

/**
 * @Description:进件放款测算表
 * @Table abc_loan_apply_lenging
 */
@TableName("abc_loan_apply_lenging")
public class AbcLoanApplyLenging extends Model<AbcLoanApplyLenging> {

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
     * 农行集团进件流水号
     */
    private String loanApplyNo;
    /**
     * 外部用户关联进件手机号
     */
    private String outApplyNo;
    /**
     * 错误代码
     */
    private String code;
    /**
     * 融资金额
     */
    private String amount;
    /**
     * 起贷日期yyyyMMdd
     */
    private String startDate;
    /**
     * 到期日期yyyyMMdd
     */
    private String loanEndDate;
    /**
     * 还款方式1-按月付息到期还本；2：等额本金；3：气息还本；5：按季付息到期还本6到期还本息
     */
    private String repayWay;
    /**
     * 收款人账号
     */
    @TableField(el = "recvAcc, typeHandler=com.calnelor.finance.dvas.common.service.decryption.CryptTypeHandler")
    private String recvAcc;
    /**
     * 核心企业名称
     */
    @TableField(el = "repayAame, typeHandler=com.calnelor.finance.dvas.common.service.decryption.CryptTypeHandler")
    private String repayAame;
    /**
     * 核心企业账号
     */
    @TableField(el = "repayAcc, typeHandler=com.calnelor.finance.dvas.common.service.decryption.CryptTypeHandler")
    private String repayAcc;
    /**
     * 核心企业开户行
     */
    @TableField(el = "repayBankName, typeHandler=com.calnelor.finance.dvas.common.service.decryption.CryptTypeHandler")
    private String repayBankName;
    /**
     * 核心企业联行号
     */
    @TableField(el = "repayAbisno, typeHandler=com.calnelor.finance.dvas.common.service.decryption.CryptTypeHandler")
    private String repayAbisno;
    /**
     * 金融服务费用
     */
    private String execRate;
    /**
     * 利息
     */
    private String interest;
    /**
     * 实际费率(占授信额度)
     */
    private String factFeeRate;
    /**
     * 实际费用
     */
    private String factFee;
    /**
     * 平台使用费比例
     */
    private String platformRate;
    /**
     * 平台使用费
     */
    private String platformFee;
    /**
     * 错误信息
     */
    private String msg;
    /**
     * 合同号
     */
    private String contno;
    /**
     * 票据池编号
     */
    @TableField("szAr_seq_num")
    private String szarSeqNum;
    /**
     * 凭证流水号
     */
    private String jrnNo;
    /**
     * 借据号
     */
    private String vchno;
    /**
     * 合同号
     */
    private String relatedCredence;
    /**
     * 合作编号
     */
    private String businessNo;
    /**
     * Unannotated fields map by the default camel-case-to-underscore rule, for example sourceCode
     * to source_code. A field rename therefore changes the target column.
     */
    private String sourceCode;
    /**
     * createTime is a LocalDateTime, while startDate and loanEndDate are yyyyMMdd strings. No fill
     * strategy is declared, so it is written only when the caller sets it.
     */
    private LocalDateTime createTime;
    private String createBy;
    /**
     * Free-form text that nothing in this class parses or checks.
     */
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
        // With no @TableField, this maps by default naming to loan_apply_no. AbcLoanApplyRepay
        // instead pins loan_Apply_No explicitly.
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
     * 融资金额
     *
     * @return amount - 融资金额
     */
    public String getAmount() {
        // amount, interest, factFee and platformFee are plain text, and nothing here derives one
        // from another. A row can hold a factFee that does not equal amount times factFeeRate, and
        // callers must parse before any arithmetic or comparison.
        return amount;
    }

    /**
     * 融资金额
     *
     * @param amount 融资金额
     */
    public void setAmount(String amount) {
        this.amount = amount;
    }

    /**
     * 起贷日期yyyyMMdd
     *
     * @return startDate - 起贷日期yyyyMMdd
     */
    public String getStartDate() {
        return startDate;
    }

    /**
     * 起贷日期yyyyMMdd
     *
     * @param startDate 起贷日期yyyyMMdd
     */
    public void setStartDate(String startDate) {
        // The yyyyMMdd format is not checked. Because the format is fixed-width, plain string
        // comparison matches date order, but only when both sides follow it.
        this.startDate = startDate;
    }

    /**
     * 到期日期yyyyMMdd
     *
     * @return loanEndDate - 到期日期yyyyMMdd
     */
    public String getLoanEndDate() {
        return loanEndDate;
    }

    /**
     * 到期日期yyyyMMdd
     *
     * @param loanEndDate 到期日期yyyyMMdd
     */
    public void setLoanEndDate(String loanEndDate) {
        this.loanEndDate = loanEndDate;
    }

    /**
     * 还款方式1-按月付息到期还本；2：等额本金；3：气息还本；5：按季付息到期还本6到期还本息
     *
     * @return repayWay - 还款方式1-按月付息到期还本；2：等额本金；3：气息还本；5：按季付息到期还本6到期还本息
     */
    public String getRepayWay() {
        return repayWay;
    }

    /**
     * 还款方式1-按月付息到期还本；2：等额本金；3：气息还本；5：按季付息到期还本6到期还本息
     *
     * @param repayWay 还款方式1-按月付息到期还本；2：等额本金；3：气息还本；5：按季付息到期还本6到期还本息
     */
    public void setRepayWay(String repayWay) {
        // The field comment lists codes 1, 2, 3, 5 and 6, with no 4. Any other text, or null, is
        // stored as given.
        this.repayWay = repayWay;
    }

    /**
     * 收款人账号
     *
     * @return recvAcc - 收款人账号
     */
    public String getRecvAcc() {
        return recvAcc;
    }

    /**
     * 收款人账号
     *
     * @param recvAcc 收款人账号
     */
    public void setRecvAcc(String recvAcc) {
        this.recvAcc = recvAcc;
    }

    /**
     * 核心企业名称
     *
     * @return repayAame - 核心企业名称
     */
    public String getRepayAame() {
        return repayAame;
    }

    /**
     * 核心企业名称
     *
     * @param repayAame 核心企业名称
     */
    public void setRepayAame(String repayAame) {
        // The el strings name their properties literally (repayAame, repayAcc, repayBankName,
        // repayAbisno, recvAcc), so renaming any of these fields also means editing its el text,
        // or CryptTypeHandler drops out of the generated insert and update statements for that
        // column.
        this.repayAame = repayAame;
    }

    /**
     * 核心企业账号
     *
     * @return repayAcc - 核心企业账号
     */
    public String getRepayAcc() {
        return repayAcc;
    }

    /**
     * 核心企业账号
     *
     * @param repayAcc 核心企业账号
     */
    public void setRepayAcc(String repayAcc) {
        this.repayAcc = repayAcc;
    }

    /**
     * 核心企业开户行
     *
     * @return repayBankName - 核心企业开户行
     */
    public String getRepayBankName() {
        return repayBankName;
    }

    /**
     * 核心企业开户行
     *
     * @param repayBankName 核心企业开户行
     */
    public void setRepayBankName(String repayBankName) {
        this.repayBankName = repayBankName;
    }

    /**
     * 核心企业联行号
     *
     * @return repayAbisno - 核心企业联行号
     */
    public String getRepayAbisno() {
        return repayAbisno;
    }

    /**
     * 核心企业联行号
     *
     * @param repayAbisno 核心企业联行号
     */
    public void setRepayAbisno(String repayAbisno) {
        this.repayAbisno = repayAbisno;
    }

    /**
     * 金融服务费用
     *
     * @return execRate - 金融服务费用
     */
    public String getExecRate() {
        return execRate;
    }

    /**
     * 金融服务费用
     *
     * @param execRate 金融服务费用
     */
    public void setExecRate(String execRate) {
        // Labelled here as a financial service fee, while the same field name on
        // AbcInitEnterpriseInfo is a 0 to 100 ratio. Check the meaning before copying values
        // between the two tables.
        this.execRate = execRate;
    }

    /**
     * 利息
     *
     * @return interest - 利息
     */
    public String getInterest() {
        return interest;
    }

    /**
     * 利息
     *
     * @param interest 利息
     */
    public void setInterest(String interest) {
        this.interest = interest;
    }

    /**
     * 实际费率(占授信额度)
     *
     * @return factFeeRate - 实际费率(占授信额度)
     */
    public String getFactFeeRate() {
        return factFeeRate;
    }

    /**
     * 实际费率(占授信额度)
     *
     * @param factFeeRate 实际费率(占授信额度)
     */
    public void setFactFeeRate(String factFeeRate) {
        this.factFeeRate = factFeeRate;
    }

    /**
     * 实际费用
     *
     * @return factFee - 实际费用
     */
    public String getFactFee() {
        return factFee;
    }

    /**
     * 实际费用
     *
     * @param factFee 实际费用
     */
    public void setFactFee(String factFee) {
        this.factFee = factFee;
    }

    /**
     * 平台使用费比例
     *
     * @return platformRate - 平台使用费比例
     */
    public String getPlatformRate() {
        return platformRate;
    }

    /**
     * 平台使用费比例
     *
     * @param platformRate 平台使用费比例
     */
    public void setPlatformRate(String platformRate) {
        this.platformRate = platformRate;
    }

    /**
     * 平台使用费
     *
     * @return platformFee - 平台使用费
     */
    public String getPlatformFee() {
        return platformFee;
    }

    /**
     * 平台使用费
     *
     * @param platformFee 平台使用费
     */
    public void setPlatformFee(String platformFee) {
        this.platformFee = platformFee;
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
     * 合同号
     *
     * @return contno - 合同号
     */
    public String getContno() {
        return contno;
    }

    /**
     * 合同号
     *
     * @param contno 合同号
     */
    public void setContno(String contno) {
        // contno and relatedCredence both carry the contract-number label but map to separate
        // columns. Setting one never fills the other.
        this.contno = contno;
    }

    /**
     * 票据池编号
     *
     * @return szAr_seq_num - 票据池编号
     */
    public String getSzarSeqNum() {
        // The column name szAr_seq_num is fixed by @TableField, whereas default naming would
        // target szar_seq_num. Renaming the field keeps the mapping, but a column rename must be
        // made in the annotation.
        return szarSeqNum;
    }

    /**
     * 票据池编号
     *
     * @param szarSeqNum 票据池编号
     */
    public void setSzarSeqNum(String szarSeqNum) {
        this.szarSeqNum = szarSeqNum;
    }

    /**
     * 凭证流水号
     *
     * @return jrnNo - 凭证流水号
     */
    public String getJrnNo() {
        return jrnNo;
    }

    /**
     * 凭证流水号
     *
     * @param jrnNo 凭证流水号
     */
    public void setJrnNo(String jrnNo) {
        this.jrnNo = jrnNo;
    }

    /**
     * 借据号
     *
     * @return vchno - 借据号
     */
    public String getVchno() {
        return vchno;
    }

    /**
     * 借据号
     *
     * @param vchno 借据号
     */
    public void setVchno(String vchno) {
        this.vchno = vchno;
    }

    /**
     * 合同号
     *
     * @return relatedCredence - 合同号
     */
    public String getRelatedCredence() {
        return relatedCredence;
    }

    /**
     * 合同号
     *
     * @param relatedCredence 合同号
     */
    public void setRelatedCredence(String relatedCredence) {
        this.relatedCredence = relatedCredence;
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

    /**
     * Instance calls such as updateById, deleteById and selectById take their key from here, so
     * recordId must be set before using them.
     */
    @Override
    protected Serializable pkVal() {
        return this.recordId;
    }

    /**
     * Lists every field as held in memory, including those mapped through CryptTypeHandler. The
     * type handler plays no part in this output.
     */
    @Override
    public String toString() {
        return "AbcLoanApplyLenging{" +
                "recordId=" + recordId +
                ", taxNum=" + taxNum +
                ", productId=" + productId +
                ", busiGroupCode=" + busiGroupCode +
                ", loanApplyNo=" + loanApplyNo +
                ", outApplyNo=" + outApplyNo +
                ", code=" + code +
                ", amount=" + amount +
                ", startDate=" + startDate +
                ", loanEndDate=" + loanEndDate +
                ", repayWay=" + repayWay +
                ", recvAcc=" + recvAcc +
                ", repayAame=" + repayAame +
                ", repayAcc=" + repayAcc +
                ", repayBankName=" + repayBankName +
                ", repayAbisno=" + repayAbisno +
                ", execRate=" + execRate +
                ", interest=" + interest +
                ", factFeeRate=" + factFeeRate +
                ", factFee=" + factFee +
                ", platformRate=" + platformRate +
                ", platformFee=" + platformFee +
                ", msg=" + msg +
                ", contno=" + contno +
                ", szarSeqNum=" + szarSeqNum +
                ", jrnNo=" + jrnNo +
                ", vchno=" + vchno +
                ", relatedCredence=" + relatedCredence +
                ", businessNo=" + businessNo +
                ", sourceCode=" + sourceCode +
                ", createTime=" + createTime +
                ", createBy=" + createBy +
                ", ext=" + ext +
                "}";
    }
}
