/*
 * Root element of an XStream-mapped BOSEBankData XML reply, wrapping a single opRep element.
 */
package com.calnelor.finance.dvas.model.mCFinancingTransInfoQuery.rep;

import com.thoughtworks.xstream.annotations.XStreamAlias;
import lombok.Data;

@Data
@XStreamAlias("BOSEBankData")
public class MCFinancingTransInfoQueryBOSEBankData {
    @XStreamAlias("opRep")
    private MCFinancingTransInfoQueryOpRep opRep;

}
