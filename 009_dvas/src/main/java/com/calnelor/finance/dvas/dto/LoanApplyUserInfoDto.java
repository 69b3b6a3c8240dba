/*
 * Carries the contact data of a financing application as a mutable holder: one beneficiary-info
 * object, a list of applicant-contact DTOs and four Integer codes. Values go in and out through
 * plain accessors with no checks. The equals, hashCode and toString methods all read the six
 * fields through their getters in declaration order. Two instances therefore match only when every
 * field matches.
 */
package com.calnelor.finance.dvas.dto;

import io.swagger.annotations.ApiModelProperty;

import java.util.List;

/**
 * 借款申请联系人信息
 *
 **/
public class LoanApplyUserInfoDto {
    /**
     * The Swagger annotations only describe fields in generated API docs; nothing in this class
     * checks values against the codes their descriptions list.
     */
    @ApiModelProperty("收益所有人信息")
    private LoanReceiptorInfoDto loanReceiptorInfoDto;
    @ApiModelProperty("融资签约申请联系人信息表")
    private List<LoanApplyUserDto> loanApplyUserDto;
    /**
     * Status is a boxed Integer, so it may be null, which differs from every code; equals treats
     * two nulls as equal.
     */
    @ApiModelProperty("审核状态-1:待推送 2:待审核 3：审核通过 4：审核失败")
    private Integer status;
    /**
     * The fields transactType, financeType and receiptorType have no private modifier, so other
     * classes in this package can write them directly, bypassing the setters.
     */
    @ApiModelProperty("办理类型")
    Integer transactType;
    @ApiModelProperty("财务主管类型0:待初始化  1:法人兼任 2：经办人兼任")
    Integer financeType;
    @ApiModelProperty("受益人类型 0:待初始化 1:法人兼任  2：经办人兼任  3：其他")
    Integer receiptorType;

    public LoanReceiptorInfoDto getLoanReceiptorInfoDto() {
        return this.loanReceiptorInfoDto;
    }

    public List<LoanApplyUserDto> getLoanApplyUserDto() {
        return this.loanApplyUserDto;
    }

    public Integer getStatus() {
        return this.status;
    }

    public Integer getTransactType() {
        return this.transactType;
    }

    public Integer getFinanceType() {
        return this.financeType;
    }

    public Integer getReceiptorType() {
        return this.receiptorType;
    }

    public void setLoanReceiptorInfoDto(final LoanReceiptorInfoDto loanReceiptorInfoDto) {
        this.loanReceiptorInfoDto = loanReceiptorInfoDto;
    }

    /**
     * Stores the caller's list reference as given, so later changes to that list also change what
     * equals, hashCode and toString see.
     */
    public void setLoanApplyUserDto(final List<LoanApplyUserDto> loanApplyUserDto) {
        this.loanApplyUserDto = loanApplyUserDto;
    }

    public void setStatus(final Integer status) {
        this.status = status;
    }

    public void setTransactType(final Integer transactType) {
        this.transactType = transactType;
    }

    public void setFinanceType(final Integer financeType) {
        this.financeType = financeType;
    }

    public void setReceiptorType(final Integer receiptorType) {
        this.receiptorType = receiptorType;
    }

    @Override
    public boolean equals(final Object o) {
        if (o == this) return true;
        if (!(o instanceof LoanApplyUserInfoDto)) return false;
        final LoanApplyUserInfoDto other = (LoanApplyUserInfoDto) o;
        // A subclass that overrides canEqual can refuse equality here, which keeps equals
        // symmetric when only one side is that subclass.
        if (!other.canEqual((Object) this)) return false;
        final Object this$loanReceiptorInfoDto = this.getLoanReceiptorInfoDto();
        final Object other$loanReceiptorInfoDto = other.getLoanReceiptorInfoDto();
        if (this$loanReceiptorInfoDto == null ? other$loanReceiptorInfoDto != null : !this$loanReceiptorInfoDto.equals(other$loanReceiptorInfoDto))
            return false;
        final Object this$loanApplyUserDto = this.getLoanApplyUserDto();
        final Object other$loanApplyUserDto = other.getLoanApplyUserDto();
        // The list comparison delegates to the list's own equals, which for java.util.List
        // compares element by element and depends on order.
        if (this$loanApplyUserDto == null ? other$loanApplyUserDto != null : !this$loanApplyUserDto.equals(other$loanApplyUserDto))
            return false;
        final Object this$status = this.getStatus();
        final Object other$status = other.getStatus();
        if (this$status == null ? other$status != null : !this$status.equals(other$status)) return false;
        final Object this$transactType = this.getTransactType();
        final Object other$transactType = other.getTransactType();
        if (this$transactType == null ? other$transactType != null : !this$transactType.equals(other$transactType))
            return false;
        final Object this$financeType = this.getFinanceType();
        final Object other$financeType = other.getFinanceType();
        if (this$financeType == null ? other$financeType != null : !this$financeType.equals(other$financeType))
            return false;
        final Object this$receiptorType = this.getReceiptorType();
        final Object other$receiptorType = other.getReceiptorType();
        if (this$receiptorType == null ? other$receiptorType != null : !this$receiptorType.equals(other$receiptorType))
            return false;
        return true;
    }

    protected boolean canEqual(final Object other) {
        return other instanceof LoanApplyUserInfoDto;
    }

    @Override
    public int hashCode() {
        // Each step multiplies the running result by 59 and adds the field's hash, or 43 for null;
        // int overflow simply wraps. With all six fields null the result goes 1, 102, 6061,
        // 357642, 21100921, 1244954382, and the last step wraps to 437864549.
        final int PRIME = 59;
        int result = 1;
        final Object $loanReceiptorInfoDto = this.getLoanReceiptorInfoDto();
        result = result * PRIME + ($loanReceiptorInfoDto == null ? 43 : $loanReceiptorInfoDto.hashCode());
        final Object $loanApplyUserDto = this.getLoanApplyUserDto();
        result = result * PRIME + ($loanApplyUserDto == null ? 43 : $loanApplyUserDto.hashCode());
        final Object $status = this.getStatus();
        result = result * PRIME + ($status == null ? 43 : $status.hashCode());
        final Object $transactType = this.getTransactType();
        result = result * PRIME + ($transactType == null ? 43 : $transactType.hashCode());
        final Object $financeType = this.getFinanceType();
        result = result * PRIME + ($financeType == null ? 43 : $financeType.hashCode());
        final Object $receiptorType = this.getReceiptorType();
        result = result * PRIME + ($receiptorType == null ? 43 : $receiptorType.hashCode());
        return result;
    }

    @Override
    public String toString() {
        // Null fields print as "null", while the nested object and the list print through their
        // own toString.
        return "LoanApplyUserInfoDto(loanReceiptorInfoDto=" + this.getLoanReceiptorInfoDto() + ", loanApplyUserDto=" + this.getLoanApplyUserDto() + ", status=" + this.getStatus() + ", transactType=" + this.getTransactType() + ", financeType=" + this.getFinanceType() + ", receiptorType=" + this.getReceiptorType() + ")";
    }
}
