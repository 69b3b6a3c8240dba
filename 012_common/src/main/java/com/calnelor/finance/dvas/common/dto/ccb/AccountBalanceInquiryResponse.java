/*
 * Response to an account balance inquiry: a CCBResponseBase plus the account number, balance,
 * available balance, interest, interest rate, account status, and paired reserved-name,
 * reserved-content and remark fields. Every value except the base is a String, so amounts and
 * rates enter and leave as text with no parsing here. Each field carries an upper-case @ApiParam
 * name and an @ApiModelProperty label for Swagger; the class itself does no mapping between those
 * names and the fields. equals, hashCode and toString all cover the same thirteen fields in
 * declaration order.
 */
package com.calnelor.finance.dvas.common.dto.ccb;

import io.swagger.annotations.ApiModelProperty;
import io.swagger.annotations.ApiParam;

import java.io.Serializable;

public class AccountBalanceInquiryResponse implements Serializable {

    /**
     * Fixed serialVersionUID: if it is changed, previously serialized responses fail to
     * deserialize with InvalidClassException.
     */
    private static final long serialVersionUID = 4912909546380297855L;

    /**
     * In equals and hashCode this field is compared with CCBResponseBase's own equals and
     * hashCode, which are defined by that type.
     */
    private CCBResponseBase ccbResponseBase;
    @ApiParam(name = "ACC_NO")
    @ApiModelProperty(value = "账号")
    private String accNo;       // 账号
    /**
     * balance and balance1 are separate text values; nothing here checks that one is consistent
     * with the other or that either is numeric.
     */
    @ApiParam(name = "BALANCE")
    @ApiModelProperty(value = "余额")
    private String balance;     // 余额
    @ApiParam(name = "BALANCE1")
    @ApiModelProperty(value = "可用余额")
    private String balance1;    // 可用余额
    @ApiParam(name = "INTEREST")
    @ApiModelProperty(value = "账户利息")
    private String interest;    // 账户利息
    /**
     * The rate is kept as text with no scale or unit enforced, so "3.5" and "3.50" make two
     * responses unequal.
     */
    @ApiParam(name = "INTEREST_RATE")
    @ApiModelProperty(value = "账户利率")
    private String interestRate;// 账户利率
    @ApiParam(name = "ACC_STATUS")
    @ApiModelProperty(value = "账户状态")
    private String accStatus;   // 账户状态
    /**
     * The reserved names and the reserved contents resv1/resv2 are independent fields; nothing in
     * this class ties a name to its content.
     */
    @ApiParam(name = "RESV_NAME1")
    @ApiModelProperty(value = "自定义名称1")
    private String resvName1;   // 自定义名称1
    @ApiParam(name = "RESV_NAME2")
    @ApiModelProperty(value = "自定义名称2")
    private String resvName2;   // 自定义名称2
    /**
     * The order of the two annotations has no effect; this field is documented the same way as its
     * neighbours.
     */
    @ApiModelProperty(value = "自定义内容1")
    @ApiParam(name = "RESV1")
    private String resv1;       // 自定义内容1
    @ApiParam(name = "RESV2")
    @ApiModelProperty(value = "自定义内容2")
    private String resv2;       // 自定义内容2
    @ApiParam(name = "REM1")
    @ApiModelProperty(value = "备注1")
    private String rem1;        // 备注1
    @ApiParam(name = "REM2")
    @ApiModelProperty(value = "备注2")
    private String rem2;   // 备注2

    /**
     * equals, hashCode and toString read fields through these getters, so overriding a getter in a
     * subclass changes all three.
     */
    public CCBResponseBase getCcbResponseBase() {
        return ccbResponseBase;
    }

    public String getAccNo() {
        return accNo;
    }

    public String getBalance() {
        return balance;
    }

    public String getBalance1() {
        return balance1;
    }

    public String getInterest() {
        return interest;
    }

    public String getInterestRate() {
        return interestRate;
    }

    public String getAccStatus() {
        return accStatus;
    }

