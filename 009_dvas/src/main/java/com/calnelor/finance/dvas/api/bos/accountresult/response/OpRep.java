/*
 * Holds the header of an account-result reply, with a serial number, return code and error
 * message, plus two lists of result rows. JAXB fills these fields by name through direct field
 * access.
 */
package com.calnelor.finance.dvas.api.bos.accountresult.response;

import java.io.Serializable;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElementWrapper;

import lombok.Data;

@XmlAccessorType(XmlAccessType.FIELD)
@Data
public class OpRep implements Serializable  {

    private static final long serialVersionUID = 6204901481840542944L;

    private String serialNo;

    private String retCode;

    private String errMsg;

    /**
     * The rows sit inside an opResultSet wrapper element, and each row element is named after the
     * field, opResult. The second list works the same way under opResultSet1.
     */
    @XmlElementWrapper(name = "opResultSet")
    private List<OpResult> opResult;


    @XmlElementWrapper(name = "opResultSet1")
    private List<OpResult1> opResult1;
}
