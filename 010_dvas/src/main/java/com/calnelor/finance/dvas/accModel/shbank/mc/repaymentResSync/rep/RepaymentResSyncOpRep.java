/*
 * Holds the opRep of the repayment result sync reply: serial number, return code, error message,
 * one opResult with a count, and a list of per-repayment records.
 */
package com.calnelor.finance.dvas.accModel.shbank.mc.repaymentResSync.rep;

import com.thoughtworks.xstream.annotations.XStreamAlias;
import lombok.Data;

import java.util.List;

/**
 * @name: RepaymentResSyncOpRep
 */
@XStreamAlias("opRep")
@Data
public class RepaymentResSyncOpRep {
    @XStreamAlias("serialNo")
    private String serialNo;

    @XStreamAlias("retCode")
    private String retCode;

    @XStreamAlias("errMsg")
    private String errMsg;

    @XStreamAlias("opResult")
    private RepaymentResSyncOpResult opResult;

    /**
     * The opResult field above and this list's item class both use the opResult alias, yet they
     * map to different classes.
     */
    @XStreamAlias("opResultSet")
    private List<RepaymentResSyncOpResultSetOpResult> opResultSet;
}