    public String getResvName1() {
        return resvName1;
    }

    public String getResvName2() {
        return resvName2;
    }

    public String getResv1() {
        return resv1;
    }

    public String getResv2() {
        return resv2;
    }

    public String getRem1() {
        return rem1;
    }

    public String getRem2() {
        return rem2;
    }

    /**
     * Setters accept null and any text. Changing a field after the object is stored in a
     * hash-based collection changes its hashCode and strands the entry.
     */
    public void setCcbResponseBase(CCBResponseBase ccbResponseBase) {
        this.ccbResponseBase = ccbResponseBase;
    }

    public void setAccNo(String accNo) {
        this.accNo = accNo;
    }

    public void setBalance(String balance) {
        this.balance = balance;
    }

    public void setBalance1(String balance1) {
        this.balance1 = balance1;
    }

    public void setInterest(String interest) {
        this.interest = interest;
    }

    public void setInterestRate(String interestRate) {
        this.interestRate = interestRate;
    }

    public void setAccStatus(String accStatus) {
        this.accStatus = accStatus;
    }

    public void setResvName1(String resvName1) {
        this.resvName1 = resvName1;
    }

    public void setResvName2(String resvName2) {
        this.resvName2 = resvName2;
    }

    public void setResv1(String resv1) {
        this.resv1 = resv1;
    }

    public void setResv2(String resv2) {
        this.resv2 = resv2;
    }

    public void setRem1(String rem1) {
        this.rem1 = rem1;
    }

    public void setRem2(String rem2) {
        this.rem2 = rem2;
    }

    @Override
    public boolean equals(final Object o) {
        // Identity shortcut before any field is compared.
        if (o == this) return true;
        // Rejects null and unrelated types before the cast.
        if (!(o instanceof AccountBalanceInquiryResponse)) return false;
        final AccountBalanceInquiryResponse other = (AccountBalanceInquiryResponse) o;
        // canEqual on the other side keeps equality symmetric if a subclass overrides it.
        if (!other.canEqual((Object) this)) return false;
        final Object this$ccbResponseBase = this.getCcbResponseBase();
        final Object other$ccbResponseBase = other.getCcbResponseBase();
        // Null-safe pattern used for every field: two nulls match, null against non-null fails,
        // otherwise equals decides.
        if (this$ccbResponseBase == null ? other$ccbResponseBase != null : !this$ccbResponseBase.equals(other$ccbResponseBase))
            return false;
        final Object this$accNo = this.getAccNo();
        final Object other$accNo = other.getAccNo();
        if (this$accNo == null ? other$accNo != null : !this$accNo.equals(other$accNo)) return false;
        final Object this$balance = this.getBalance();
        final Object other$balance = other.getBalance();
        if (this$balance == null ? other$balance != null : !this$balance.equals(other$balance)) return false;
        final Object this$balance1 = this.getBalance1();
        final Object other$balance1 = other.getBalance1();
        if (this$balance1 == null ? other$balance1 != null : !this$balance1.equals(other$balance1)) return false;
        final Object this$interest = this.getInterest();
        final Object other$interest = other.getInterest();
        if (this$interest == null ? other$interest != null : !this$interest.equals(other$interest)) return false;
        final Object this$interestRate = this.getInterestRate();
        final Object other$interestRate = other.getInterestRate();
        if (this$interestRate == null ? other$interestRate != null : !this$interestRate.equals(other$interestRate))
            return false;
        final Object this$accStatus = this.getAccStatus();
        final Object other$accStatus = other.getAccStatus();
        if (this$accStatus == null ? other$accStatus != null : !this$accStatus.equals(other$accStatus)) return false;
        final Object this$resvName1 = this.getResvName1();
        final Object other$resvName1 = other.getResvName1();
        if (this$resvName1 == null ? other$resvName1 != null : !this$resvName1.equals(other$resvName1)) return false;
        final Object this$resvName2 = this.getResvName2();
        final Object other$resvName2 = other.getResvName2();
        if (this$resvName2 == null ? other$resvName2 != null : !this$resvName2.equals(other$resvName2)) return false;
        final Object this$resv1 = this.getResv1();
        final Object other$resv1 = other.getResv1();
        if (this$resv1 == null ? other$resv1 != null : !this$resv1.equals(other$resv1)) return false;
        final Object this$resv2 = this.getResv2();
        final Object other$resv2 = other.getResv2();
        if (this$resv2 == null ? other$resv2 != null : !this$resv2.equals(other$resv2)) return false;
        final Object this$rem1 = this.getRem1();
        final Object other$rem1 = other.getRem1();
        if (this$rem1 == null ? other$rem1 != null : !this$rem1.equals(other$rem1)) return false;
        final Object this$rem2 = this.getRem2();
        final Object other$rem2 = other.getRem2();
        if (this$rem2 == null ? other$rem2 != null : !this$rem2.equals(other$rem2)) return false;
        // Reached only after all thirteen fields have matched.
        return true;
    }

