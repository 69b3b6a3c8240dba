/*
 * Root object of the response XML, holding the opRep result; unlike the request root,
 * @XmlRootElement gives no name here, so JAXB derives the element name from the class name.
 */
package com.calnelor.finance.dvas.api.bos.accountimport.response;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;

import lombok.Data;

/**
 * 台账信息同步 响应体根节点
 */
@Data
@XmlRootElement
@XmlAccessorType(XmlAccessType.FIELD)
public class BOSEBankData implements Serializable {

    private static final long serialVersionUID = -5513534749650786811L;
    private OpRep opRep;
}
