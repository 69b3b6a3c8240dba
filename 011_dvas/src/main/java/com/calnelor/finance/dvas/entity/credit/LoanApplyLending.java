/*
 * Holds one row of the loan_apply_lending table as a MyBatis-Plus active-record entity: each
 * private field maps to a column, the getters and setters give plain access, and pkVal hands
 * recordId to the inherited Model methods that find, update or delete a row by key. Amounts,
 * rates, fees, dates and the lending status are all stored as text, so this class does no numeric,
 * date or range checking. Five fields name their column explicitly with @TableField, and the rest
 * follow the mapper's naming rules. toString prints most columns but leaves out the company,
 * product and applicant details.
 */
package com.calnelor.finance.dvas.entity.credit;

import com.baomidou.mybatisplus.annotation.IdType;
import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;
import com.baomidou.mybatisplus.extension.activerecord.Model;

import java.io.Serializable;
import java.time.LocalDateTime;

/**
 * <p>
 * 借据信息
 * </p>
 *
 */
@TableName("loan_apply_lending")
public class LoanApplyLending extends Model<LoanApplyLending> {

    /**
     * Fixed at 1 so Java serialization of this Serializable model does not derive a version from
     * the class layout, and adding or removing fields leaves it unchanged.
     */
    private static final long serialVersionUID = 1L;

    /**
     * IdType.AUTO leaves key generation to the database's auto-increment, so a new object carries
     * a null recordId until an insert writes the generated key back into it.
     */
    @TableId(value = "record_id", type = IdType.AUTO)
    private Long recordId;

    /**
     * 纳税人识别号
     */
    private String taxNum;

    /**
     * 公司名称
     */
    private String companyName;

    /**
     * 信用单编号
     */
    private String creditNo;

    /**
     * 产品编码
     */
    private String productCode;  

    /**
     * 产品名称
     */
    private String  productName;

    /**
     * 信用分类(1：融资信用；  2：授信信用)
     */
    private String  creditType;

    /**
     * 申请人姓名
     */
    private String  proposerName;

    /**
     * 申请人手机号
     */
    private String  proposerPhone;

    /**
     * 申请人证件类型
     */
    private String  cardType;

    /**
     * 申请人证件号码
     */
    private String  cardNo;

    /**
     * 申请原由
     */
    private String  reason;

    /**
     * 授信机构编号
     */
    private String   busiGroupCode;

    /**
     * 授信申请号
     */
    @TableField("loan_Apply_No")
    private String loanApplyNo;

    /**
     * 系统授信申请号
     */
    @TableField("out_Apply_No")
    private String outApplyNo;

    /**
     * 状态 0 失败 1成功
     */
    private String lendingStatus;

    /**
     * 放款金额
     */
    private String  amount;

    /**
     * 放款起始日
     */
    private String startDate;

    /**
     * 放款到期日
     */
    private String loanEndDate;

    /**
     * 到期还款方式
     */
    private String   repayWay;

    /**
     * 收款账号
     */
    private String  recvAcc;

    /**
     * 还款账户名
     */
    private String   repayAame;

    /**
     * 还款账户
     */
    private String repayAcc;

    /**
     * 还款账户行名
     */
    private String   repayBankName;

    /**
     * 还款账户联行行号
     */
    @TableField("repay_ABISNo")
    private String      repayAbisno;

    /**
     * 借据利率
     */
    private String  execRate;

    /**
     * 利息
     */
    private String   interest;

    /**
     * 实际手续费率
     */
    private String    factFeeRate;

    /**
     * 实际手续费
     */
    private String    factFee;

    /**
     * 平台费率
     */
    private String platformRate;

    /**
     * 平台费
     */
    private String platformFee;

    /**
     * 信息描述
     */
    private String    msg;

    /**
     * 放款外部流水号
     */
    private String      contno;

    /**
     * 收款授权凭证号
     */
    @TableField("szAr_seq_num")
    private String    szarSeqNum;

    /**
     * 核心流水号
     */
    private String jrnNo;

    /**
     * 凭证号
     */
    private String vchno;

    /**
     * 关联信用凭证号
     */
    private String relatedCredence;

    /**
     * 贸易合同号
     */
    private String businessNo;

    /**
     * 来源 （接口来源，默认）
     */
    private String sourceCode;

    /**
     * 创建时间
     */
    private LocalDateTime createTime;

    /**
     * 创建人
     */
    private String createBy;


    /**
     * Null before insert; the inherited by-id Model calls read this value through pkVal, so it
     * must be set for them to reach a row.
     */
    public Long getRecordId() {
        return recordId;
    }

    public void setRecordId(Long recordId) {
        this.recordId = recordId;
    }

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public String getTaxNum() {
        return taxNum;
    }

    public void setTaxNum(String taxNum) {
        this.taxNum = taxNum;
    }

    public String getCreditNo() {
        return creditNo;
    }

