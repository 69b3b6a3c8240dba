/*
 * A data holder for one seller operation request that XStream turns into and reads from XML: the
 * class becomes the element "opRequest" and each of its 27 String fields becomes a child element
 * named by its alias. Callers fill it through the setters before serialization, or read it through
 * the getters after XStream has populated it from XML. equals, hashCode and toString all read the
 * same 27 fields through the getters in the same declaration order, which keeps the three
 * consistent with one another. No state inherited from ReqParam takes part in them.
 */
package com.calnelor.finance.dvas.accModel.shbank.mc.mCTaBkPusReqEx.req;

import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.calnelor.finance.dvas.accModel.shbank.mc.base.req.ReqParam;

/**
 * The alias replaces the Java class name as the XML element name, so renaming the class leaves the
 * wire format unchanged, while changing this string changes the element that is written and
 * expected.
 */
@XStreamAlias("opRequest")
public class SellerOpRequest extends ReqParam {
    /**
     * Every field starts as an empty string rather than null, so a fresh instance returns "" from
     * each getter. Null appears only if a setter stores it or deserialization leaves it unset.
     */
    @XStreamAlias("SellerCode")
    private String sellerCode = "";// 卖家代码
    /**
     * The Java name is saleName, but the XML element is SaleName, and toString labels it saleName.
     * Code that matches on the XML must use the alias, not the field name.
     */
    @XStreamAlias("SaleName")
    private String saleName = "";// 卖家名称
    @XStreamAlias("DocNo")
    private String docNo = "";// 单据号
    /**
     * Like the other fields, this identifier is kept as free text, and no format or length is
     * checked anywhere in this class.
     */
    @XStreamAlias("InsrId")
    private String insrId = "";// 保险证明号
    @XStreamAlias("AcceptNo")
    private String acceptNo = "";// 批复单号
    /**
     * Flags such as this one are Strings, not booleans, so the accepted values are whatever the
     * receiving side understands. This class neither restricts nor normalizes them.
     */
    @XStreamAlias("IsInsrFee")
    private String isInsrFee = "";// 是否包含保险费
    @XStreamAlias("ContractNo")
    private String contractNo = "";// 合同号
    @XStreamAlias("PoNo")
    private String poNo = "";// 订单号
    @XStreamAlias("PoRef")
    private String poRef = "";// 订单参考号
    @XStreamAlias("BuyId")
    private String buyId = "";// 买方标志
    @XStreamAlias("BuyName")
    private String buyName = "";// 买方名称
    @XStreamAlias("SellerCodeOri")
    private String sellerCodeOri = "";// 原债权代码
    @XStreamAlias("SellerNameOri")
    private String sellerNameOri = "";// 原债权名称
    /**
     * The underscore is part of both the Java name and the element name, so the getter and setter
     * keep it as getRemark_2 and setRemark_2.
     */
    @XStreamAlias("Remark_2")
    private String remark_2 = "";// 备注2
    @XStreamAlias("DocCcy")
    private String docCcy = "";// 订单币种
    /**
     * The amount is stored as text and is never parsed here. A value like "1000.00" is sent
     * exactly as set, and "1e3" or "" pass through just the same.
     */
    @XStreamAlias("DocAmt")
    private String docAmt = "";// 订单金额
    /**
     * The date fields (value date, invoice date, due date) are plain Strings. Any date format is
     * the caller's responsibility, because nothing here checks or converts them.
     */
    @XStreamAlias("DocValueDt")
    private String docValueDt = "";// 入账日
    @XStreamAlias("InvoiceAssigndate")
    private String invoiceAssigndate = "";// 发票日期
    @XStreamAlias("DocDueDt")
    private String docDueDt = "";// 到期日
    /**
     * The rate is also text with no numeric check, so its scale and format are whatever the caller
     * supplies.
     */
    @XStreamAlias("LoanRt")
    private String loanRt = "";// 合同利率
    @XStreamAlias("PayType")
    private String payType = "";// 付款类型
    @XStreamAlias("CreditRefJnJno")
    private String creditRefJnJno = "";// 融资结算流水号
    @XStreamAlias("TrustAcct")
    private String trustAcct = "";// 信托放款账号
    /**
     * This indicator and the clearing bank number below are passed through untouched. Any rule
     * linking them to the other account fields is not enforced in this class.
     */
    @XStreamAlias("IsInnerAcct")
    private String isInnerAcct = "";// 内部账标志
    @XStreamAlias("ClearBankNo")
    private String clearBankNo = "";// 同城清算用行号
    @XStreamAlias("AcctName")
    private String acctName = "";// 放款账号户名
    @XStreamAlias("AcctCcy")
    private String acctCcy = "";// 账号币种

