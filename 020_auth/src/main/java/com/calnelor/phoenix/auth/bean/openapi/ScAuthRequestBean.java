/*
 * Stores one request's invoice data as mutable properties: task, customer and tenant identifiers,
 * the invoice's code, number, parties, amounts, rate, cipher text, type and flag values, plus a
 * list of detail lines. The getters for taskId, customerNo, tenantCode, taxPeriod, invoiceCode and
 * invoiceNo, and setTaxPeriod, override members of AuthRequestBean, so code working through that
 * type reads the values held here. Callers fill the bean through setters in any order, and no
 * setter checks its argument. equals, hashCode and toString all walk the same 22 properties in the
 * same order through the getters, so a property added to one should be added to all three.
 */
package com.calnelor.phoenix.auth.bean.openapi;

import java.util.ArrayList;
import java.util.List;

/**
 * equals and hashCode use only the 22 fields declared in this class and do not call the
 * AuthRequestBean versions of those methods.
 */
public class ScAuthRequestBean extends AuthRequestBean {

    /**
     * Boxed, so it may be null; equals treats two nulls as a match, and hashCode adds 43 for null.
     */
    private Long taskId;

    private String xcode;

    private String customerNo;

    private String tenantCode;

    private String taxPeriod;

    private String invoiceCode;

    private String invoiceNo;

    private String taxNo;

    private String purchaserTaxNo;

    private String sellerTaxNo;

    /**
     * Held as text, so two beans match only when the date strings are identical in format as well
     * as in value.
     */
    private String paperDrewDate;

    /**
     * The money and rate fields are strings, so comparison is textual: "13" and "13.00" make two
     * beans unequal even though the numbers agree.
     */
    private String amountWithoutTax;

    private String  taxAmount;

    private String  taxRate;

    private String cipherText;

    private String invoiceType;

    private String machineCode;

    private String twoCodeFlag;

    private String cipherTextQrCode;

    private String sellerName;

    private String purchaserName;

    /**
     * Starts as an empty list, so a freshly built bean can have details added through getDetails
     * without a null check; setDetails may later replace it with any list or with null.
     */
    private List<ScAuthDetailsRequestBean> details = new ArrayList<>();

    /**
     * Overrides the parent's getter, so parent code that calls getTaskId sees this class's field.
     */
    @Override
    public Long getTaskId() {
        return this.taskId;
    }

    public String getXcode() {
        return this.xcode;
    }

    @Override
    public String getCustomerNo() {
        return this.customerNo;
    }

    @Override
    public String getTenantCode() {
        return this.tenantCode;
    }

    @Override
    public String getTaxPeriod() {
        return this.taxPeriod;
    }

    @Override
    public String getInvoiceCode() {
        return this.invoiceCode;
    }

    @Override
    public String getInvoiceNo() {
        return this.invoiceNo;
    }

    public String getTaxNo() {
        return this.taxNo;
    }

    public String getPurchaserTaxNo() {
        return this.purchaserTaxNo;
    }

    public String getSellerTaxNo() {
        return this.sellerTaxNo;
    }

    public String getPaperDrewDate() {
        return this.paperDrewDate;
    }

    public String getAmountWithoutTax() {
        return this.amountWithoutTax;
    }

    public String getTaxAmount() {
        return this.taxAmount;
    }

    public String getTaxRate() {
        return this.taxRate;
    }

    public String getCipherText() {
        return this.cipherText;
    }

    public String getInvoiceType() {
        return this.invoiceType;
    }

    public String getMachineCode() {
        return this.machineCode;
    }

    public String getTwoCodeFlag() {
        return this.twoCodeFlag;
    }

    public String getCipherTextQrCode() {
        return this.cipherTextQrCode;
    }

    public String getSellerName() {
        return this.sellerName;
    }

    public String getPurchaserName() {
        return this.purchaserName;
    }

    /**
     * Returns the stored list itself, so adding to or removing from it changes this bean's details
     * and therefore its equals and hashCode results.
     */
    public List<ScAuthDetailsRequestBean> getDetails() {
        return this.details;
    }

    /**
     * Like every setter here, stores the argument unchecked, null included.
     */
    public void setTaskId(final Long taskId) {
        this.taskId = taskId;
    }

    public void setXcode(final String xcode) {
        this.xcode = xcode;
    }

    public void setCustomerNo(final String customerNo) {
        this.customerNo = customerNo;
    }

