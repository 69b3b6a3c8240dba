/*
 * Root of the reply: XStream maps the BOSEBankData element and its single opRep child into this
 * object.
 */
package com.calnelor.finance.dvas.accModel.shbank.mc.mCAgrmtContrQuery.rep;

import com.thoughtworks.xstream.annotations.XStreamAlias;
import lombok.Data;

@Data
@XStreamAlias("BOSEBankData")
public class MCAgrmtContrQueryBOSEBankData {
    @XStreamAlias("opRep")
    private MCAgrmtContrQueryOpRep opRep;
}
