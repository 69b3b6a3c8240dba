/*
 * Holds one agreement record from the contract-query reply: XStream maps each capitalised XML
 * element onto a field, and Lombok generates accessors, equals, hashCode and toString.
 */
package com.calnelor.finance.dvas.accModel.shbank.mc.mCAgrmtContrQuery.rep;

import com.thoughtworks.xstream.annotations.XStreamAlias;
import lombok.Data;

@Data
@XStreamAlias("opResult")
public class MCAgrmtContrQueryAgreementOpResult {
    @XStreamAlias("CreditRef")
    private String creditRef;
    @XStreamAlias("AgreementNo")
    private String agreementNo;
    @XStreamAlias("ApproveId")
    private String approveId;
    @XStreamAlias("BusiModeId")
    private String busiModeId;
    @XStreamAlias("BusiMode")
    private String busiMode;
    /**
     * Amounts, currency and limit dates all stay as raw text exactly as received, because nothing
     * here parses or validates them.
     */
    @XStreamAlias("LimitAmt")
    private String limitAmt;
    @XStreamAlias("LimitCcy")
    private String limitCcy;
    @XStreamAlias("LimitStart")
    private String limitStart;
    @XStreamAlias("LimitEnd")
    private String limitEnd;
    @XStreamAlias("LoanAmt")
    private String loanAmt;
    @XStreamAlias("LimitAvl")
    private String limitAvl;
    @XStreamAlias("CntrStat")
    private String cntrStat;
}
