/*
 * Holds the query criteria for a request: a flag, buyer identifiers, transaction, project
 * category, contract and invoice filters, with the invoice amount and issue date each given as a
 * start and end pair.
 */
package com.calnelor.finance.dvas.api.bos.accountresult.request;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;

import lombok.Data;

@XmlAccessorType(XmlAccessType.FIELD)
@Data
public class ReqParam implements Serializable {

    private static final long serialVersionUID = -2092966961635480480L;

    @XmlElement(name = "QueryFlag")
    private String queryFlag; // 查询标识
    @XmlElement(name = "BuyId")
    private String buyId; // 买方银行编号
    @XmlElement(name = "CustomerNo")
    private String customerNo; // 买方银行客户号
    @XmlElement(name = "CreditRef")
    private String creditRef; // 交易编号
    @XmlElement(name = "SerTy")
    private String serTy; // 项目类别
    @XmlElement(name = "BuyerName")
    private String buyerName; // 客户名称
    @XmlElement(name = "ContractNumber")
    private String contractNumber; // 合同号
    /**
     * Both amount bounds are plain strings; nothing here checks that they parse as numbers or that
     * start is not above end.
     */
    @XmlElement(name = "InvoiceAmtStart")
    private String invoiceAmtStart; // 发票开始金额
    @XmlElement(name = "InvoiceAmtEnd")
    private String invoiceAmtEnd; // 发票结束金额
    @XmlElement(name = "DocNo")
    private String docNo; // 发票号码
    /**
     * The date bounds are strings too, so their format is left to the code that reads them.
     */
    @XmlElement(name = "InvoiceAssigndateStart")
    private String invoiceAssigndateStart; // 发票开立日(开始)
    @XmlElement(name = "InvoiceAssigndateEnd")
    private String invoiceAssigndateEnd; // 发票开立日(结束)
}
