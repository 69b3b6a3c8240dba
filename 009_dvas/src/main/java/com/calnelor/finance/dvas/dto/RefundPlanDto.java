/*
 * Holds one period of a repayment schedule as a serializable bean: a period number, a numeric
 * status with separate description text, a repayment type, a due date, and five money figures kept
 * as strings. Accessors read and write each property with no checking or conversion. Equality,
 * hashing and the text form all cover the same ten properties in declaration order, treating two
 * nulls as a match.
 */
package com.calnelor.finance.dvas.dto;

import java.io.Serializable;
import java.time.LocalDate;

public class RefundPlanDto implements Serializable {

    /**
     * Fixed UID so that Java serialization does not derive one from the class shape; streams
     * written with a different UID are rejected on read.
     */
    private static final long serialVersionUID = -8986296416191685568L;

    /**
     * A wrapper type, so an unset period stays null; equals and hashCode handle that case
     * explicitly.
     */
    private Long repayPeriod;

    /**
     * Nothing in this class keeps status and statusDescription consistent: each is set on its own,
     * and both take part in equality.
     */
    private Integer status;

    private String repaymentType;

    private String statusDescription;

    /**
     * LocalDate is serializable and compared by value, so two plans due on the same calendar date
     * match regardless of which instance holds the date.
     */
    private LocalDate repayDate;

    /**
     * Amounts are plain strings with no parsing or format check, so any text or null is accepted.
     * Equality compares the text itself, so "100.00" and "100" count as different plans even
     * though the numbers are the same.
     */
    private String repayAmount;

    private String refundAmount;

    private String principal;

    private String interest;

    /**
     * Not derived from the other amounts here; whatever the caller sets is kept as is.
     */
    private String remainRefundAmount;

    public Long getRepayPeriod() {
        return repayPeriod;
    }

    public Integer getStatus() {
        return status;
    }

    public String getRepaymentType() {
        return repaymentType;
    }

    public String getStatusDescription() {
        return statusDescription;
    }

    public LocalDate getRepayDate() {
        return repayDate;
    }

    public String getRepayAmount() {
        return repayAmount;
    }

    public String getRefundAmount() {
        return refundAmount;
    }

    public String getPrincipal() {
        return principal;
    }

    public String getInterest() {
        return interest;
    }

    public String getRemainRefundAmount() {
        return remainRefundAmount;
    }

