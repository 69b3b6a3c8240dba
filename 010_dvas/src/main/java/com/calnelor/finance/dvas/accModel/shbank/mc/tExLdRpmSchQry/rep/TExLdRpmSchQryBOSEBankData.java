/*
 * Root wrapper that XStream maps to BOSEBankData, whose single opRep child becomes a
 * TExLdRpmSchQryOpRep.
 */
package com.calnelor.finance.dvas.accModel.shbank.mc.tExLdRpmSchQry.rep;

import com.thoughtworks.xstream.annotations.XStreamAlias;
import lombok.Data;

@Data
@XStreamAlias("BOSEBankData")
public class TExLdRpmSchQryBOSEBankData {

    @XStreamAlias("opRep")
    private TExLdRpmSchQryOpRep opRep;

}
