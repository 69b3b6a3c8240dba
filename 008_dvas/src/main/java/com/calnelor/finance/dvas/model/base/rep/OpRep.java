/*
 * Holds the response status elements serialNo, retCode and errMsg; the empty-string defaults make
 * XStream write all three, since it skips only null fields.
 */
package com.calnelor.finance.dvas.model.base.rep;

import com.thoughtworks.xstream.annotations.XStreamAlias;
import lombok.Data;

@Data
@XStreamAlias("opRep")
public class OpRep {
    @XStreamAlias("serialNo")
    private String serialNo = "";
    @XStreamAlias("retCode")
    private String retCode = "";
    @XStreamAlias("errMsg")
    private String errMsg = "";
}