    public void setRepayPeriod(Long repayPeriod) {
        this.repayPeriod = repayPeriod;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public void setRepaymentType(String repaymentType) {
        this.repaymentType = repaymentType;
    }

    public void setStatusDescription(String statusDescription) {
        this.statusDescription = statusDescription;
    }

    /**
     * Accepts null, which leaves the plan without a due date; equals, hashCode and toString all
     * tolerate that.
     */
    public void setRepayDate(LocalDate repayDate) {
        this.repayDate = repayDate;
    }

    public void setRepayAmount(String repayAmount) {
        this.repayAmount = repayAmount;
    }

    public void setRefundAmount(String refundAmount) {
        this.refundAmount = refundAmount;
    }

    public void setPrincipal(String principal) {
        this.principal = principal;
    }

    public void setInterest(String interest) {
        this.interest = interest;
    }

    public void setRemainRefundAmount(String remainRefundAmount) {
        this.remainRefundAmount = remainRefundAmount;
    }

    /**
     * Walks the ten properties in declaration order. Each labelled block is left by break on a
     * match (both null, or equals returns true); otherwise control falls through to return false,
     * so the first differing property decides the result.
     */
    @Override
    public boolean equals(final Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof RefundPlanDto)) {
            return false;
        }
        final RefundPlanDto other = (RefundPlanDto) o;
        // Asking the other object whether it accepts this one keeps equals symmetric when a
        // subclass narrows canEqual to its own type.
        if (!other.canEqual(this)) {
            return false;
        }
        final Object this$repayPeriod = this.getRepayPeriod();
        final Object other$repayPeriod = other.getRepayPeriod();
        repayPeriodCheck:
        {
            if (this$repayPeriod == null) {
                if (other$repayPeriod == null) {
                    break repayPeriodCheck;
                }
            } else if (this$repayPeriod.equals(other$repayPeriod)) {
                break repayPeriodCheck;
            }
            return false;
        }
        final Object this$status = this.getStatus();
        final Object other$status = other.getStatus();
        statusCheck:
        {
            if (this$status == null) {
                if (other$status == null) {
                    break statusCheck;
                }
            } else if (this$status.equals(other$status)) {
                break statusCheck;
            }
            return false;
        }
        final Object this$repaymentType = this.getRepaymentType();
        final Object other$repaymentType = other.getRepaymentType();
        repaymentTypeCheck:
        {
            if (this$repaymentType == null) {
                if (other$repaymentType == null) {
                    break repaymentTypeCheck;
                }
            } else if (this$repaymentType.equals(other$repaymentType)) {
                break repaymentTypeCheck;
            }
            return false;
        }
        final Object this$statusDescription = this.getStatusDescription();
        final Object other$statusDescription = other.getStatusDescription();
        statusDescriptionCheck:
        {
            if (this$statusDescription == null) {
                if (other$statusDescription == null) {
                    break statusDescriptionCheck;
                }
            } else if (this$statusDescription.equals(other$statusDescription)) {
                break statusDescriptionCheck;
            }
            return false;
        }
        // Uses LocalDate.equals, so only the same year, month and day count as a match.
        final Object this$repayDate = this.getRepayDate();
        final Object other$repayDate = other.getRepayDate();
        repayDateCheck:
        {
            if (this$repayDate == null) {
                if (other$repayDate == null) {
                    break repayDateCheck;
                }
            } else if (this$repayDate.equals(other$repayDate)) {
                break repayDateCheck;
            }
            return false;
        }
        // This and the next four checks compare strings character by character, so formatting
        // differences in amounts (trailing zeros, grouping separators) make two plans unequal.
        final Object this$repayAmount = this.getRepayAmount();
        final Object other$repayAmount = other.getRepayAmount();
        repayAmountCheck:
        {
            if (this$repayAmount == null) {
                if (other$repayAmount == null) {
                    break repayAmountCheck;
                }
            } else if (this$repayAmount.equals(other$repayAmount)) {
                break repayAmountCheck;
            }
            return false;
        }
        final Object this$refundAmount = this.getRefundAmount();
        final Object other$refundAmount = other.getRefundAmount();
        refundAmountCheck:
        {
            if (this$refundAmount == null) {
                if (other$refundAmount == null) {
                    break refundAmountCheck;
                }
            } else if (this$refundAmount.equals(other$refundAmount)) {
                break refundAmountCheck;
            }
            return false;
        }
        final Object this$principal = this.getPrincipal();
        final Object other$principal = other.getPrincipal();
        principalCheck:
        {
            if (this$principal == null) {
                if (other$principal == null) {
                    break principalCheck;
                }
            } else if (this$principal.equals(other$principal)) {
                break principalCheck;
            }
            return false;
        }
        final Object this$interest = this.getInterest();
        final Object other$interest = other.getInterest();
        interestCheck:
        {
            if (this$interest == null) {
                if (other$interest == null) {
                    break interestCheck;
                }
            } else if (this$interest.equals(other$interest)) {
                break interestCheck;
            }
            return false;
        }
        final Object this$remainRefundAmount = this.getRemainRefundAmount();
        final Object other$remainRefundAmount = other.getRemainRefundAmount();
        remainRefundAmountCheck:
        {
            if (this$remainRefundAmount == null) {
                if (other$remainRefundAmount == null) {
                    break remainRefundAmountCheck;
                }
            } else if (this$remainRefundAmount.equals(other$remainRefundAmount)) {
                break remainRefundAmountCheck;
            }
            return false;
        }
        return true;
    }

    /**
     * Overridable hook consulted by equals; the base version accepts any instance of this class or
     * a subclass.
     */
    protected boolean canEqual(final Object other) {
        return other instanceof RefundPlanDto;
    }

    /**
     * Starts at 1 and, for each property in the same order as equals, multiplies by 59 and adds
     * that property's hash, or 43 for null. For example, repayPeriod 1L hashes to 1, giving
     * 1*59+1=60, and a null status then gives 60*59+43=3583. Int overflow in later steps wraps
     * silently. Because it covers exactly the properties equals checks, equal plans always hash
     * alike.
     */
    @Override
    public int hashCode() {
        final int PRIME = 59;
        int result = 1;
        final Object $repayPeriod = this.getRepayPeriod();
        result = result * 59 + (($repayPeriod == null) ? 43 : $repayPeriod.hashCode());
        final Object $status = this.getStatus();
        result = result * 59 + (($status == null) ? 43 : $status.hashCode());
        final Object $repaymentType = this.getRepaymentType();
        result = result * 59 + (($repaymentType == null) ? 43 : $repaymentType.hashCode());
        final Object $statusDescription = this.getStatusDescription();
        result = result * 59 + (($statusDescription == null) ? 43 : $statusDescription.hashCode());
        final Object $repayDate = this.getRepayDate();
        result = result * 59 + (($repayDate == null) ? 43 : $repayDate.hashCode());
        final Object $repayAmount = this.getRepayAmount();
        result = result * 59 + (($repayAmount == null) ? 43 : $repayAmount.hashCode());
        final Object $refundAmount = this.getRefundAmount();
        result = result * 59 + (($refundAmount == null) ? 43 : $refundAmount.hashCode());
        final Object $principal = this.getPrincipal();
        result = result * 59 + (($principal == null) ? 43 : $principal.hashCode());
        final Object $interest = this.getInterest();
        result = result * 59 + (($interest == null) ? 43 : $interest.hashCode());
        final Object $remainRefundAmount = this.getRemainRefundAmount();
        result = result * 59 + (($remainRefundAmount == null) ? 43 : $remainRefundAmount.hashCode());
        return result;
    }

    /**
     * The date prints in LocalDate's ISO yyyy-MM-dd form. Strings print without quotes, so a null
     * amount and the text "null" look the same.
     */
    @Override
    public String toString() {
        return "RefundPlanDto(repayPeriod=" + this.getRepayPeriod() + ", status=" + this.getStatus() + ", repaymentType=" + this.getRepaymentType() + ", statusDescription=" + this.getStatusDescription() + ", repayDate=" + this.getRepayDate() + ", repayAmount=" + this.getRepayAmount() + ", refundAmount=" + this.getRefundAmount() + ", principal=" + this.getPrincipal() + ", interest=" + this.getInterest() + ", remainRefundAmount=" + this.getRemainRefundAmount() + ")";
    }
}