    /**
     * Each getter returns the stored reference directly, so it returns "" for an untouched field
     * and null only after a setter stored null.
     */
    public String getSellerCode() {
        return this.sellerCode;
    }

    public String getSaleName() {
        return this.saleName;
    }

    public String getDocNo() {
        return this.docNo;
    }

    public String getInsrId() {
        return this.insrId;
    }

    public String getAcceptNo() {
        return this.acceptNo;
    }

    public String getIsInsrFee() {
        return this.isInsrFee;
    }

    public String getContractNo() {
        return this.contractNo;
    }

    public String getPoNo() {
        return this.poNo;
    }

    public String getPoRef() {
        return this.poRef;
    }

    public String getBuyId() {
        return this.buyId;
    }

    public String getBuyName() {
        return this.buyName;
    }

    public String getSellerCodeOri() {
        return this.sellerCodeOri;
    }

    public String getSellerNameOri() {
        return this.sellerNameOri;
    }

    public String getRemark_2() {
        return this.remark_2;
    }

    public String getDocCcy() {
        return this.docCcy;
    }

    public String getDocAmt() {
        return this.docAmt;
    }

    public String getDocValueDt() {
        return this.docValueDt;
    }

    public String getInvoiceAssigndate() {
        return this.invoiceAssigndate;
    }

    public String getDocDueDt() {
        return this.docDueDt;
    }

    public String getLoanRt() {
        return this.loanRt;
    }

    public String getPayType() {
        return this.payType;
    }

    public String getCreditRefJnJno() {
        return this.creditRefJnJno;
    }

    public String getTrustAcct() {
        return this.trustAcct;
    }

    public String getIsInnerAcct() {
        return this.isInnerAcct;
    }

    public String getClearBankNo() {
        return this.clearBankNo;
    }

    public String getAcctName() {
        return this.acctName;
    }

    public String getAcctCcy() {
        return this.acctCcy;
    }

    /**
     * The setters accept any value, including null, with no trimming or validation. A null value
     * later prints as "null" in toString and hashes as 43.
     */
    public void setSellerCode(final String sellerCode) {
        this.sellerCode = sellerCode;
    }

    public void setSaleName(final String saleName) {
        this.saleName = saleName;
    }

    public void setDocNo(final String docNo) {
        this.docNo = docNo;
    }

    public void setInsrId(final String insrId) {
        this.insrId = insrId;
    }

    public void setAcceptNo(final String acceptNo) {
        this.acceptNo = acceptNo;
    }

    public void setIsInsrFee(final String isInsrFee) {
        this.isInsrFee = isInsrFee;
    }

    public void setContractNo(final String contractNo) {
        this.contractNo = contractNo;
    }

    public void setPoNo(final String poNo) {
        this.poNo = poNo;
    }

    public void setPoRef(final String poRef) {
        this.poRef = poRef;
    }

    public void setBuyId(final String buyId) {
        this.buyId = buyId;
    }

    public void setBuyName(final String buyName) {
        this.buyName = buyName;
    }

    public void setSellerCodeOri(final String sellerCodeOri) {
        this.sellerCodeOri = sellerCodeOri;
    }

    public void setSellerNameOri(final String sellerNameOri) {
        this.sellerNameOri = sellerNameOri;
    }

    public void setRemark_2(final String remark_2) {
        this.remark_2 = remark_2;
    }

    public void setDocCcy(final String docCcy) {
        this.docCcy = docCcy;
    }

    public void setDocAmt(final String docAmt) {
        this.docAmt = docAmt;
    }

