/*
 * One row of the financing transaction query result, mapped by XStream from an opResult element,
 * with accessors generated by Lombok.
 */
package com.calnelor.finance.dvas.accModel.shbank.mc.mCFinancingTransInfoQuery.rep;

import com.thoughtworks.xstream.annotations.XStreamAlias;
import lombok.Data;

@Data
@XStreamAlias("opResult")
public class MCFinancingTransInfoQueryOpResult {
    @XStreamAlias("TrsDate")
    private String trsDate;

    @XStreamAlias("CurType")
    private String curType;

    /**
     * Amounts, dates and currency codes are all kept as the raw text of the reply, so callers must
     * parse them.
     */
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

    /**
     * Invoice and document fields sit alongside the payment fields in the same flat row.
     */
    @XStreamAlias("InvoiceAssigndate")
    private String invoiceAssigndate;

    @XStreamAlias("DocValueDt")
    private String docValueDt;

    @XStreamAlias("DocCcy")
    private String docCcy;

    @XStreamAlias("DocAmt")
    private String docAmt;

    @XStreamAlias("DocassignFlag")
    private String docassignFlag;
}
