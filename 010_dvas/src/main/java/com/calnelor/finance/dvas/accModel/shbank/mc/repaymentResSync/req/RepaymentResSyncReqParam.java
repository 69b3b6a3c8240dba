/*
 * Holds four string fields on top of what ReqParam carries, each mapped by XStream to the element
 * named in its alias.
 */
package com.calnelor.finance.dvas.accModel.shbank.mc.repaymentResSync.req;

import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.calnelor.finance.dvas.accModel.shbank.mc.base.req.ReqParam;
import lombok.Data;

@Data
public class RepaymentResSyncReqParam extends ReqParam {

    /**
     * These fields start as empty strings, not null, so XStream writes an empty element instead of
     * leaving it out when a value is unset.
     */
    @XStreamAlias("LoanNo")
    private String loanNo = "";

    @XStreamAlias("MemberId")
    private String memberId = "";

    @XStreamAlias("Sdate")
    private String sdate = "";

    @XStreamAlias("Edate")
    private String edate = "";

}
