/*
 * Maps one row of the loan table to a MyBatis-Plus ActiveRecord entity tracking a financing
 * application for a company and tenant under a product. It holds the progress step and status,
 * credit and loan amounts, contract data, repayment terms, the payout bank, validity dates, audit
 * fields and a sync date. Every accessor passes its value through unchanged, so coded Integers
 * such as step, status and contractStatus, and the amount Strings, are never checked or converted
 * here. pkVal hands recordId to the inherited Model methods, and toString prints most fields.
 */
package com.calnelor.finance.dvas.entity;

import com.baomidou.mybatisplus.annotation.IdType;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;
import com.baomidou.mybatisplus.extension.activerecord.Model;

import java.io.Serializable;
import java.math.BigDecimal;
import java.time.LocalDate;
import java.time.LocalDateTime;

/**
 * <p>
 * 借款数据
 * </p>
 *
 */
@TableName("loan")
public class Loan extends Model<Loan> {

	private static final long serialVersionUID = 1L;
	/**
	 * 主键
	 */
	@TableId(value = "record_id", type = IdType.AUTO)
	private Long recordId;

	/**
	 * 主体ID
	 */
	private Long companyRecordId;

	/**
	 * 主体税号
	 */
	private String taxNum;

	/**
	 * 租户ID
	 *
	 */
	private Long tenantRecordId;
	/**
	 * 产品ID
	 */
	private Long productRecordId;

	/**
	 * 产品名称
	 */
	private String productName;


	/**
	 * 融资申请当前进度
	 *   1：资质认证通过
	 *   2：额度申请中
	 *   3：额度审批通过
	 *   4：额度已过期
	 *   5：借款申请中
	 *   6：借款申请通过
	 *   7：借款申请拒绝
	 *   8：签约中
	 *   9：已完成
	 *   10：放款中
	 *   11：已放款
	 *   12：已结清
	 */
	private Integer step;

	/**
	 * 状态
	 *  1：进行中
	 *  8：提交合同/上传合同 失败
	 *  10：借款申请失败
	 *  11：放款失败
	 */
	private Integer status;

	/**
	 * 失败原因
	 */
	private String failCause;

	/**
	 * 合同编号
	 */
	private String contractNo;
	/**
	 * 合同文件地址
	 */
	private String contractDataUrl;

	/**
	 * 借款申请编号
	 */
	private String financeApplyNo;

	/**
	 * 额度申请编号
	 */
	private String creditApplyNo;

	/**
	 * 预计最小额度
	 * 单位元
	 */
	private String preMinCredit;

	/**
	 * 预计最大额度
	 * 单位元
	 */
	private String preMaxCredit;

	/**
	 * 审批额度
	 * 单位元
	 */
	private String auditCredit;

	/**
	 * 申请借款额度
	 * 单位元
	 */
	private String financeAmount;

	/**
	 * 确认额度 = 申请借款额度
	 * 单位元
	 */
	private String applyCredit;

	/**
	 * 邀请码
	 */
	private String invitationCode;

	/**
	 * 借款期限
	 */
	private Integer duration;

	/**
	 * 还款方式
	 */
	private String repaymentType;

	/**
	 * 放款银行卡号
	 */
	private String loanBankAccount;

	/**
	 * 有效开始日期
	 */
	private LocalDate amountStartDate;
	/**
	 * 有效结束日期
	 */
	private LocalDate amountEndDate;

	/**
	 * 创建时间
	 */
	private LocalDateTime createTime;
	/**
	 * 创建人
	 */
	private String createBy;
	/**
	 * 更新时间
	 */
	private LocalDateTime updateTime;
	/**
	 * 更新人
	 */
	private String updateBy;

	/**
	 * 资方扩展自定义数据
	 */
	private String ext;

	/**
	 * 同步日期，年月日
	 */
	private LocalDate syncDate;

	/**
	 * 合同状态, 未签约，客户端签约中，签约中, 已签约, 已失败
	 */
	private Integer contractStatus;

