/*
 * Root BOSEBankData element of the loan application reply, mapped by XStream. Its single opRep
 * child carries the result.
 */
package com.calnelor.finance.dvas.model.applyFinancingLoan.rep;

import com.thoughtworks.xstream.annotations.XStreamAlias;
import lombok.Data;

/**
 * 交易银行融资放款申请（保证金）应答报文实体
 */
@Data
@XStreamAlias("BOSEBankData")
public class ApplyFinancingLoanBOSEBankData {
    @XStreamAlias("opRep")
    private ApplyFinancingLoanOpRep opRep;
}