    public void setTenantCode(final String tenantCode) {
        this.tenantCode = tenantCode;
    }

    /**
     * Stores into this class's field, which the overriding getTaxPeriod returns; the period text
     * is not validated.
     */
    @Override
    public void setTaxPeriod(final String taxPeriod) {
        this.taxPeriod = taxPeriod;
    }

    public void setInvoiceCode(final String invoiceCode) {
        this.invoiceCode = invoiceCode;
    }

    public void setInvoiceNo(final String invoiceNo) {
        this.invoiceNo = invoiceNo;
    }

    public void setTaxNo(final String taxNo) {
        this.taxNo = taxNo;
    }

    public void setPurchaserTaxNo(final String purchaserTaxNo) {
        this.purchaserTaxNo = purchaserTaxNo;
    }

    public void setSellerTaxNo(final String sellerTaxNo) {
        this.sellerTaxNo = sellerTaxNo;
    }

    public void setPaperDrewDate(final String paperDrewDate) {
        this.paperDrewDate = paperDrewDate;
    }

    public void setAmountWithoutTax(final String amountWithoutTax) {
        this.amountWithoutTax = amountWithoutTax;
    }

    public void setTaxAmount(final String taxAmount) {
        this.taxAmount = taxAmount;
    }

    public void setTaxRate(final String taxRate) {
        this.taxRate = taxRate;
    }

    public void setCipherText(final String cipherText) {
        this.cipherText = cipherText;
    }

    public void setInvoiceType(final String invoiceType) {
        this.invoiceType = invoiceType;
    }

    public void setMachineCode(final String machineCode) {
        this.machineCode = machineCode;
    }

    public void setTwoCodeFlag(final String twoCodeFlag) {
        this.twoCodeFlag = twoCodeFlag;
    }

    public void setCipherTextQrCode(final String cipherTextQrCode) {
        this.cipherTextQrCode = cipherTextQrCode;
    }

    public void setSellerName(final String sellerName) {
        this.sellerName = sellerName;
    }

    public void setPurchaserName(final String purchaserName) {
        this.purchaserName = purchaserName;
    }

    /**
     * Stores the given reference as is. Null is accepted and equals, hashCode and toString all
     * handle it, but getDetails then returns null instead of a list.
     */
    public void setDetails(final List<ScAuthDetailsRequestBean> details) {
        this.details = details;
    }

