/*
 * Holds one claim row for an operations audit response as a mutable bean: Jackson or other code
 * fills it through the no-argument constructor and the setters, and readers use the getters. The
 * equals, hashCode and toString methods all read the fields through the getters, in declaration
 * order. Two instances are equal only when all fifteen fields match, with null matching only null,
 * and equal instances therefore hash alike. The class does no validation or derivation, so every
 * value is exactly what the caller last set.
 */
package com.calnelor.finance.dvas.dto;

import com.fasterxml.jackson.databind.annotation.JsonSerialize;
import com.fasterxml.jackson.databind.ser.std.ToStringSerializer;

import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;
import java.math.BigDecimal;
import java.time.LocalDate;

/**
 * Mutable and not synchronized, so an instance shared between threads needs outside coordination;
 * every field starts null and stays null until its setter is called.
 */
public class OperateAuditRespDto implements Serializable {

    /**
     * Fixed version stamp for Java serialization; keep it unchanged while the field layout stays
     * compatible, or previously serialized bytes will fail to deserialize with an
     * InvalidClassException.
     */
    private static final long serialVersionUID = 5239829080624418048L;

    private Long id;

    @ApiModelProperty(value = "债权id")
    private Long mortgageRecordId;

    @ApiModelProperty(value = "资产编号")
    private String assertNo;

    @ApiModelProperty(value = "结算单号")
    private String settlementNo;

    @ApiModelProperty(value = "资方id")
    private Long fundRecordId;

    @ApiModelProperty(value = "资方名称")
    private String fundName;

    @ApiModelProperty(value = "核心企业id")
    private Long consumerRecordId;

    @ApiModelProperty(value = "核心企业名称")
    private String consumerName;

    /**
     * ToStringSerializer makes Jackson write this id as a JSON string such as
     * "1234567890123456789" rather than a number, so clients that read JSON numbers as doubles
     * keep every digit above 2^53; the other Long ids here are still written as plain numbers.
     */
    @ApiModelProperty(value = "供应商id")
    @JsonSerialize(using = ToStringSerializer.class)
    private Long companyRecordId;

    @ApiModelProperty(value = "供应商名称")
    private String companyName;

    /**
     * Stored as given, with no rounding or scale applied; the scale still matters later because
     * equals and hashCode go through BigDecimal.
     */
    @ApiModelProperty(value = "债权金额")
    private BigDecimal amount;

    @ApiModelProperty(value = "到期付款日")
    private LocalDate payDate;

    @ApiModelProperty(value = "债权起始日")
    private LocalDate mortgageStartDate;

    /**
     * Set independently of statusDesc: setStatus does not refresh the description, so a caller
     * that changes one must change the other, and equals compares both.
     */
    @ApiModelProperty(value = "债权状态")
    private Integer status;

    @ApiModelProperty(value = "债权状态描述")
    private String statusDesc;

    /**
     * Leaves every field null; Jackson and similar bean tools need this no-argument constructor to
     * create the object before calling the setters.
     */
    public OperateAuditRespDto() {
    }

    public Long getId() {
        return this.id;
    }

    public Long getMortgageRecordId() {
        return this.mortgageRecordId;
    }

    public String getAssertNo() {
        return this.assertNo;
    }

    public String getSettlementNo() {
        return this.settlementNo;
    }

    public Long getFundRecordId() {
        return this.fundRecordId;
    }

    public String getFundName() {
        return this.fundName;
    }

    public Long getConsumerRecordId() {
        return this.consumerRecordId;
    }

    public String getConsumerName() {
        return this.consumerName;
    }

    public Long getCompanyRecordId() {
        return this.companyRecordId;
    }

    public String getCompanyName() {
        return this.companyName;
    }

    public BigDecimal getAmount() {
        return this.amount;
    }

    public LocalDate getPayDate() {
        return this.payDate;
    }

    public LocalDate getMortgageStartDate() {
        return this.mortgageStartDate;
    }

    public Integer getStatus() {
        return this.status;
    }

    public String getStatusDesc() {
        return this.statusDesc;
    }

    public void setId(final Long id) {
        this.id = id;
    }

    public void setMortgageRecordId(final Long mortgageRecordId) {
        this.mortgageRecordId = mortgageRecordId;
    }

    public void setAssertNo(final String assertNo) {
        this.assertNo = assertNo;
    }

    public void setSettlementNo(final String settlementNo) {
        this.settlementNo = settlementNo;
    }

    public void setFundRecordId(final Long fundRecordId) {
        this.fundRecordId = fundRecordId;
    }

    public void setFundName(final String fundName) {
        this.fundName = fundName;
    }

    public void setConsumerRecordId(final Long consumerRecordId) {
        this.consumerRecordId = consumerRecordId;
    }

    public void setConsumerName(final String consumerName) {
        this.consumerName = consumerName;
    }

    public void setCompanyRecordId(final Long companyRecordId) {
        this.companyRecordId = companyRecordId;
    }

    public void setCompanyName(final String companyName) {
        this.companyName = companyName;
    }

    public void setAmount(final BigDecimal amount) {
        this.amount = amount;
    }