	/**
	 * 借款申请时的执行利率
	 */
	private BigDecimal execRate;

	/**
	 * 放款银行
	 */
	private String loanBankName;

	public Long getRecordId() {
		return recordId;
	}

	public void setRecordId(Long recordId) {
		this.recordId = recordId;
	}

	public Long getCompanyRecordId() {
		return companyRecordId;
	}

	public void setCompanyRecordId(Long companyRecordId) {
		this.companyRecordId = companyRecordId;
	}

	public String getTaxNum() {
		return taxNum;
	}

	public void setTaxNum(String taxNum) {
		this.taxNum = taxNum;
	}

	public Long getTenantRecordId() {
		return tenantRecordId;
	}

	public void setTenantRecordId(Long tenantRecordId) {
		this.tenantRecordId = tenantRecordId;
	}

	public Long getProductRecordId() {
		return productRecordId;
	}

	public void setProductRecordId(Long productRecordId) {
		this.productRecordId = productRecordId;
	}

	public String getProductName() {
		return productName;
	}

	public void setProductName(String productName) {
		this.productName = productName;
	}

	public Integer getStep() {
		return step;
	}

	/**
	 * Step and status are separate codes set independently, and this setter accepts any Integer or
	 * null. Because both are boxed, compare them with equals: == compares object identity and only
	 * happens to work for the small cached values.
	 */
	public void setStep(Integer step) {
		this.step = step;
	}

	public Integer getStatus() {
		return status;
	}

	public void setStatus(Integer status) {
		this.status = status;
	}

	public String getFailCause() {
		return failCause;
	}

	public void setFailCause(String failCause) {
		this.failCause = failCause;
	}

	public String getContractNo() {
		return contractNo;
	}

	public void setContractNo(String contractNo) {
		this.contractNo = contractNo;
	}

	public String getContractDataUrl() {
		return contractDataUrl;
	}

	public void setContractDataUrl(String contractDataUrl) {
		this.contractDataUrl = contractDataUrl;
	}

	public String getFinanceApplyNo() {
		return financeApplyNo;
	}

	public void setFinanceApplyNo(String financeApplyNo) {
		this.financeApplyNo = financeApplyNo;
	}

	public String getCreditApplyNo() {
		return creditApplyNo;
	}

	public void setCreditApplyNo(String creditApplyNo) {
		this.creditApplyNo = creditApplyNo;
	}

	public String getPreMinCredit() {
		return preMinCredit;
	}

	/**
	 * The yuan amounts are kept as text, so parse them, for example with new BigDecimal, before
	 * comparing or adding. Comparing the Strings directly orders them character by character and
	 * places "9000" after "10000".
	 */
	public void setPreMinCredit(String preMinCredit) {
		this.preMinCredit = preMinCredit;
	}

	public String getPreMaxCredit() {
		return preMaxCredit;
	}

	public void setPreMaxCredit(String preMaxCredit) {
		this.preMaxCredit = preMaxCredit;
	}

	public String getAuditCredit() {
		return auditCredit;
	}

	public void setAuditCredit(String auditCredit) {
		this.auditCredit = auditCredit;
	}

	public String getFinanceAmount() {
		return financeAmount;
	}

	public void setFinanceAmount(String financeAmount) {
		this.financeAmount = financeAmount;
	}

	public String getApplyCredit() {
		return applyCredit;
	}

	/**
	 * applyCredit is documented as equal to financeAmount, but the two setters are independent.
	 * Code that changes one must also set the other to keep them equal.
	 */
	public void setApplyCredit(String applyCredit) {
		this.applyCredit = applyCredit;
	}

	public String getInvitationCode() {
		return invitationCode;
	}

	public void setInvitationCode(String invitationCode) {
		this.invitationCode = invitationCode;
	}

	public Integer getDuration() {
		return duration;
	}