    public void setDocValueDt(final String docValueDt) {
        this.docValueDt = docValueDt;
    }

    public void setInvoiceAssigndate(final String invoiceAssigndate) {
        this.invoiceAssigndate = invoiceAssigndate;
    }

    public void setDocDueDt(final String docDueDt) {
        this.docDueDt = docDueDt;
    }

    public void setLoanRt(final String loanRt) {
        this.loanRt = loanRt;
    }

    public void setPayType(final String payType) {
        this.payType = payType;
    }

    public void setCreditRefJnJno(final String creditRefJnJno) {
        this.creditRefJnJno = creditRefJnJno;
    }

    public void setTrustAcct(final String trustAcct) {
        this.trustAcct = trustAcct;
    }

    public void setIsInnerAcct(final String isInnerAcct) {
        this.isInnerAcct = isInnerAcct;
    }

    public void setClearBankNo(final String clearBankNo) {
        this.clearBankNo = clearBankNo;
    }

    public void setAcctName(final String acctName) {
        this.acctName = acctName;
    }

    public void setAcctCcy(final String acctCcy) {
        this.acctCcy = acctCcy;
    }

    /**
     * Value equality over the 27 declared fields. Two fresh instances, with all fields "", are
     * equal, while "" and null in the same field make them unequal.
     */
    @Override
    public boolean equals(final Object o) {
        // The identity shortcut skips all 27 field comparisons when an object is compared with
        // itself.
        if (o == this) {
            return true;
        }
        // instanceof is false for null, so equals(null) returns false here without any field being
        // read.
        if (!(o instanceof SellerOpRequest)) {
            return false;
        }
        final SellerOpRequest other = (SellerOpRequest) o;
        // Asking the other object whether it accepts this one keeps equals symmetric across
        // subclasses. A subclass that overrides canEqual to require its own type makes a plain
        // SellerOpRequest and that subclass unequal in both directions.
        if (!other.canEqual(this)) {
            return false;
        }
        // Values are read through the getters rather than the fields, so a subclass that overrides
        // a getter changes what is compared. Each pair is checked null-safely: both null counts as
        // equal, and one null with one non-null does not.
        final Object this$sellerCode = this.getSellerCode();
        final Object other$sellerCode = other.getSellerCode();
        // The fields are compared in declaration order, and the first mismatch returns false, so
        // the fields after it are never read.
        if (this$sellerCode == null ? other$sellerCode != null : !this$sellerCode.equals(other$sellerCode)) {
            return false;
        }
        final Object this$saleName = this.getSaleName();
        final Object other$saleName = other.getSaleName();
        if (this$saleName == null ? other$saleName != null : !this$saleName.equals(other$saleName)) {
            return false;
        }
        final Object this$docNo = this.getDocNo();
        final Object other$docNo = other.getDocNo();
        if (this$docNo == null ? other$docNo != null : !this$docNo.equals(other$docNo)) {
            return false;
        }
        final Object this$insrId = this.getInsrId();
        final Object other$insrId = other.getInsrId();
        if (this$insrId == null ? other$insrId != null : !this$insrId.equals(other$insrId)) {
            return false;
        }
        final Object this$acceptNo = this.getAcceptNo();
        final Object other$acceptNo = other.getAcceptNo();
        if (this$acceptNo == null ? other$acceptNo != null : !this$acceptNo.equals(other$acceptNo)) {
            return false;
        }
        final Object this$isInsrFee = this.getIsInsrFee();
        final Object other$isInsrFee = other.getIsInsrFee();
        if (this$isInsrFee == null ? other$isInsrFee != null : !this$isInsrFee.equals(other$isInsrFee)) {
            return false;
        }
        final Object this$contractNo = this.getContractNo();
        final Object other$contractNo = other.getContractNo();
        if (this$contractNo == null ? other$contractNo != null : !this$contractNo.equals(other$contractNo)) {
            return false;
        }
        final Object this$poNo = this.getPoNo();
        final Object other$poNo = other.getPoNo();
        if (this$poNo == null ? other$poNo != null : !this$poNo.equals(other$poNo)) {
            return false;
        }
        final Object this$poRef = this.getPoRef();
        final Object other$poRef = other.getPoRef();
        if (this$poRef == null ? other$poRef != null : !this$poRef.equals(other$poRef)) {
            return false;
        }
        final Object this$buyId = this.getBuyId();
        final Object other$buyId = other.getBuyId();
        if (this$buyId == null ? other$buyId != null : !this$buyId.equals(other$buyId)) {
            return false;
        }
        final Object this$buyName = this.getBuyName();
        final Object other$buyName = other.getBuyName();
        if (this$buyName == null ? other$buyName != null : !this$buyName.equals(other$buyName)) {
            return false;
        }
        final Object this$sellerCodeOri = this.getSellerCodeOri();
        final Object other$sellerCodeOri = other.getSellerCodeOri();
        if (this$sellerCodeOri == null ? other$sellerCodeOri != null : !this$sellerCodeOri.equals(other$sellerCodeOri)) {
            return false;
        }
        final Object this$sellerNameOri = this.getSellerNameOri();
        final Object other$sellerNameOri = other.getSellerNameOri();
        if (this$sellerNameOri == null ? other$sellerNameOri != null : !this$sellerNameOri.equals(other$sellerNameOri)) {
            return false;
        }
        final Object this$remark_2 = this.getRemark_2();
        final Object other$remark_2 = other.getRemark_2();
        if (this$remark_2 == null ? other$remark_2 != null : !this$remark_2.equals(other$remark_2)) {
            return false;
        }
        final Object this$docCcy = this.getDocCcy();
        final Object other$docCcy = other.getDocCcy();
        if (this$docCcy == null ? other$docCcy != null : !this$docCcy.equals(other$docCcy)) {
            return false;
        }
        final Object this$docAmt = this.getDocAmt();
        final Object other$docAmt = other.getDocAmt();
        if (this$docAmt == null ? other$docAmt != null : !this$docAmt.equals(other$docAmt)) {
            return false;
        }
        final Object this$docValueDt = this.getDocValueDt();
        final Object other$docValueDt = other.getDocValueDt();
        if (this$docValueDt == null ? other$docValueDt != null : !this$docValueDt.equals(other$docValueDt)) {
            return false;
        }
        final Object this$invoiceAssigndate = this.getInvoiceAssigndate();
        final Object other$invoiceAssigndate = other.getInvoiceAssigndate();
        if (this$invoiceAssigndate == null ? other$invoiceAssigndate != null : !this$invoiceAssigndate.equals(other$invoiceAssigndate)) {
            return false;
        }
        final Object this$docDueDt = this.getDocDueDt();
        final Object other$docDueDt = other.getDocDueDt();
        if (this$docDueDt == null ? other$docDueDt != null : !this$docDueDt.equals(other$docDueDt)) {
            return false;
        }
        final Object this$loanRt = this.getLoanRt();
        final Object other$loanRt = other.getLoanRt();
        if (this$loanRt == null ? other$loanRt != null : !this$loanRt.equals(other$loanRt)) {
            return false;
        }
        final Object this$payType = this.getPayType();
        final Object other$payType = other.getPayType();
        if (this$payType == null ? other$payType != null : !this$payType.equals(other$payType)) {
            return false;
        }
        final Object this$creditRefJnJno = this.getCreditRefJnJno();
        final Object other$creditRefJnJno = other.getCreditRefJnJno();
        if (this$creditRefJnJno == null ? other$creditRefJnJno != null : !this$creditRefJnJno.equals(other$creditRefJnJno)) {
            return false;
        }
        final Object this$trustAcct = this.getTrustAcct();
        final Object other$trustAcct = other.getTrustAcct();
        if (this$trustAcct == null ? other$trustAcct != null : !this$trustAcct.equals(other$trustAcct)) {
            return false;
        }
        final Object this$isInnerAcct = this.getIsInnerAcct();
        final Object other$isInnerAcct = other.getIsInnerAcct();
        if (this$isInnerAcct == null ? other$isInnerAcct != null : !this$isInnerAcct.equals(other$isInnerAcct)) {
            return false;
        }
        final Object this$clearBankNo = this.getClearBankNo();
        final Object other$clearBankNo = other.getClearBankNo();
        if (this$clearBankNo == null ? other$clearBankNo != null : !this$clearBankNo.equals(other$clearBankNo)) {
            return false;
        }
        final Object this$acctName = this.getAcctName();
        final Object other$acctName = other.getAcctName();
        if (this$acctName == null ? other$acctName != null : !this$acctName.equals(other$acctName)) {
            return false;
        }
        final Object this$acctCcy = this.getAcctCcy();
        final Object other$acctCcy = other.getAcctCcy();
        if (this$acctCcy == null ? other$acctCcy != null : !this$acctCcy.equals(other$acctCcy)) {
            return false;
        }
        // Reaching this line means all 27 pairs matched, either both null or equal by
        // String.equals.
        return true;
    }

