/*
 * Holds the opRep fields of the loan application query reply. Every value stays a raw string,
 * exactly as read from the XML.
 */
package com.calnelor.finance.dvas.model.qryLoanApplyRes.rep;

import com.thoughtworks.xstream.annotations.XStreamAlias;
import lombok.Data;

/**
 * @name: QryLoanApplyResOpRep
 */
@XStreamAlias("opRep")
@Data
public class QryLoanApplyResOpRep {

    @XStreamAlias("serialNo")
    private String serialNo;

    @XStreamAlias("retCode")
    private String retCode;

    @XStreamAlias("errMsg")
    private String errMsg;

    /**
     * Stat and LoanNo use capitalised element names, unlike serialNo, retCode and errMsg.
     */
    @XStreamAlias("Stat")
    private String stat;

    @XStreamAlias("LoanNo")
    private String loanNo;
}
