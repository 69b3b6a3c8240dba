/*
 * Lombok supplies the accessors for these loan-application parameters, which extend ReqParam and
 * map field by field onto XML elements through XStream aliases. Amount, term and currency are
 * carried as plain text with no parsing here, and the condition entries nest as a list.
 */
package com.calnelor.finance.dvas.accModel.shbank.mc.applyFinancingLoan.req;

import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.calnelor.finance.dvas.accModel.shbank.mc.base.req.ReqParam;
import lombok.Data;

import java.util.List;

@Data
public class ApplyFinancingLoanReqParam extends ReqParam {
    @XStreamAlias("AgreementNo")
    private String agreementNo="";

    @XStreamAlias("LoanCntrNo")
    private String loanCntrNo="";

    @XStreamAlias("MemberId")
    private String memberId="";

    @XStreamAlias("MarginNo")
    private String marginNo="";

    @XStreamAlias("EntPayNo")
    private String entPayNo="";

    @XStreamAlias("Currency")
    private String currency="";

    @XStreamAlias("LoanAmt")
    private String loanAmt="";

    @XStreamAlias("PayNo")
    private String payNo="";

    @XStreamAlias("Term")
    private String term="";

    @XStreamAlias("ReservedNum1")
    private String reservedNum1="";

    @XStreamAlias("ReservedNum2")
    private String reservedNum2="";

    @XStreamAlias("ReservedNum3")
    private String reservedNum3="";

    /**
     * Unlike the string fields this list has no default, so it stays null until set, and XStream
     * then writes no opReqSet element at all.
     */
    @XStreamAlias("opReqSet")
    private List<ApplyFinancingLoanOpRequest> opReqSet;
}