    /**
     * Returns true only for SellerOpRequest or its subclasses. equals calls it on the other
     * object, and a subclass that adds compared state should override it, or the symmetry
     * described at the canEqual call no longer holds.
     */
    protected boolean canEqual(final Object other) {
        return other instanceof SellerOpRequest;
    }

    @Override
    public int hashCode() {
        // The hash folds the fields in the same order equals compares them, multiplying by 59 at
        // each step. Objects that equals treats as equal therefore always get the same hash.
        final int PRIME = 59;
        // The accumulator starts at 1, so even when every field hashes to 0 the first step gives
        // 59 rather than 0.
        int result = 1;
        final Object $sellerCode = this.getSellerCode();
        // A null field adds 43 and an empty string adds "".hashCode(), which is 0. With sellerCode
        // "" the result becomes 1*59+0 = 59, and with sellerCode null it becomes 1*59+43 = 102. A
        // second empty field then gives 59*59+0 = 3481.
        result = result * PRIME + ($sellerCode == null ? 43 : $sellerCode.hashCode());
        final Object $saleName = this.getSaleName();
        // Each later field multiplies the running value by 59 before adding its own hash, so
        // swapping the values of two fields usually changes the result even though the same set of
        // values is present.
        result = result * PRIME + ($saleName == null ? 43 : $saleName.hashCode());
        final Object $docNo = this.getDocNo();
        result = result * PRIME + ($docNo == null ? 43 : $docNo.hashCode());
        final Object $insrId = this.getInsrId();
        result = result * PRIME + ($insrId == null ? 43 : $insrId.hashCode());
        final Object $acceptNo = this.getAcceptNo();
        result = result * PRIME + ($acceptNo == null ? 43 : $acceptNo.hashCode());
        final Object $isInsrFee = this.getIsInsrFee();
        result = result * PRIME + ($isInsrFee == null ? 43 : $isInsrFee.hashCode());
        final Object $contractNo = this.getContractNo();
        result = result * PRIME + ($contractNo == null ? 43 : $contractNo.hashCode());
        final Object $poNo = this.getPoNo();
        result = result * PRIME + ($poNo == null ? 43 : $poNo.hashCode());
        final Object $poRef = this.getPoRef();
        result = result * PRIME + ($poRef == null ? 43 : $poRef.hashCode());
        final Object $buyId = this.getBuyId();
        result = result * PRIME + ($buyId == null ? 43 : $buyId.hashCode());
        final Object $buyName = this.getBuyName();
        result = result * PRIME + ($buyName == null ? 43 : $buyName.hashCode());
        final Object $sellerCodeOri = this.getSellerCodeOri();
        result = result * PRIME + ($sellerCodeOri == null ? 43 : $sellerCodeOri.hashCode());
        final Object $sellerNameOri = this.getSellerNameOri();
        result = result * PRIME + ($sellerNameOri == null ? 43 : $sellerNameOri.hashCode());
        final Object $remark_2 = this.getRemark_2();
        result = result * PRIME + ($remark_2 == null ? 43 : $remark_2.hashCode());
        final Object $docCcy = this.getDocCcy();
        result = result * PRIME + ($docCcy == null ? 43 : $docCcy.hashCode());
        final Object $docAmt = this.getDocAmt();
        result = result * PRIME + ($docAmt == null ? 43 : $docAmt.hashCode());
        final Object $docValueDt = this.getDocValueDt();
        result = result * PRIME + ($docValueDt == null ? 43 : $docValueDt.hashCode());
        final Object $invoiceAssigndate = this.getInvoiceAssigndate();
        result = result * PRIME + ($invoiceAssigndate == null ? 43 : $invoiceAssigndate.hashCode());
        final Object $docDueDt = this.getDocDueDt();
        result = result * PRIME + ($docDueDt == null ? 43 : $docDueDt.hashCode());
        final Object $loanRt = this.getLoanRt();
        result = result * PRIME + ($loanRt == null ? 43 : $loanRt.hashCode());
        final Object $payType = this.getPayType();
        result = result * PRIME + ($payType == null ? 43 : $payType.hashCode());
        final Object $creditRefJnJno = this.getCreditRefJnJno();
        result = result * PRIME + ($creditRefJnJno == null ? 43 : $creditRefJnJno.hashCode());
        final Object $trustAcct = this.getTrustAcct();
        result = result * PRIME + ($trustAcct == null ? 43 : $trustAcct.hashCode());
        final Object $isInnerAcct = this.getIsInnerAcct();
        result = result * PRIME + ($isInnerAcct == null ? 43 : $isInnerAcct.hashCode());
        final Object $clearBankNo = this.getClearBankNo();
        result = result * PRIME + ($clearBankNo == null ? 43 : $clearBankNo.hashCode());
        final Object $acctName = this.getAcctName();
        result = result * PRIME + ($acctName == null ? 43 : $acctName.hashCode());
        final Object $acctCcy = this.getAcctCcy();
        // With 27 multiplications by 59, the int overflows and wraps silently under Java
        // arithmetic. The result can be negative, which is allowed for a hash code.
        result = result * PRIME + ($acctCcy == null ? 43 : $acctCcy.hashCode());
        // The same field values always produce the same result, but the value depends on
        // String.hashCode, so it can't be used to recover which fields were set.
        return result;
    }

