/*
 * XStream root mapping for the loan-application reply: the BOSEBankData element wraps a single
 * opRep child.
 */
package com.calnelor.finance.dvas.accModel.shbank.mc.applyFinancingLoan.rep;

import com.thoughtworks.xstream.annotations.XStreamAlias;
import lombok.Data;

@Data
@XStreamAlias("BOSEBankData")
public class ApplyFinancingLoanBOSEBankData {
    @XStreamAlias("opRep")
    private ApplyFinancingLoanOpRep opRep;
}