    public void setPayDate(final LocalDate payDate) {
        this.payDate = payDate;
    }

    public void setMortgageStartDate(final LocalDate mortgageStartDate) {
        this.mortgageStartDate = mortgageStartDate;
    }

    public void setStatus(final Integer status) {
        this.status = status;
    }

    public void setStatusDesc(final String statusDesc) {
        this.statusDesc = statusDesc;
    }

    /**
     * Returns true at once for the same reference and false for null or any non-instance, then
     * compares the fields one by one in declaration order and returns false at the first mismatch,
     * so later getters are not reached.
     */
    public boolean equals(final Object o) {
        if (o == this) {
            return true;
        } else if (!(o instanceof OperateAuditRespDto)) {
            return false;
        } else {
            OperateAuditRespDto other = (OperateAuditRespDto)o;
            // Asking the other object's canEqual keeps the result symmetric if a subclass
            // overrides canEqual to accept only its own type.
            if (!other.canEqual(this)) {
                return false;
            } else {
                // Each labeled block is one null-safe field check: breaking out of the label means
                // the field matched (both null, or equals true), and falling through to the return
                // below means it differed.
                label155: {
                    Object this$id = this.getId();
                    Object other$id = other.getId();
                    if (this$id == null) {
                        if (other$id == null) {
                            break label155;
                        }
                    } else if (this$id.equals(other$id)) {
                        break label155;
                    }

                    return false;
                }

                Object this$mortgageRecordId = this.getMortgageRecordId();
                Object other$mortgageRecordId = other.getMortgageRecordId();
                if (this$mortgageRecordId == null) {
                    if (other$mortgageRecordId != null) {
                        return false;
                    }
                } else if (!this$mortgageRecordId.equals(other$mortgageRecordId)) {
                    return false;
                }

                Object this$assertNo = this.getAssertNo();
                Object other$assertNo = other.getAssertNo();
                if (this$assertNo == null) {
                    if (other$assertNo != null) {
                        return false;
                    }
                } else if (!this$assertNo.equals(other$assertNo)) {
                    return false;
                }

                label134: {
                    Object this$settlementNo = this.getSettlementNo();
                    Object other$settlementNo = other.getSettlementNo();
                    if (this$settlementNo == null) {
                        if (other$settlementNo == null) {
                            break label134;
                        }
                    } else if (this$settlementNo.equals(other$settlementNo)) {
                        break label134;
                    }

                    return false;
                }

                label127: {
                    Object this$fundRecordId = this.getFundRecordId();
                    Object other$fundRecordId = other.getFundRecordId();
                    if (this$fundRecordId == null) {
                        if (other$fundRecordId == null) {
                            break label127;
                        }
                    } else if (this$fundRecordId.equals(other$fundRecordId)) {
                        break label127;
                    }

                    return false;
                }

                label120: {
                    Object this$fundName = this.getFundName();
                    Object other$fundName = other.getFundName();
                    if (this$fundName == null) {
                        if (other$fundName == null) {
                            break label120;
                        }
                    } else if (this$fundName.equals(other$fundName)) {
                        break label120;
                    }

                    return false;
                }

                label113: {
                    Object this$consumerRecordId = this.getConsumerRecordId();
                    Object other$consumerRecordId = other.getConsumerRecordId();
                    if (this$consumerRecordId == null) {
                        if (other$consumerRecordId == null) {
                            break label113;
                        }
                    } else if (this$consumerRecordId.equals(other$consumerRecordId)) {
                        break label113;
                    }

                    return false;
                }

                Object this$consumerName = this.getConsumerName();
                Object other$consumerName = other.getConsumerName();
                if (this$consumerName == null) {
                    if (other$consumerName != null) {
                        return false;
                    }
                } else if (!this$consumerName.equals(other$consumerName)) {
                    return false;
                }

                label99: {
                    Object this$companyRecordId = this.getCompanyRecordId();
                    Object other$companyRecordId = other.getCompanyRecordId();
                    if (this$companyRecordId == null) {
                        if (other$companyRecordId == null) {
                            break label99;
                        }
                    } else if (this$companyRecordId.equals(other$companyRecordId)) {
                        break label99;
                    }

                    return false;
                }

                label92: {
                    Object this$companyName = this.getCompanyName();
                    Object other$companyName = other.getCompanyName();
                    if (this$companyName == null) {
                        if (other$companyName == null) {
                            break label92;
                        }
                    } else if (this$companyName.equals(other$companyName)) {
                        break label92;
                    }

                    return false;
                }

                // BigDecimal.equals counts scale, so an amount of 100.0 and one of 100.00 make two
                // otherwise identical DTOs unequal; compareTo would treat them as the same.
                Object this$amount = this.getAmount();
                Object other$amount = other.getAmount();
                if (this$amount == null) {
                    if (other$amount != null) {
                        return false;
                    }
                } else if (!this$amount.equals(other$amount)) {
                    return false;
                }

                Object this$payDate = this.getPayDate();
                Object other$payDate = other.getPayDate();
                if (this$payDate == null) {
                    if (other$payDate != null) {
                        return false;
                    }
                } else if (!this$payDate.equals(other$payDate)) {
                    return false;
                }

                Object this$mortgageStartDate = this.getMortgageStartDate();
                Object other$mortgageStartDate = other.getMortgageStartDate();
                if (this$mortgageStartDate == null) {
                    if (other$mortgageStartDate != null) {
                        return false;
                    }
                } else if (!this$mortgageStartDate.equals(other$mortgageStartDate)) {
                    return false;
                }

                label71: {
                    Object this$status = this.getStatus();
                    Object other$status = other.getStatus();
                    if (this$status == null) {
                        if (other$status == null) {
                            break label71;
                        }
                    } else if (this$status.equals(other$status)) {
                        break label71;
                    }

                    return false;
                }

                Object this$statusDesc = this.getStatusDesc();
                Object other$statusDesc = other.getStatusDesc();
                if (this$statusDesc == null) {
                    if (other$statusDesc != null) {
                        return false;
                    }
                } else if (!this$statusDesc.equals(other$statusDesc)) {
                    return false;
                }

                return true;
            }
        }
    }

