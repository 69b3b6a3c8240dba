/*
 * Top-level XML document holding one OpReq; @XmlRootElement lets JAXB marshal and unmarshal it
 * directly, under an element name taken from the class name.
 */
package com.calnelor.finance.dvas.api.bos.accountresult.request;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;

import lombok.Data;

@XmlRootElement
@XmlAccessorType(XmlAccessType.FIELD)
@Data
public class BOSEBankData implements Serializable {

    private static final long serialVersionUID = -2859670560308467577L;

    private OpReq opReq;
}
