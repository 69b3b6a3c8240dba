/*
 * Reply body holding a serial number, return code and error message, plus two result lists that
 * XStream fills from opResultSet and opResultSet1.
 */
package com.calnelor.finance.dvas.accModel.shbank.mc.mCFinancingTransInfoQuery.rep;

import com.thoughtworks.xstream.annotations.XStreamAlias;
import lombok.Data;

import java.util.List;

@Data
@XStreamAlias("opRep")
public class MCFinancingTransInfoQueryOpRep {

    @XStreamAlias("serialNo")
    private String serialNo;

    @XStreamAlias("retCode")
    private String retCode;

    @XStreamAlias("errMsg")
    private String errMsg;

    /**
     * Stays null when the reply has no such element.
     */
    @XStreamAlias("opResultSet")
    private List<MCFinancingTransInfoQueryOpResult> opResultSet ;

    @XStreamAlias("opResultSet1")
    private List<MCFinancingTransInfoQueryOpResult1> opResultSet1;
}