    public void setCreditNo(String creditNo) {
        this.creditNo = creditNo;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    /**
     * Returns the raw code as text, so callers test it with equals against "1" or "2" rather than
     * as a number.
     */
    public String getCreditType() {
        return creditType;
    }

    public void setCreditType(String creditType) {
        this.creditType = creditType;
    }

    public String getProposerName() {
        return proposerName;
    }

    public void setProposerName(String proposerName) {
        this.proposerName = proposerName;
    }

    public String getProposerPhone() {
        return proposerPhone;
    }

    public void setProposerPhone(String proposerPhone) {
        this.proposerPhone = proposerPhone;
    }

    public String getCardType() {
        return cardType;
    }

    public void setCardType(String cardType) {
        this.cardType = cardType;
    }

    /**
     * cardNo is one of the eight applicant and company fields that toString does not print.
     */
    public String getCardNo() {
        return cardNo;
    }

    public void setCardNo(String cardNo) {
        this.cardNo = cardNo;
    }

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public String getProductCode() {
        return productCode;
    }

    public void setProductCode(String productCode) {
        this.productCode = productCode;
    }

    public String getBusiGroupCode() {
        return busiGroupCode;
    }

    public void setBusiGroupCode(String busiGroupCode) {
        this.busiGroupCode = busiGroupCode;
    }

    public String getLoanApplyNo() {
        return loanApplyNo;
    }

    public void setLoanApplyNo(String loanApplyNo) {
        this.loanApplyNo = loanApplyNo;
    }

    public String getOutApplyNo() {
        return outApplyNo;
    }

    public void setOutApplyNo(String outApplyNo) {
        this.outApplyNo = outApplyNo;
    }

    /**
     * The status is a String, not a boolean or int, so a check against 1 must be written as
     * "1".equals(status); a null value matches neither code.
     */
    public String getLendingStatus() {
        return lendingStatus;
    }

    public void setLendingStatus(String lendingStatus) {
        this.lendingStatus = lendingStatus;
    }

    /**
     * The amount is kept as text with no format enforced here, so any sum, comparison or rounding
     * needs it parsed first, for example with BigDecimal. A null or empty value would make that
     * parse fail.
     */
    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    /**
     * Start and end dates are plain strings, so their format is set by whoever calls the setter.
     * Comparing them as strings gives date order only when every value uses the same zero-padded
     * year-first layout.
     */
    public String getStartDate() {
        return startDate;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public String getLoanEndDate() {
        return loanEndDate;
    }

    public void setLoanEndDate(String loanEndDate) {
        this.loanEndDate = loanEndDate;
    }

    public String getRepayWay() {
        return repayWay;
    }

    public void setRepayWay(String repayWay) {
        this.repayWay = repayWay;
    }

    public String getRecvAcc() {
        return recvAcc;
    }

    public void setRecvAcc(String recvAcc) {
        this.recvAcc = recvAcc;
    }

    public String getRepayAame() {
        return repayAame;
    }

    public void setRepayAame(String repayAame) {
        this.repayAame = repayAame;
    }

    public String getRepayAcc() {
        return repayAcc;
    }

    public void setRepayAcc(String repayAcc) {
        this.repayAcc = repayAcc;
    }

    public String getRepayBankName() {
        return repayBankName;
    }

    public void setRepayBankName(String repayBankName) {
        this.repayBankName = repayBankName;
    }

    public String getRepayAbisno() {
        return repayAbisno;
    }

    public void setRepayAbisno(String repayAbisno) {
        this.repayAbisno = repayAbisno;
    }

    /**
     * Rates and fees below are text like amount. Nothing here ties interest or factFee to
     * execRate, factFeeRate and amount, so each value is stored exactly as it was set.
     */
    public String getExecRate() {
        return execRate;
    }

    public void setExecRate(String execRate) {
        this.execRate = execRate;
    }

    public String getInterest() {
        return interest;
    }

    public void setInterest(String interest) {
        this.interest = interest;
    }

    public String getFactFeeRate() {
        return factFeeRate;
    }

    public void setFactFeeRate(String factFeeRate) {
        this.factFeeRate = factFeeRate;
    }

    public String getFactFee() {
        return factFee;
    }

    public void setFactFee(String factFee) {
        this.factFee = factFee;
    }

    public String getPlatformRate() {
        return platformRate;
    }

    public void setPlatformRate(String platformRate) {
        this.platformRate = platformRate;
    }

    public String getPlatformFee() {
        return platformFee;
    }

    public void setPlatformFee(String platformFee) {
        this.platformFee = platformFee;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getContno() {
        return contno;
    }

    public void setContno(String contno) {
        this.contno = contno;
    }

    public String getSzarSeqNum() {
        return szarSeqNum;
    }

    public void setSzarSeqNum(String szarSeqNum) {
        this.szarSeqNum = szarSeqNum;
    }

    public String getJrnNo() {
        return jrnNo;
    }

    public void setJrnNo(String jrnNo) {
        this.jrnNo = jrnNo;
    }

    public String getVchno() {
        return vchno;
    }

    public void setVchno(String vchno) {
        this.vchno = vchno;
    }

    public String getRelatedCredence() {
        return relatedCredence;
    }

    public void setRelatedCredence(String relatedCredence) {
        this.relatedCredence = relatedCredence;
    }

    public String getBusinessNo() {
        return businessNo;
    }

    public void setBusinessNo(String businessNo) {
        this.businessNo = businessNo;
    }

    public String getSourceCode() {
        return sourceCode;
    }

    public void setSourceCode(String sourceCode) {
        this.sourceCode = sourceCode;
    }

    /**
     * This is the only field typed as a date-time; the lending dates above stay strings. No fill
     * strategy is declared on it, so it is stored only when a caller sets it.
     */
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

    @Override
    protected Serializable pkVal() {
        return this.recordId;
    }

    @Override
    public String toString() {
        // String concatenation prints "null" for unset fields. companyName, productName,
        // creditType, proposerName, proposerPhone, cardType, cardNo and reason are not included.
        return "LoanApplyLending{" +
        "recordId=" + recordId +
        ", taxNum=" + taxNum +
        ", creditNo=" + creditNo +
        ", productCode=" + productCode +
        ", busiGroupCode=" + busiGroupCode +
        ", loanApplyNo=" + loanApplyNo +
        ", outApplyNo=" + outApplyNo +
        ", lendingStatus=" + lendingStatus +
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
        "}";
    }
}
