/*
 * Carries one invoice record linked to a receivable as a serializable bean, with six properties
 * set and read through plain accessors and Swagger annotations labelling each one for API
 * documentation. Equality, hashing and the text form all walk the same six properties in the same
 * order, so two instances match only when every property matches, with two nulls counting as a
 * match. The amount starts at zero rather than null, and the other five start at null.
 */
package com.calnelor.finance.dvas.dto;

import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * <b>应收账款发票关联关系</b>
 *
 */
public class ReceivableInvoiceResultDto implements Serializable {

    /**
     * Fixed so that Java serialization does not derive the UID from the class shape; a stream
     * written with a different UID fails to deserialize into this class.
     */
    private static final long serialVersionUID = -2526169506010454965L;

    @ApiModelProperty("发票主键")
    private Long id;

    @ApiModelProperty("发票代码")
    private String invoiceCode;

    @ApiModelProperty("发票号码")
    private String invoiceNo;

    @ApiModelProperty("开票时间")
    private String paperDrewDate;

    @ApiModelProperty("校验码")
    private String checkCode;

    /**
     * Starts at zero with scale 0, so a fresh instance returns zero rather than null from
     * getAmountWithTax.
     */
    @ApiModelProperty("总金额")
    private BigDecimal amountWithTax = new BigDecimal("0");


    public Long getId() {
        return id;
    }

    public String getInvoiceCode() {
        return invoiceCode;
    }

    public String getInvoiceNo() {
        return invoiceNo;
    }

    public String getPaperDrewDate() {
        return paperDrewDate;
    }

    public String getCheckCode() {
        return checkCode;
    }

    public BigDecimal getAmountWithTax() {
        return amountWithTax;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setInvoiceCode(String invoiceCode) {
        this.invoiceCode = invoiceCode;
    }

    public void setInvoiceNo(String invoiceNo) {
        this.invoiceNo = invoiceNo;
    }

    public void setPaperDrewDate(String paperDrewDate) {
        this.paperDrewDate = paperDrewDate;
    }

    public void setCheckCode(String checkCode) {
        this.checkCode = checkCode;
    }

    /**
     * Stores the value as given, including null, which replaces the zero default; equals and
     * hashCode both handle a null amount.
     */
    public void setAmountWithTax(BigDecimal amountWithTax) {
        this.amountWithTax = amountWithTax;
    }

    /**
     * Compares the six properties through their getters in declaration order. Each labelled block
     * is left by break when the pair matches (both null, or equals returns true); otherwise
     * control falls through to return false, so the first mismatch ends the check.
     */
    @Override
    public boolean equals(final Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof ReceivableInvoiceResultDto)) {
            return false;
        }
        final ReceivableInvoiceResultDto other = (ReceivableInvoiceResultDto) o;
        // canEqual is called on the other object with this as argument, so a subclass that
        // overrides canEqual to require its own type is refused from both sides, which keeps
        // equals symmetric.
        if (!other.canEqual(this)) {
            return false;
        }
        final Object this$id = this.getId();
        final Object other$id = other.getId();
        idCheck:
        {
            if (this$id == null) {
                if (other$id == null) {
                    break idCheck;
                }
            } else if (this$id.equals(other$id)) {
                break idCheck;
            }
            return false;
        }
        final Object this$invoiceCode = this.getInvoiceCode();
        final Object other$invoiceCode = other.getInvoiceCode();
        invoiceCodeCheck:
        {
            if (this$invoiceCode == null) {
                if (other$invoiceCode == null) {
                    break invoiceCodeCheck;
                }
            } else if (this$invoiceCode.equals(other$invoiceCode)) {
                break invoiceCodeCheck;
            }
            return false;
        }
        final Object this$invoiceNo = this.getInvoiceNo();
        final Object other$invoiceNo = other.getInvoiceNo();
        invoiceNoCheck:
        {
            if (this$invoiceNo == null) {
                if (other$invoiceNo == null) {
                    break invoiceNoCheck;
                }
            } else if (this$invoiceNo.equals(other$invoiceNo)) {
                break invoiceNoCheck;
            }
            return false;
        }
        final Object this$paperDrewDate = this.getPaperDrewDate();
        final Object other$paperDrewDate = other.getPaperDrewDate();
        paperDrewDateCheck:
        {
            if (this$paperDrewDate == null) {
                if (other$paperDrewDate == null) {
                    break paperDrewDateCheck;
                }
            } else if (this$paperDrewDate.equals(other$paperDrewDate)) {
                break paperDrewDateCheck;
            }
            return false;
        }
        final Object this$checkCode = this.getCheckCode();
        final Object other$checkCode = other.getCheckCode();
        checkCodeCheck:
        {
            if (this$checkCode == null) {
                if (other$checkCode == null) {
                    break checkCodeCheck;
                }
            } else if (this$checkCode.equals(other$checkCode)) {
                break checkCodeCheck;
            }
            return false;
        }
        // BigDecimal.equals counts scale, so an amount of 0 (the default) and one set to new
        // BigDecimal("0.00") are not equal here, even though compareTo would call them the same.
        final Object this$amountWithTax = this.getAmountWithTax();
        final Object other$amountWithTax = other.getAmountWithTax();
        amountWithTaxCheck:
        {
            if (this$amountWithTax == null) {
                if (other$amountWithTax == null) {
                    break amountWithTaxCheck;
                }
            } else if (this$amountWithTax.equals(other$amountWithTax)) {
                break amountWithTaxCheck;
            }
            return false;
        }
        return true;
    }

    /**
     * Overridable hook used by equals; the base version accepts any instance of this class or a
     * subclass.
     */
    protected boolean canEqual(final Object other) {
        return other instanceof ReceivableInvoiceResultDto;
    }

    /**
     * Starts at 1 and, for each property in the same order as equals, multiplies the running value
     * by 59 and adds the property's hash, or 43 for null. With a null id the first step gives
     * 1*59+43=102, and a null invoiceCode then gives 102*59+43=6061. Int overflow in later steps
     * wraps silently, which is harmless for hashing. Equal objects therefore hash alike.
     */
    @Override
    public int hashCode() {
        final int PRIME = 59;
        int result = 1;
        final Object $id = this.getId();
        result = result * 59 + (($id == null) ? 43 : $id.hashCode());
        final Object $invoiceCode = this.getInvoiceCode();
        result = result * 59 + (($invoiceCode == null) ? 43 : $invoiceCode.hashCode());
        final Object $invoiceNo = this.getInvoiceNo();
        result = result * 59 + (($invoiceNo == null) ? 43 : $invoiceNo.hashCode());
        final Object $paperDrewDate = this.getPaperDrewDate();
        result = result * 59 + (($paperDrewDate == null) ? 43 : $paperDrewDate.hashCode());
        final Object $checkCode = this.getCheckCode();
        result = result * 59 + (($checkCode == null) ? 43 : $checkCode.hashCode());
        final Object $amountWithTax = this.getAmountWithTax();
        result = result * 59 + (($amountWithTax == null) ? 43 : $amountWithTax.hashCode());
        return result;
    }

    /**
     * Strings are concatenated without quotes, so a null property and the text "null" print
     * identically.
     */
    @Override
    public String toString() {
        return "ReceivableInvoiceResultDto(id=" + this.getId() + ", invoiceCode=" + this.getInvoiceCode() + ", invoiceNo=" + this.getInvoiceNo() + ", paperDrewDate=" + this.getPaperDrewDate() + ", checkCode=" + this.getCheckCode() + ", amountWithTax=" + this.getAmountWithTax() + ")";
    }
}
