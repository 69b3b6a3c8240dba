/*
 * Request for an account balance inquiry, holding a CCBRequestHead and the account number to
 * query. Both fields are set through setters and read through getters. equals, hashCode and
 * toString cover both fields, and the head's part of each result comes from CCBRequestHead's own
 * equals, hashCode and toString.
 */
package com.calnelor.finance.dvas.common.dto.ccb;

import io.swagger.annotations.ApiParam;

import java.io.Serializable;

public class AccountBalanceInquiryRequest implements Serializable {

    /**
     * Fixed serialVersionUID: if it is changed, previously serialized instances fail to
     * deserialize with InvalidClassException.
     */
    private static final long serialVersionUID = 5361583099356382001L;

    private CCBRequestHead ccbRequestHead;
    /**
     * The upper-case name ACC_NO appears only in Swagger metadata; the Java property remains
     * accNo.
     */
    @ApiParam(name = "ACC_NO")
    private String accNo;                       // 账号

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
        if (!(o instanceof AccountBalanceInquiryRequest)) return false;
        final AccountBalanceInquiryRequest other = (AccountBalanceInquiryRequest) o;
        // canEqual on the other object keeps the comparison symmetric if a subclass narrows
        // equality.
        if (!other.canEqual((Object) this)) return false;
        final Object this$ccbRequestHead = this.getCcbRequestHead();
        final Object other$ccbRequestHead = other.getCcbRequestHead();
        // Two requests whose heads are distinct objects match only if CCBRequestHead's equals says
        // so.
        if (this$ccbRequestHead == null ? other$ccbRequestHead != null : !this$ccbRequestHead.equals(other$ccbRequestHead))
            return false;
        final Object this$accNo = this.getAccNo();
        final Object other$accNo = other.getAccNo();
        if (this$accNo == null ? other$accNo != null : !this$accNo.equals(other$accNo)) return false;
        return true;
    }

    protected boolean canEqual(final Object other) {
        return other instanceof AccountBalanceInquiryRequest;
    }

    @Override
    public int hashCode() {
        final int PRIME = 59;
        int result = 1;
        final Object $ccbRequestHead = this.getCcbRequestHead();
        // With both fields null the hash is (1*59+43)*59+43 = 6061.
        result = result * PRIME + ($ccbRequestHead == null ? 43 : $ccbRequestHead.hashCode());
        final Object $accNo = this.getAccNo();
        result = result * PRIME + ($accNo == null ? 43 : $accNo.hashCode());
        return result;
    }

    @Override
    public String toString() {
        // The head is rendered with its own toString inside this one.
        return "AccountBalanceInquiryRequest(ccbRequestHead=" + this.getCcbRequestHead() + ", accNo=" + this.getAccNo() + ")";
    }

}
