/*
 * Root of the push response XML: a BOSEBankData element wrapping a single opRep body.
 */
package com.calnelor.finance.dvas.accModel.shbank.mc.mCTaBkPusReqEx.rep;

import com.thoughtworks.xstream.annotations.XStreamAlias;
import lombok.Data;

@Data
@XStreamAlias("BOSEBankData")
public class MCTaBkPusReqExBOSEBankData {

    @XStreamAlias("opRep")
    private MCTaBkPusReqExOpRep opRep;

}
