/*
 * Parameter block of a request: explicit @XmlElement names give the scalar fields capitalised
 * tags, while the list keeps the default tag name taken from its field.
 */
package com.calnelor.finance.dvas.api.bos.accountimport.request;

import java.io.Serializable;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;

import lombok.Data;

@Data
@XmlAccessorType(XmlAccessType.FIELD)
public class ReqParam implements Serializable {
    private static final long        serialVersionUID = 3066639550257467039L;
    @XmlElement(name = "AgreementNo")
    private String                 agreementNo;
    @XmlElement(name = "T24Id")
    private String                 t24Id;
    @XmlElement(name = "OperaType")
    private String                 operaType;
    @XmlElement(name = "CreditRef")
    private String                 creditRef;
    @XmlElement(name = "ProType")
    private String                 proType;
    @XmlElement(name = "BuyFlag")
    private String                 buyFlag;
    @XmlElement(name = "LoanId")
    private String                 loanId;
    /**
     * With no wrapper annotation, each list item is written as its own opReqSet element directly
     * under ReqParam, and a null list writes no elements at all.
     */
    private List<OpReqSet> opReqSet;
}
