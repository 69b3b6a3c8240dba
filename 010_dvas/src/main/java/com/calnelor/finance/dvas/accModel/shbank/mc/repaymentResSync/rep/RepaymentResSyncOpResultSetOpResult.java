/*
 * One repayment record from the repayment result sync reply, mapping capitalised XML elements such
 * as MemberId, ApplyId, RepaymentId and LoanAmt onto string fields.
 */
package com.calnelor.finance.dvas.accModel.shbank.mc.repaymentResSync.rep;

import com.thoughtworks.xstream.annotations.XStreamAlias;
import lombok.Data;

/**
 * @name: RepaymentResSyncOpResultSetOpResult
 */
@Data
@XStreamAlias("opResult")
public class RepaymentResSyncOpResultSetOpResult {

    @XStreamAlias("MemberId")
    private String memberId;

    @XStreamAlias("CompanyName")
    private String companyName;

    @XStreamAlias("ApplyId")
    private String applyId;

    @XStreamAlias("BankLoanId")
    private String bankLoanId;

    @XStreamAlias("RepaymentId")
    private String repaymentId;

    @XStreamAlias("RepaymentDate")
    private String repaymentDate;

    /**
     * Kept as a string; no boolean conversion happens here.
     */
    @XStreamAlias("IsRepaymentAll")
    private String isRepaymentAll;

    /**
     * Amounts and dates stay unparsed strings, so callers must convert them and handle blank
     * values.
     */
    @XStreamAlias("LoanAmountLeft")
    private String loanAmountLeft;

    @XStreamAlias("LoanAmt")
    private String loanAmt;

}
