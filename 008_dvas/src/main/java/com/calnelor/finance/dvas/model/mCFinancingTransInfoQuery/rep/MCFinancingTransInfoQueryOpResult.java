/*
 * Maps one opResult element into flat String fields; instances fill the opResultSet list of the
 * opRep wrapper, and Lombok @Data supplies the accessors, equals and hashCode.
 */
package com.calnelor.finance.dvas.model.mCFinancingTransInfoQuery.rep;

import com.thoughtworks.xstream.annotations.XStreamAlias;
import lombok.Data;

@Data
@XStreamAlias("opResult")
public class MCFinancingTransInfoQueryOpResult {
    /**
     * XStream binds each field by its alias, not by the Java field name, so each alias must match
     * the XML tag exactly, including case.
     */
    @XStreamAlias("TrsDate")
    private String trsDate;
    @XStreamAlias("CurType")
    private String curType;
    @XStreamAlias("TxAmt")
    private String txAmt;
    @XStreamAlias("PayerAcNo")
    private String payerAcNo;
    @XStreamAlias("T24Id")
    private String t24Id;
    @XStreamAlias("CustName")
    private String custName;
    @XStreamAlias("PayeeAcNo")
    private String payeeAcNo;
    @XStreamAlias("PayType")
    private String payType;

    @XStreamAlias("BuyId")
    private String buyId;
    @XStreamAlias("PoNo")
    private String poNo;
    @XStreamAlias("DocNo")
    private String docNo;
    @XStreamAlias("InvoiceAssigndate")
    private String invoiceAssigndate;
    @XStreamAlias("DocValueDt")
    private String docValueDt;
    @XStreamAlias("DocCcy")
    private String docCcy;
    /**
     * Amounts and dates stay unparsed strings, so their format is whatever the XML carries.
     */
    @XStreamAlias("DocAmt")
    private String docAmt;
    @XStreamAlias("DocassignFlag")
    private String docassignFlag;

}