	public void setDuration(Integer duration) {
		this.duration = duration;
	}

	public String getRepaymentType() {
		return repaymentType;
	}

	public void setRepaymentType(String repaymentType) {
		this.repaymentType = repaymentType;
	}

	public String getLoanBankAccount() {
		return loanBankAccount;
	}

	public void setLoanBankAccount(String loanBankAccount) {
		this.loanBankAccount = loanBankAccount;
	}

	public LocalDate getAmountStartDate() {
		return amountStartDate;
	}

	/**
	 * Start and end are plain dates with no time part. The class does not check that
	 * amountStartDate is on or before amountEndDate, so range checks, and whether the end day
	 * counts, are up to the callers.
	 */
	public void setAmountStartDate(LocalDate amountStartDate) {
		this.amountStartDate = amountStartDate;
	}

	public LocalDate getAmountEndDate() {
		return amountEndDate;
	}

	public void setAmountEndDate(LocalDate amountEndDate) {
		this.amountEndDate = amountEndDate;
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

	public String getExt() {
		return ext;
	}

	public void setExt(String ext) {
		this.ext = ext;
	}

	public LocalDate getSyncDate() {
		return syncDate;
	}

	/**
	 * Holds only the day, so two syncs on the same day store the same value and cannot be told
	 * apart by this field.
	 */
	public void setSyncDate(LocalDate syncDate) {
		this.syncDate = syncDate;
	}

	public Integer getContractStatus() {
		return contractStatus;
	}

	/**
	 * Stores the Integer only; nothing here maps it to the contract states listed on the field.
	 */
	public void setContractStatus(Integer contractStatus) {
		this.contractStatus = contractStatus;
	}

	public BigDecimal getExecRate() {
		return execRate;
	}

	/**
	 * The rate stays an exact decimal only while the arithmetic stays in BigDecimal. Going through
	 * a double turns 0.1 into 0.1000000000000000055511151231257827, which is what new
	 * BigDecimal(0.1) yields.
	 */
	public void setExecRate(BigDecimal execRate) {
		this.execRate = execRate;
	}

	public String getLoanBankName() {
		return loanBankName;
	}

	public void setLoanBankName(String loanBankName) {
		this.loanBankName = loanBankName;
	}

	/**
	 * ActiveRecord calls such as updateById and deleteById read the key from here, so recordId
	 * must be set before them.
	 */
	@Override
	protected Serializable pkVal() {
		return this.recordId;
	}

	/**
	 * Prints the fields from recordId through contractStatus in declaration order; execRate and
	 * loanBankName are not printed, so add them here if they should appear.
	 */
	@Override
	public String toString() {
		return "Loan{" +
			"recordId=" + recordId +
			", companyRecordId=" + companyRecordId +
			", taxNum=" + taxNum +
			", tenantRecordId=" + tenantRecordId +
			", productRecordId=" + productRecordId +
			", productName=" + productName +
			", step=" + step +
			", status=" + status +
			", failCause=" + failCause +
			", contractNo=" + contractNo +
			", contractDataUrl=" + contractDataUrl +
			", financeApplyNo=" + financeApplyNo +
			", creditApplyNo=" + creditApplyNo +
			", preMinCredit=" + preMinCredit +
			", preMaxCredit=" + preMaxCredit +
			", auditCredit=" + auditCredit +
			", financeAmount=" + financeAmount +
			", applyCredit=" + applyCredit +
			", invitationCode=" + invitationCode +
			", duration=" + duration +
			", repaymentType=" + repaymentType +
			", loanBankAccount=" + loanBankAccount +
			", amountStartDate=" + amountStartDate +
			", amountEndDate=" + amountEndDate +
			", createTime=" + createTime +
			", createBy=" + createBy +
			", updateTime=" + updateTime +
			", updateBy=" + updateBy +
			", ext=" + ext +
			", syncDate=" + syncDate +
			", contractStatus=" + contractStatus +
			"}";
	}
}