    /**
     * Builds a one-line dump of all 27 fields, in declaration order, using the Java field names
     * rather than the XML aliases.
     */
    @Override
    public String toString() {
        // String concatenation prints null as "null" and an empty string as nothing. A fresh
        // instance therefore prints as "SellerOpRequest(sellerCode=, saleName=, ...)", with every
        // value blank, and a field set to null shows as "sellerCode=null", so the two cases can be
        // told apart in logs.
        return "SellerOpRequest(" +
                "sellerCode=" + this.getSellerCode() +
                ", saleName=" + this.getSaleName() +
                ", docNo=" + this.getDocNo() +
                ", insrId=" + this.getInsrId() +
                ", acceptNo=" + this.getAcceptNo() +
                ", isInsrFee=" + this.getIsInsrFee() +
                ", contractNo=" + this.getContractNo() +
                ", poNo=" + this.getPoNo() +
                ", poRef=" + this.getPoRef() +
                ", buyId=" + this.getBuyId() +
                ", buyName=" + this.getBuyName() +
                ", sellerCodeOri=" + this.getSellerCodeOri() +
                ", sellerNameOri=" + this.getSellerNameOri() +
                ", remark_2=" + this.getRemark_2() +
                ", docCcy=" + this.getDocCcy() +
                ", docAmt=" + this.getDocAmt() +
                ", docValueDt=" + this.getDocValueDt() +
                ", invoiceAssigndate=" + this.getInvoiceAssigndate() +
                ", docDueDt=" + this.getDocDueDt() +
                ", loanRt=" + this.getLoanRt() +
                ", payType=" + this.getPayType() +
                ", creditRefJnJno=" + this.getCreditRefJnJno() +
                ", trustAcct=" + this.getTrustAcct() +
                ", isInnerAcct=" + this.getIsInnerAcct() +
                ", clearBankNo=" + this.getClearBankNo() +
                ", acctName=" + this.getAcctName() +
                ", acctCcy=" + this.getAcctCcy() +
                ")";
    }
}
