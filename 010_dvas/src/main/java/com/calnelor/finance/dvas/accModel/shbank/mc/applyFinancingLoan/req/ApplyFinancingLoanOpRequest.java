/*
 * XStream maps this class to an "opRequest" element holding up to two loan-condition entries, each
 * a loan condition id, condition id and amount. Every field starts as an empty string rather than
 * null, so XStream writes an unset value as an empty element instead of leaving it out.
 */
package com.calnelor.finance.dvas.accModel.shbank.mc.applyFinancingLoan.req;

import com.thoughtworks.xstream.annotations.XStreamAlias;
import lombok.Data;

@Data
@XStreamAlias("opRequest")
public class ApplyFinancingLoanOpRequest {

    @XStreamAlias("LoanCondId1")
    private String loanCondId1="";

    @XStreamAlias("ConditionId1")
    private String conditionId1="";

    @XStreamAlias("LoanCondAmt1")
    private String loanCondAmt1="";

    @XStreamAlias("LoanCondId2")
    private String loanCondId2="";

    @XStreamAlias("ConditionId2")
    private String conditionId2="";

    @XStreamAlias("LoanCondAmt2")
    private String loanCondAmt2="";
}
