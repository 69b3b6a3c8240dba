/*
 * Request holding a CCBRequestHead and an account number, with hand-written getters, setters,
 * equals, hashCode and toString over those two fields. It has the same fields as
 * AccountBalanceInquiryRequest but is a separate class. Because equals checks instanceof
 * BalanceInquiryRequest, an instance never equals an AccountBalanceInquiryRequest, even when the
 * contents are identical.
 */
package com.calnelor.finance.dvas.common.dto.ccb;

import java.io.Serializable;

public class BalanceInquiryRequest implements Serializable {

    /**
     * Fixed serialVersionUID: if it is changed, earlier serialized instances fail to deserialize.
     */
    private static final long serialVersionUID = -1607481498855895299L;

    private CCBRequestHead ccbRequestHead;
    /**
     * Unlike the other request class, this field carries no Swagger annotation.
     */
    private String accNo;

    public CCBRequestHead getCcbRequestHead() {
        return ccbRequestHead;
    }

    public String getAccNo() {
        return accNo;
    }

    public void setCcbRequestHead(CCBRequestHead ccbRequestHead) {
        this.ccbRequestHead = ccbRequestHead;
    }

    public void setAccNo(String accNo) {
        this.accNo = accNo;
    }

    @Override
    public boolean equals(final Object o) {
        if (o == this) return true;
        if (!(o instanceof BalanceInquiryRequest)) return false;
        final BalanceInquiryRequest other = (BalanceInquiryRequest) o;
        // canEqual on the other object keeps equality symmetric if a subclass narrows it.
        if (!other.canEqual((Object) this)) return false;
        final Object this$ccbRequestHead = this.getCcbRequestHead();
        final Object other$ccbRequestHead = other.getCcbRequestHead();
        // The head is compared with CCBRequestHead's own equals; null heads on both sides match.
        if (this$ccbRequestHead == null ? other$ccbRequestHead != null : !this$ccbRequestHead.equals(other$ccbRequestHead))
            return false;
        final Object this$accNo = this.getAccNo();
        final Object other$accNo = other.getAccNo();
        if (this$accNo == null ? other$accNo != null : !this$accNo.equals(other$accNo)) return false;
        return true;
    }

    protected boolean canEqual(final Object other) {
        return other instanceof BalanceInquiryRequest;
    }

    @Override
    public int hashCode() {
        final int PRIME = 59;
        int result = 1;
        final Object $ccbRequestHead = this.getCcbRequestHead();
        result = result * PRIME + ($ccbRequestHead == null ? 43 : $ccbRequestHead.hashCode());
        final Object $accNo = this.getAccNo();
        // With both fields null this yields (1*59+43)*59+43 = 6061.
        result = result * PRIME + ($accNo == null ? 43 : $accNo.hashCode());
        return result;
    }

    @Override
    public String toString() {
        // Embeds the head's own toString output.
        return "BalanceInquiryRequest(ccbRequestHead=" + this.getCcbRequestHead() + ", accNo=" + this.getAccNo() + ")";
    }

}
