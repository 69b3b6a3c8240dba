/*
 * XStream maps this class to the response's BOSEBankData root element, which wraps one opRep
 * child; Lombok generates the accessors.
 */
package com.calnelor.finance.dvas.accModel.shbank.mc.mCFinaOpeApp.rep;

import com.thoughtworks.xstream.annotations.XStreamAlias;
import lombok.Data;

@XStreamAlias("BOSEBankData")
@Data
public class MCFinaOpeAppBOSEBankData {
  @XStreamAlias("opRep")
  private MCFinaOpeAppOpRep opRep;
}
