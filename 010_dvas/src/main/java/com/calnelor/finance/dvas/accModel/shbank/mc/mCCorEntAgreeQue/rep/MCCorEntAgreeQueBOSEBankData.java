/*
 * Root of the XML reply: XStream maps the BOSEBankData element here and its opRep child to
 * MCCorEntAgreeQueOpRep.
 */
package com.calnelor.finance.dvas.accModel.shbank.mc.mCCorEntAgreeQue.rep;

import com.thoughtworks.xstream.annotations.XStreamAlias;
import lombok.Data;

@Data
@XStreamAlias("BOSEBankData")
public class MCCorEntAgreeQueBOSEBankData {

    @XStreamAlias("opRep") private MCCorEntAgreeQueOpRep opRep ;
}