    /**
     * Accepts any OperateAuditRespDto, subclasses included; a subclass that adds fields can
     * override this to refuse plain instances, and equals then fails from both sides.
     */
    protected boolean canEqual(final Object other) {
        return other instanceof OperateAuditRespDto;
    }

    /**
     * Folds the same fifteen fields that equals compares, in the same order, so equal objects
     * always produce the same hash. Int arithmetic wraps silently on overflow, which does not
     * break that consistency.
     */
    public int hashCode() {
        int PRIME = 59;
        // Starts at 1; each field multiplies the running value by 59 and adds the field's hash, or
        // 43 for null. With id null the first step gives 1*59+43 = 102.
        int result = 1;
        Object $id = this.getId();
        result = result * 59 + ($id == null ? 43 : $id.hashCode());
        Object $mortgageRecordId = this.getMortgageRecordId();
        result = result * 59 + ($mortgageRecordId == null ? 43 : $mortgageRecordId.hashCode());
        Object $assertNo = this.getAssertNo();
        result = result * 59 + ($assertNo == null ? 43 : $assertNo.hashCode());
        Object $settlementNo = this.getSettlementNo();
        result = result * 59 + ($settlementNo == null ? 43 : $settlementNo.hashCode());
        Object $fundRecordId = this.getFundRecordId();
        result = result * 59 + ($fundRecordId == null ? 43 : $fundRecordId.hashCode());
        Object $fundName = this.getFundName();
        result = result * 59 + ($fundName == null ? 43 : $fundName.hashCode());
        Object $consumerRecordId = this.getConsumerRecordId();
        result = result * 59 + ($consumerRecordId == null ? 43 : $consumerRecordId.hashCode());
        Object $consumerName = this.getConsumerName();
        result = result * 59 + ($consumerName == null ? 43 : $consumerName.hashCode());
        Object $companyRecordId = this.getCompanyRecordId();
        result = result * 59 + ($companyRecordId == null ? 43 : $companyRecordId.hashCode());
        Object $companyName = this.getCompanyName();
        result = result * 59 + ($companyName == null ? 43 : $companyName.hashCode());
        // Uses BigDecimal.hashCode, which also depends on scale, so 100.0 and 100.00 hash
        // differently, matching how equals treats them.
        Object $amount = this.getAmount();
        result = result * 59 + ($amount == null ? 43 : $amount.hashCode());
        Object $payDate = this.getPayDate();
        result = result * 59 + ($payDate == null ? 43 : $payDate.hashCode());
        Object $mortgageStartDate = this.getMortgageStartDate();
        result = result * 59 + ($mortgageStartDate == null ? 43 : $mortgageStartDate.hashCode());
        Object $status = this.getStatus();
        result = result * 59 + ($status == null ? 43 : $status.hashCode());
        Object $statusDesc = this.getStatusDesc();
        result = result * 59 + ($statusDesc == null ? 43 : $statusDesc.hashCode());
        return result;
    }

    /**
     * Concatenates every field through its getter, so null fields print as "null", dates print in
     * ISO form such as 2024-01-31, and the amount uses BigDecimal.toString, which can show
     * exponent form like 1E+3.
     */
    public String toString() {
        return "OperateAuditRespDto(id=" + this.getId() + ", mortgageRecordId=" + this.getMortgageRecordId() + ", assertNo=" + this.getAssertNo() + ", settlementNo=" + this.getSettlementNo() + ", fundRecordId=" + this.getFundRecordId() + ", fundName=" + this.getFundName() + ", consumerRecordId=" + this.getConsumerRecordId() + ", consumerName=" + this.getConsumerName() + ", companyRecordId=" + this.getCompanyRecordId() + ", companyName=" + this.getCompanyName() + ", amount=" + this.getAmount() + ", payDate=" + this.getPayDate() + ", mortgageStartDate=" + this.getMortgageStartDate() + ", status=" + this.getStatus() + ", statusDesc=" + this.getStatusDesc() + ")";
    }
}