    /**
     * Compares the 22 properties in declaration order and returns false at the first that differs.
     * A property matches when both sides are null, or when this side's value accepts the other's
     * through its own equals.
     */
    @Override
    public boolean equals(final Object o) {
        // Identity short-circuit: x.equals(x) is true without reading any getter.
        if (o == this) {
            return true;
        } else if (!(o instanceof ScAuthRequestBean)) {
            return false;
        } else {
            ScAuthRequestBean other = (ScAuthRequestBean)o;
            // Asking the other object, not this one, lets a subclass that overrides canEqual
            // refuse to equal a plain ScAuthRequestBean, keeping a.equals(b) and b.equals(a) in
            // step.
            if (!other.canEqual(this)) {
                return false;
            } else {
                // Breaking out of the labeled block means the two values match; falling through
                // reaches the return false at its end.
                taskIdMatches: {
                    Object this$taskId = this.getTaskId();
                    Object other$taskId = other.getTaskId();
                    if (this$taskId == null) {
                        if (other$taskId == null) {
                            break taskIdMatches;
                        }
                    } else if (this$taskId.equals(other$taskId)) {
                        break taskIdMatches;
                    }

                    return false;
                }

                // Same null-safe test written as if/else: a mismatch returns at once, a match goes
                // on to the next property.
                Object this$xcode = this.getXcode();
                Object other$xcode = other.getXcode();
                if (this$xcode == null) {
                    if (other$xcode != null) {
                        return false;
                    }
                } else if (!this$xcode.equals(other$xcode)) {
                    return false;
                }

                // From here on each property uses one of the two forms above; the order follows
                // the field declarations, which hashCode repeats.
                customerNoMatches: {
                    Object this$customerNo = this.getCustomerNo();
                    Object other$customerNo = other.getCustomerNo();
                    if (this$customerNo == null) {
                        if (other$customerNo == null) {
                            break customerNoMatches;
                        }
                    } else if (this$customerNo.equals(other$customerNo)) {
                        break customerNoMatches;
                    }

                    return false;
                }

                tenantCodeMatches: {
                    Object this$tenantCode = this.getTenantCode();
                    Object other$tenantCode = other.getTenantCode();
                    if (this$tenantCode == null) {
                        if (other$tenantCode == null) {
                            break tenantCodeMatches;
                        }
                    } else if (this$tenantCode.equals(other$tenantCode)) {
                        break tenantCodeMatches;
                    }

                    return false;
                }

                Object this$taxPeriod = this.getTaxPeriod();
                Object other$taxPeriod = other.getTaxPeriod();
                if (this$taxPeriod == null) {
                    if (other$taxPeriod != null) {
                        return false;
                    }
                } else if (!this$taxPeriod.equals(other$taxPeriod)) {
                    return false;
                }

                invoiceCodeMatches: {
                    Object this$invoiceCode = this.getInvoiceCode();
                    Object other$invoiceCode = other.getInvoiceCode();
                    if (this$invoiceCode == null) {
                        if (other$invoiceCode == null) {
                            break invoiceCodeMatches;
                        }
                    } else if (this$invoiceCode.equals(other$invoiceCode)) {
                        break invoiceCodeMatches;
                    }

                    return false;
                }

                invoiceNoMatches: {
                    Object this$invoiceNo = this.getInvoiceNo();
                    Object other$invoiceNo = other.getInvoiceNo();
                    if (this$invoiceNo == null) {
                        if (other$invoiceNo == null) {
                            break invoiceNoMatches;
                        }
                    } else if (this$invoiceNo.equals(other$invoiceNo)) {
                        break invoiceNoMatches;
                    }

                    return false;
                }

                taxNoMatches: {
                    Object this$taxNo = this.getTaxNo();
                    Object other$taxNo = other.getTaxNo();
                    if (this$taxNo == null) {
                        if (other$taxNo == null) {
                            break taxNoMatches;
                        }
                    } else if (this$taxNo.equals(other$taxNo)) {
                        break taxNoMatches;
                    }

                    return false;
                }

                Object this$purchaserTaxNo = this.getPurchaserTaxNo();
                Object other$purchaserTaxNo = other.getPurchaserTaxNo();
                if (this$purchaserTaxNo == null) {
                    if (other$purchaserTaxNo != null) {
                        return false;
                    }
                } else if (!this$purchaserTaxNo.equals(other$purchaserTaxNo)) {
                    return false;
                }

                sellerTaxNoMatches: {
                    Object this$sellerTaxNo = this.getSellerTaxNo();
                    Object other$sellerTaxNo = other.getSellerTaxNo();
                    if (this$sellerTaxNo == null) {
                        if (other$sellerTaxNo == null) {
                            break sellerTaxNoMatches;
                        }
                    } else if (this$sellerTaxNo.equals(other$sellerTaxNo)) {
                        break sellerTaxNoMatches;
                    }

                    return false;
                }

                paperDrewDateMatches: {
                    Object this$paperDrewDate = this.getPaperDrewDate();
                    Object other$paperDrewDate = other.getPaperDrewDate();
                    if (this$paperDrewDate == null) {
                        if (other$paperDrewDate == null) {
                            break paperDrewDateMatches;
                        }
                    } else if (this$paperDrewDate.equals(other$paperDrewDate)) {
                        break paperDrewDateMatches;
                    }

                    return false;
                }

                // Amounts compare as strings, so "100.0" and "100.00" do not match.
                Object this$amountWithoutTax = this.getAmountWithoutTax();
                Object other$amountWithoutTax = other.getAmountWithoutTax();
                if (this$amountWithoutTax == null) {
                    if (other$amountWithoutTax != null) {
                        return false;
                    }
                } else if (!this$amountWithoutTax.equals(other$amountWithoutTax)) {
                    return false;
                }

                taxAmountMatches: {
                    Object this$taxAmount = this.getTaxAmount();
                    Object other$taxAmount = other.getTaxAmount();
                    if (this$taxAmount == null) {
                        if (other$taxAmount == null) {
                            break taxAmountMatches;
                        }
                    } else if (this$taxAmount.equals(other$taxAmount)) {
                        break taxAmountMatches;
                    }

                    return false;
                }

                // A rate of "0.13" and one of "0.130" do not match here.
                taxRateMatches: {
                    Object this$taxRate = this.getTaxRate();
                    Object other$taxRate = other.getTaxRate();
                    if (this$taxRate == null) {
                        if (other$taxRate == null) {
                            break taxRateMatches;
                        }
                    } else if (this$taxRate.equals(other$taxRate)) {
                        break taxRateMatches;
                    }

                    return false;
                }

                Object this$cipherText = this.getCipherText();
                Object other$cipherText = other.getCipherText();
                if (this$cipherText == null) {
                    if (other$cipherText != null) {
                        return false;
                    }
                } else if (!this$cipherText.equals(other$cipherText)) {
                    return false;
                }

                Object this$invoiceType = this.getInvoiceType();
                Object other$invoiceType = other.getInvoiceType();
                if (this$invoiceType == null) {
                    if (other$invoiceType != null) {
                        return false;
                    }
                } else if (!this$invoiceType.equals(other$invoiceType)) {
                    return false;
                }

                machineCodeMatches: {
                    Object this$machineCode = this.getMachineCode();
                    Object other$machineCode = other.getMachineCode();
                    if (this$machineCode == null) {
                        if (other$machineCode == null) {
                            break machineCodeMatches;
                        }
                    } else if (this$machineCode.equals(other$machineCode)) {
                        break machineCodeMatches;
                    }

                    return false;
                }

                twoCodeFlagMatches: {
                    Object this$twoCodeFlag = this.getTwoCodeFlag();
                    Object other$twoCodeFlag = other.getTwoCodeFlag();
                    if (this$twoCodeFlag == null) {
                        if (other$twoCodeFlag == null) {
                            break twoCodeFlagMatches;
                        }
                    } else if (this$twoCodeFlag.equals(other$twoCodeFlag)) {
                        break twoCodeFlagMatches;
                    }

                    return false;
                }

                cipherTextQrCodeMatches: {
                    Object this$cipherTextQrCode = this.getCipherTextQrCode();
                    Object other$cipherTextQrCode = other.getCipherTextQrCode();
                    if (this$cipherTextQrCode == null) {
                        if (other$cipherTextQrCode == null) {
                            break cipherTextQrCodeMatches;
                        }
                    } else if (this$cipherTextQrCode.equals(other$cipherTextQrCode)) {
                        break cipherTextQrCodeMatches;
                    }

                    return false;
                }

                Object this$sellerName = this.getSellerName();
                Object other$sellerName = other.getSellerName();
                if (this$sellerName == null) {
                    if (other$sellerName != null) {
                        return false;
                    }
                } else if (!this$sellerName.equals(other$sellerName)) {
                    return false;
                }

                Object this$purchaserName = this.getPurchaserName();
                Object other$purchaserName = other.getPurchaserName();
                if (this$purchaserName == null) {
                    if (other$purchaserName != null) {
                        return false;
                    }
                } else if (!this$purchaserName.equals(other$purchaserName)) {
                    return false;
                }

                // List.equals compares sizes and then each pair of elements in order with the
                // elements' own equals, so the same detail lines in another order make the beans
                // unequal; an empty list equals any other empty list.
                Object this$details = this.getDetails();
                Object other$details = other.getDetails();
                if (this$details == null) {
                    if (other$details != null) {
                        return false;
                    }
                } else if (!this$details.equals(other$details)) {
                    return false;
                }

                // Reached only when every one of the 22 properties matched.
                return true;
            }
        }
    }