    /**
     * A subclass that adds fields should override this so that it does not compare equal to base
     * instances.
     */
    protected boolean canEqual(final Object other) {
        return other instanceof AccountBalanceInquiryResponse;
    }

    @Override
    public int hashCode() {
        // Each field is folded in as result*59 plus its hash, with 43 for null. With only the
        // first two fields null, the first two steps give 1*59+43 = 102 and then 102*59+43 = 6061;
        // later steps can overflow and wrap.
        final int PRIME = 59;
        int result = 1;
        final Object $ccbResponseBase = this.getCcbResponseBase();
        result = result * PRIME + ($ccbResponseBase == null ? 43 : $ccbResponseBase.hashCode());
        final Object $accNo = this.getAccNo();
        result = result * PRIME + ($accNo == null ? 43 : $accNo.hashCode());
        final Object $balance = this.getBalance();
        result = result * PRIME + ($balance == null ? 43 : $balance.hashCode());
        final Object $balance1 = this.getBalance1();
        result = result * PRIME + ($balance1 == null ? 43 : $balance1.hashCode());
        final Object $interest = this.getInterest();
        result = result * PRIME + ($interest == null ? 43 : $interest.hashCode());
        final Object $interestRate = this.getInterestRate();
        result = result * PRIME + ($interestRate == null ? 43 : $interestRate.hashCode());
        final Object $accStatus = this.getAccStatus();
        result = result * PRIME + ($accStatus == null ? 43 : $accStatus.hashCode());
        final Object $resvName1 = this.getResvName1();
        result = result * PRIME + ($resvName1 == null ? 43 : $resvName1.hashCode());
        final Object $resvName2 = this.getResvName2();
        result = result * PRIME + ($resvName2 == null ? 43 : $resvName2.hashCode());
        final Object $resv1 = this.getResv1();
        result = result * PRIME + ($resv1 == null ? 43 : $resv1.hashCode());
        final Object $resv2 = this.getResv2();
        result = result * PRIME + ($resv2 == null ? 43 : $resv2.hashCode());
        final Object $rem1 = this.getRem1();
        result = result * PRIME + ($rem1 == null ? 43 : $rem1.hashCode());
        final Object $rem2 = this.getRem2();
        result = result * PRIME + ($rem2 == null ? 43 : $rem2.hashCode());
        return result;
    }

    @Override
    public String toString() {
        // Prints every field, balances and account number included, with nulls shown as "null".
        return "AccountBalanceInquiryResponse(ccbResponseBase=" + this.getCcbResponseBase() + ", accNo=" + this.getAccNo() + ", balance=" + this.getBalance() + ", balance1=" + this.getBalance1() + ", interest=" + this.getInterest() + ", interestRate=" + this.getInterestRate() + ", accStatus=" + this.getAccStatus() + ", resvName1=" + this.getResvName1() + ", resvName2=" + this.getResvName2() + ", resv1=" + this.getResv1() + ", resv2=" + this.getResv2() + ", rem1=" + this.getRem1() + ", rem2=" + this.getRem2() + ")";
    }

}
