/*
 * Holds one transaction or document row from the account-result reply, as JAXB fills it. Every
 * value, including the dates, currencies and amounts, is stored as the raw text of its element.
 * Any parsing or checking is left to whatever code reads these fields.
 */
package com.calnelor.finance.dvas.api.bos.accountresult.response;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;

import lombok.Data;

/**
 * Each XML element name is set explicitly because the reply uses capitalised tags such as TrsDate.
 * JAXB matches names case-sensitively, so changing one of these names stops that field from being
 * filled.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@Data
public class OpResult implements Serializable {

    private static final long serialVersionUID = 4141461515691261691L;

    @XmlElement(name="TrsDate")
    private String trsDate;

    @XmlElement(name="CurType")
    private String curType;

    /**
     * The amount is kept as a String, so its format and precision come straight from the reply.
     * Convert it to a number before doing any arithmetic with it.
     */
    @XmlElement(name="TxAmt")
    private String txAmt;

    @XmlElement(name="PayerAcNo")
    private String payerAcNo;

    @XmlElement(name="T24Id")
    private String t24Id;

    @XmlElement(name="CustName")
    private String custName;

    @XmlElement(name="PayeeAcNo")
    private String payeeAcNo;

    @XmlElement(name="PayType")
    private String payType;

    @XmlElement(name="BuyId")
    private String buyId;

    @XmlElement(name="PoNo")
    private String poNo;

    @XmlElement(name="DocNo")
    private String docNo;

    @XmlElement(name="InvoiceAssigndate")
    private String invoiceAssigndate;

    @XmlElement(name="DocValueDt")
    private String docValueDt;

    @XmlElement(name="DocCcy")
    private String docCcy;

    @XmlElement(name="DocAmt")
    private String docAmt;

    /**
     * DocassignFlag is mapped exactly as spelled, with a lowercase "a", unlike the camel case used
     * by InvoiceAssigndate and the other tags.
     */
    @XmlElement(name="DocassignFlag")
    private String docassignFlag;
}
