/*
 * Holds the opRep response's serial number, return code and error message, each bound to the XML
 * element of the same name by XStream.
 */
package com.calnelor.finance.dvas.accModel.shbank.mc.mCFinaOpeApp.rep;

import com.thoughtworks.xstream.annotations.XStreamAlias;
import lombok.Data;

@XStreamAlias("opRep")
@Data
public class MCFinaOpeAppOpRep {
  @XStreamAlias("serialNo")
  private String serialNo;
  @XStreamAlias("retCode")
  private String retCode;
  @XStreamAlias("errMsg")
  private String errMsg;
}