    /**
     * Accepts any ScAuthRequestBean, subclasses included; equals calls it on the other object, not
     * on this one.
     */
    @Override
    protected boolean canEqual(final Object other) {
        return other instanceof ScAuthRequestBean;
    }

    /**
     * Folds each of the 22 properties into result in the order equals uses: multiply by 59, then
     * add the property's hash, or 43 for null. Equal beans therefore always get equal hashes. With
     * taskId and xcode null the first steps give 1*59+43 = 102, then 102*59+43 = 6061. Int
     * overflow wraps silently as more fields are added.
     */
    @Override
    public int hashCode() {
        int PRIME = 59;
        int result = 1;
        Object $taskId = this.getTaskId();
        result = result * 59 + ($taskId == null ? 43 : $taskId.hashCode());
        Object $xcode = this.getXcode();
        result = result * 59 + ($xcode == null ? 43 : $xcode.hashCode());
        Object $customerNo = this.getCustomerNo();
        result = result * 59 + ($customerNo == null ? 43 : $customerNo.hashCode());
        Object $tenantCode = this.getTenantCode();
        result = result * 59 + ($tenantCode == null ? 43 : $tenantCode.hashCode());
        Object $taxPeriod = this.getTaxPeriod();
        result = result * 59 + ($taxPeriod == null ? 43 : $taxPeriod.hashCode());
        Object $invoiceCode = this.getInvoiceCode();
        result = result * 59 + ($invoiceCode == null ? 43 : $invoiceCode.hashCode());
        Object $invoiceNo = this.getInvoiceNo();
        result = result * 59 + ($invoiceNo == null ? 43 : $invoiceNo.hashCode());
        Object $taxNo = this.getTaxNo();
        result = result * 59 + ($taxNo == null ? 43 : $taxNo.hashCode());
        Object $purchaserTaxNo = this.getPurchaserTaxNo();
        result = result * 59 + ($purchaserTaxNo == null ? 43 : $purchaserTaxNo.hashCode());
        Object $sellerTaxNo = this.getSellerTaxNo();
        result = result * 59 + ($sellerTaxNo == null ? 43 : $sellerTaxNo.hashCode());
        Object $paperDrewDate = this.getPaperDrewDate();
        result = result * 59 + ($paperDrewDate == null ? 43 : $paperDrewDate.hashCode());
        Object $amountWithoutTax = this.getAmountWithoutTax();
        result = result * 59 + ($amountWithoutTax == null ? 43 : $amountWithoutTax.hashCode());
        Object $taxAmount = this.getTaxAmount();
        result = result * 59 + ($taxAmount == null ? 43 : $taxAmount.hashCode());
        Object $taxRate = this.getTaxRate();
        result = result * 59 + ($taxRate == null ? 43 : $taxRate.hashCode());
        Object $cipherText = this.getCipherText();
        result = result * 59 + ($cipherText == null ? 43 : $cipherText.hashCode());
        Object $invoiceType = this.getInvoiceType();
        result = result * 59 + ($invoiceType == null ? 43 : $invoiceType.hashCode());
        Object $machineCode = this.getMachineCode();
        result = result * 59 + ($machineCode == null ? 43 : $machineCode.hashCode());
        Object $twoCodeFlag = this.getTwoCodeFlag();
        result = result * 59 + ($twoCodeFlag == null ? 43 : $twoCodeFlag.hashCode());
        Object $cipherTextQrCode = this.getCipherTextQrCode();
        result = result * 59 + ($cipherTextQrCode == null ? 43 : $cipherTextQrCode.hashCode());
        Object $sellerName = this.getSellerName();
        result = result * 59 + ($sellerName == null ? 43 : $sellerName.hashCode());
        Object $purchaserName = this.getPurchaserName();
        result = result * 59 + ($purchaserName == null ? 43 : $purchaserName.hashCode());
        Object $details = this.getDetails();
        // An empty details list adds its List hash of 1, not 43, so an empty list and a null list
        // hash differently, just as equals tells them apart.
        result = result * 59 + ($details == null ? 43 : $details.hashCode());
        return result;
    }

