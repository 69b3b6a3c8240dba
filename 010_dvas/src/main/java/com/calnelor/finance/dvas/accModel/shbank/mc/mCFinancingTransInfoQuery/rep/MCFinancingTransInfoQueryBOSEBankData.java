/*
 * Maps the root BOSEBankData element of the financing transaction query reply onto its single
 * nested opRep reply.
 */
package com.calnelor.finance.dvas.accModel.shbank.mc.mCFinancingTransInfoQuery.rep;

import com.thoughtworks.xstream.annotations.XStreamAlias;
import lombok.Data;

@Data
@XStreamAlias("BOSEBankData")
public class MCFinancingTransInfoQueryBOSEBankData {
    @XStreamAlias("opRep")
    private MCFinancingTransInfoQueryOpRep opRep;
}
