/*
 * Maps the "opResult" XML element to one document's details through XStream aliases: supplier code
 * and name, document number, currency, amount, invoice push date and due date. Lombok @Data
 * generates the accessors that callers read after parsing.
 */
package com.calnelor.finance.dvas.accModel.shbank.mc.mCTaBkPusReqEx.rep;

import com.thoughtworks.xstream.annotations.XStreamAlias;
import lombok.Data;

/**
 * Every field is a String with no initializer, so amounts and dates stay unparsed text and any
 * element absent from the reply leaves its field null.
 */
@Data
@XStreamAlias(value = "opResult")
public class MCTaBkPusReqExSuccessOpResult {
    /**
     * 供应商代码
     */
    @XStreamAlias(value = "SellerCode")
    private String sellerCode;
    /**
     * 供应商名称
     */
    @XStreamAlias(value = "SaleName")
    private String saleName;
    /**
     * 单据编号
     */
    @XStreamAlias(value = "DocNo")
    private String docNo;
    /**
     * 单据币种(默认CNY)
     */
    @XStreamAlias(value = "DocCcy")
    private String docCcy;
    /**
     * 单据金额
     */
    @XStreamAlias(value = "DocAmt")
    private String docAmt;
    /**
     * 推送发票日期
     */
    @XStreamAlias(value = "InvoiceAssigndate")
    private String invoiceAssigndate;
    /**
     * 单据到期日期
     */
    @XStreamAlias(value = "DocDueDt")
    private String docDueDt;

}
