/*
 * XStream mapping of the opRep element's five text children: serial number, return code, error
 * message, channel loan number and status.
 */
package com.calnelor.finance.dvas.accModel.shbank.mc.applyFinancingLoan.rep;

import com.thoughtworks.xstream.annotations.XStreamAlias;
import lombok.Data;

@Data
@XStreamAlias("opRep")
public class ApplyFinancingLoanOpRep {
    @XStreamAlias("serialNo")
    private String serialNo;
    @XStreamAlias("retCode")
    private String retCode;
    @XStreamAlias("errMsg")
    private String errMsg;
    /**
     * These two XML names start with a capital letter, unlike their Java fields, so the aliases
     * must match that exactly.
     */
    @XStreamAlias("ChannelLoanNo")
    private String channelLoanNo;
    @XStreamAlias("Stat")
    private String stat;
}