    /**
     * Concatenates every property in the equals order. Null values print as "null", and details
     * prints through the list's toString, which shows each detail element's own toString.
     */
    @Override
    public String toString() {
        return "ScAuthRequestBean(taskId=" + this.getTaskId() + ", xcode=" + this.getXcode() + ", customerNo=" + this.getCustomerNo() + ", tenantCode=" + this.getTenantCode() + ", taxPeriod=" + this.getTaxPeriod() + ", invoiceCode=" + this.getInvoiceCode() + ", invoiceNo=" + this.getInvoiceNo() + ", taxNo=" + this.getTaxNo() + ", purchaserTaxNo=" + this.getPurchaserTaxNo() + ", sellerTaxNo=" + this.getSellerTaxNo() + ", paperDrewDate=" + this.getPaperDrewDate() + ", amountWithoutTax=" + this.getAmountWithoutTax() + ", taxAmount=" + this.getTaxAmount() + ", taxRate=" + this.getTaxRate() + ", cipherText=" + this.getCipherText() + ", invoiceType=" + this.getInvoiceType() + ", machineCode=" + this.getMachineCode() + ", twoCodeFlag=" + this.getTwoCodeFlag() + ", cipherTextQrCode=" + this.getCipherTextQrCode() + ", sellerName=" + this.getSellerName() + ", purchaserName=" + this.getPurchaserName() + ", details=" + this.getDetails() + ")";
    }
}
