/*
 * Carries the body of the contract-query reply: serial number, return code, error message and
 * customer identity, followed by three lists of result records.
 */
package com.calnelor.finance.dvas.accModel.shbank.mc.mCAgrmtContrQuery.rep;

import com.thoughtworks.xstream.annotations.XStreamAlias;
import lombok.Data;

import java.util.List;

@Data
@XStreamAlias("opRep")
public class MCAgrmtContrQueryOpRep {
    @XStreamAlias("serialNo")
    private String serialNo;
    @XStreamAlias("retCode")
    private String retCode;
    @XStreamAlias("errMsg")
    private String errMsg;
    @XStreamAlias("T24Id")
    private String t24Id;
    @XStreamAlias("CustomerNo")
    private String customerNo;
    @XStreamAlias("CustomerName")
    private String customerName;
    /**
     * These lists carry no alias, so XStream matches them by their field names.
     */
    private List<MCAgrmtContrQueryAgreementOpResult> agreementOpResultSet;
    private List<MCAgrmtContrQueryCustNoOpResult> custNoOpResultSet;
    private List<MCAgrmtContrQueryProductOpResult> productOpResultSet;
}
