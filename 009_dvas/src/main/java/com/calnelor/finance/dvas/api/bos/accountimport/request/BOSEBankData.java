/*
 * Root object of the request XML: JAXB maps the element named BOSEBankData to this class and reads
 * or writes its one child, opReq.
 */
package com.calnelor.finance.dvas.api.bos.accountimport.request;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;

import lombok.Data;

@Data
@XmlRootElement(name = "BOSEBankData")
@XmlAccessorType(XmlAccessType.FIELD)
public class BOSEBankData implements Serializable {
    private static final long  serialVersionUID  = -852628924007475700L;
    private OpReq              opReq;
}
