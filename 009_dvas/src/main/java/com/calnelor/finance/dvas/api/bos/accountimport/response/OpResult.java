/*
 * Holds one invoice row that JAXB maps to and from XML: seller bank code and name, invoice number,
 * currency, amount, issue and due dates, and a failure reason, each under a capitalised element
 * name.
 */
package com.calnelor.finance.dvas.api.bos.accountimport.response;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;

import lombok.Data;

@XmlAccessorType(XmlAccessType.FIELD)
@Data
public class OpResult implements Serializable {

    private static final long serialVersionUID = -875628513725596397L;

    @XmlElement(name = "SellerCode")
    private String sellerCode; // 卖方銀行編號
    @XmlElement(name = "SaleName")
    private String saleName; // 卖方银行名称
    @XmlElement(name = "DocNo")
    private String docNo; // 发票号码
    @XmlElement(name = "DocCcy")
    private String docCcy; // 发票币别
    @XmlElement(name = "DocAmt")
    private String docAmt; // 发票金额
    @XmlElement(name = "InvoiceAssigndate")
    private String invoiceAssigndate; // 发票开立日
    @XmlElement(name = "DocDueDt")
    private String docDueDt; // 发票的付款到期日
    @XmlElement(name = "FailReason")
    private String failReason; // 失败原因
}
