/*
 * Holds one customer record from the corporate agreement query reply, filled by XStream from an
 * element aliased opResult whose child elements CreditRef, CustName and the rest map onto the six
 * String fields. Setters store whatever they receive without checks. equals, hashCode and toString
 * are all built from the same six getters, so adding a field means updating all three to keep
 * equal records hashing alike. Instances are held in the customOpResultSet list of
 * MCCorEntAgreeQueOpRep, whose own equality and text form call these methods.
 */
package com.calnelor.finance.dvas.accModel.shbank.mc.mCCorEntAgreeQue.rep;

import com.thoughtworks.xstream.annotations.XStreamAlias;

/**
 * 对公签约信息查询 - record pojo
 */

@XStreamAlias("opResult")
public class MCCorEntAgreeQueCustomOpResult {

    /**
     * 协议编号
     */
    @XStreamAlias("CreditRef")
    private String creditRef;

    /**
     * 客户名称
     */
    @XStreamAlias("CustName")
    private String custName;

    /**
     * 机构代码，与T24中签约银行一致
     */
    @XStreamAlias("OrginstCode")
    private String orginstCode;

    /**
     * 统一社会信用代码
     */
    @XStreamAlias("CreditCode")
    private String creditCode;

    /**
     * 平台编号
     */
    @XStreamAlias("PlatformID")
    private String platformID;

    /**
     * 可接收应收账款额度(单位：元)
     */
    @XStreamAlias("RecAccLim")
    private String recAccLim;

    public String getCreditRef() {
        return creditRef;
    }

    public String getCustName() {
        return custName;
    }

    public String getOrginstCode() {
        return orginstCode;
    }

    public String getCreditCode() {
        return creditCode;
    }

    public String getPlatformID() {
        return platformID;
    }

    /**
     * Returns the limit exactly as the text received; nothing here parses it to a number, so
     * callers convert it themselves and must cope with blank or malformed text.
     */
    public String getRecAccLim() {
        return recAccLim;
    }

    public void setCreditRef(String creditRef) {
        this.creditRef = creditRef;
    }

    public void setCustName(String custName) {
        this.custName = custName;
    }

    public void setOrginstCode(String orginstCode) {
        this.orginstCode = orginstCode;
    }

    public void setCreditCode(String creditCode) {
        this.creditCode = creditCode;
    }

    public void setPlatformID(String platformID) {
        this.platformID = platformID;
    }

    public void setRecAccLim(String recAccLim) {
        this.recAccLim = recAccLim;
    }

    /**
     * Compares the six fields in declaration order and stops at the first difference; two nulls
     * count as equal, while a null against a value does not. The comparison is textual, so a
     * RecAccLim of "100" and one of "100.00" make two records unequal.
     */
    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof MCCorEntAgreeQueCustomOpResult)) return false;
        final MCCorEntAgreeQueCustomOpResult other = (MCCorEntAgreeQueCustomOpResult) o;
        // Lets the other object refuse this one, so a subclass that overrides canEqual can reject
        // a plain instance and keep equals symmetric in both directions.
        if (!other.canEqual(this)) return false;
        final Object this$creditRef = this.getCreditRef();
        final Object other$creditRef = other.getCreditRef();
        if (this$creditRef == null ? other$creditRef != null : !this$creditRef.equals(other$creditRef)) return false;
        final Object this$custName = this.getCustName();
        final Object other$custName = other.getCustName();
        if (this$custName == null ? other$custName != null : !this$custName.equals(other$custName)) return false;
        final Object this$orginstCode = this.getOrginstCode();
        final Object other$orginstCode = other.getOrginstCode();
        if (this$orginstCode == null ? other$orginstCode != null : !this$orginstCode.equals(other$orginstCode))
            return false;
        final Object this$creditCode = this.getCreditCode();
        final Object other$creditCode = other.getCreditCode();
        if (this$creditCode == null ? other$creditCode != null : !this$creditCode.equals(other$creditCode))
            return false;
        final Object this$platformID = this.getPlatformID();
        final Object other$platformID = other.getPlatformID();
        if (this$platformID == null ? other$platformID != null : !this$platformID.equals(other$platformID))
            return false;
        final Object this$recAccLim = this.getRecAccLim();
        final Object other$recAccLim = other.getRecAccLim();
        if (this$recAccLim == null ? other$recAccLim != null : !this$recAccLim.equals(other$recAccLim)) return false;
        return true;
    }

    /**
     * Hook used by equals for the symmetric check; a subclass that adds state should override it
     * to accept only its own type.
     */
    protected boolean canEqual(Object other) {
        return other instanceof MCCorEntAgreeQueCustomOpResult;
    }

    @Override
    public int hashCode() {
        // Each field is folded in as result*59 plus its hash, with 43 used for a null field; for
        // example, with creditRef and custName both null, the result is 1*59+43=102 after the
        // first field and 102*59+43=6061 after the second, and later overflow wraps silently.
        final int PRIME = 59;
        int result = 1;
        final Object $creditRef = this.getCreditRef();
        result = result * PRIME + ($creditRef == null ? 43 : $creditRef.hashCode());
        final Object $custName = this.getCustName();
        result = result * PRIME + ($custName == null ? 43 : $custName.hashCode());
        final Object $orginstCode = this.getOrginstCode();
        result = result * PRIME + ($orginstCode == null ? 43 : $orginstCode.hashCode());
        final Object $creditCode = this.getCreditCode();
        result = result * PRIME + ($creditCode == null ? 43 : $creditCode.hashCode());
        final Object $platformID = this.getPlatformID();
        result = result * PRIME + ($platformID == null ? 43 : $platformID.hashCode());
        final Object $recAccLim = this.getRecAccLim();
        result = result * PRIME + ($recAccLim == null ? 43 : $recAccLim.hashCode());
        return result;
    }

    @Override
    public String toString() {
        // Null fields print as the text null, and customer name and credit code appear in full, so
        // anything logging this output records them verbatim.
        return "MCCorEntAgreeQueCustomOpResult(creditRef=" + this.getCreditRef() + ", custName=" + this.getCustName() + ", orginstCode=" + this.getOrginstCode() + ", creditCode=" + this.getCreditCode() + ", platformID=" + this.getPlatformID() + ", recAccLim=" + this.getRecAccLim() + ")";
    }
}
