/*
 * Holds the three values that tie a loan record to a contract: the record id, the contract number
 * and the repayment deposit account number. Only the record id carries a validation constraint.
 * equals, hashCode and toString all read every field through its getter. Two instances are equal
 * when all three values match, and unset values count as equal to each other.
 */
package com.calnelor.finance.dvas.vo;

import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;

import javax.validation.constraints.NotNull;

public class LoanContractInfoVo implements Serializable {


    /**
     * Keeping this value fixed lets instances serialized earlier still deserialize. If it changes,
     * reading those older bytes fails with InvalidClassException.
     */
    private static final long serialVersionUID = 4793461258944955240L;


    @ApiModelProperty(value = "融资id")
    @NotNull(message = "融资id不能为空")
    private Long loanRecordId;

    @ApiModelProperty(value = "合同编号")
    private String contractNo;

    @ApiModelProperty(value = "还款保证金账号")
    private String repaymentAcctNo;


    public Long getLoanRecordId() {
        return loanRecordId;
    }

    public String getContractNo() {
        return contractNo;
    }

    public String getRepaymentAcctNo() {
        return repaymentAcctNo;
    }

    public void setLoanRecordId(Long loanRecordId) {
        this.loanRecordId = loanRecordId;
    }

    public void setContractNo(String contractNo) {
        this.contractNo = contractNo;
    }

    public void setRepaymentAcctNo(String repaymentAcctNo) {
        this.repaymentAcctNo = repaymentAcctNo;
    }

    /**
     * Each field is compared in turn, and two nulls count as a match. The check returns false at
     * the first difference.
     */
    @Override
    public boolean equals(final Object o) {
        if (o == this) return true;
        if (!(o instanceof LoanContractInfoVo)) return false;
        final LoanContractInfoVo other = (LoanContractInfoVo) o;
        // Asking the other object's canEqual keeps the comparison symmetric when a subclass
        // overrides canEqual to refuse plain instances.
        if (!other.canEqual((Object) this)) return false;
        final Object this$loanRecordId = this.getLoanRecordId();
        final Object other$loanRecordId = other.getLoanRecordId();
        if (this$loanRecordId == null ? other$loanRecordId != null : !this$loanRecordId.equals(other$loanRecordId))
            return false;
        final Object this$contractNo = this.getContractNo();
        final Object other$contractNo = other.getContractNo();
        if (this$contractNo == null ? other$contractNo != null : !this$contractNo.equals(other$contractNo))
            return false;
        final Object this$repaymentAcctNo = this.getRepaymentAcctNo();
        final Object other$repaymentAcctNo = other.getRepaymentAcctNo();
        if (this$repaymentAcctNo == null ? other$repaymentAcctNo != null : !this$repaymentAcctNo.equals(other$repaymentAcctNo))
            return false;
        return true;
    }

    /**
     * Subclasses that add state can override this to return false for the base type. That stops
     * them from being equal to a plain instance.
     */
    protected boolean canEqual(final Object other) {
        return other instanceof LoanContractInfoVo;
    }

    @Override
    public int hashCode() {
        // Starting at 1, each field does result = result * 59 + its hash, with 43 used for a null.
        // With all fields null this gives 1*59+43 = 102, then 102*59+43 = 6061, then 6061*59+43 =
        // 357642.
        final int PRIME = 59;
        int result = 1;
        final Object $loanRecordId = this.getLoanRecordId();
        result = result * PRIME + ($loanRecordId == null ? 43 : $loanRecordId.hashCode());
        final Object $contractNo = this.getContractNo();
        result = result * PRIME + ($contractNo == null ? 43 : $contractNo.hashCode());
        final Object $repaymentAcctNo = this.getRepaymentAcctNo();
        result = result * PRIME + ($repaymentAcctNo == null ? 43 : $repaymentAcctNo.hashCode());
        return result;
    }

    @Override
    public String toString() {
        // A null field prints as the word null, so an unset contract number still shows up in
        // logs.
        return "LoanContractInfoVo(loanRecordId=" + this.getLoanRecordId() + ", contractNo=" + this.getContractNo() + ", repaymentAcctNo=" + this.getRepaymentAcctNo() + ")";
    }
}
