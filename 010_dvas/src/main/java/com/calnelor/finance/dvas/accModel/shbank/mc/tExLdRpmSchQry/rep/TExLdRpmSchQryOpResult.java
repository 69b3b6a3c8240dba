/*
 * One row of opResultSet, with every column kept as an unparsed String, so callers must convert
 * dates, rates and amounts themselves.
 */
package com.calnelor.finance.dvas.accModel.shbank.mc.tExLdRpmSchQry.rep;

import com.thoughtworks.xstream.annotations.XStreamAlias;
import lombok.Data;

@Data
@XStreamAlias("opResult")
public class TExLdRpmSchQryOpResult {

    /**
     * These fields have no default, so any element missing from the response stays null after
     * unmarshalling, unlike the empty-string defaults in the request class.
     */
    @XStreamAlias("Number")
    private String number;

    @XStreamAlias("CustNo")
    private String custNo;

    @XStreamAlias("DrawdownAccount")
    private String drawdownAccount;

    @XStreamAlias("PrinLiqAcct")
    private String prinLiqAcct;

    @XStreamAlias("ValueDate")
    private String valueDate;

    @XStreamAlias("Maturity")
    private String maturity;

    @XStreamAlias("CurrentRate")
    private String currentRate;

    @XStreamAlias("DispDate")
    private String dispDate;

    @XStreamAlias("Amt")
    private String amt;

    @XStreamAlias("Principal")
    private String principal;

    /**
     * The lowercase form is a Java keyword, so the field keeps its capital letter; Lombok still
     * generates getInt and setInt.
     */
    @XStreamAlias("Int")
    private String Int;

    @XStreamAlias("Commis")
    private String commis;

    @XStreamAlias("Fee")
    private String fee;

    @XStreamAlias("Chg")
    private String chg;

    @XStreamAlias("RunningBal")
    private String runningBal;
}
