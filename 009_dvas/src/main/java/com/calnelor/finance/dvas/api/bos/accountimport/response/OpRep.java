/*
 * Result body of a response: a serial number, a return code, an error message, the overall success
 * and failure figures, and a list of per-item results.
 */
package com.calnelor.finance.dvas.api.bos.accountimport.response;

import java.io.Serializable;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;

import lombok.Data;

@Data
@XmlAccessorType(XmlAccessType.FIELD)
public class OpRep implements Serializable {
    private static final long     serialVersionUID = -3663829447212105904L;
    private String              serialNo;
    private String              retCode;
    private String              errMsg;
    /**
     * The counts and the amount are kept as raw Strings under capitalised tags; nothing in this
     * class parses them or checks that they are numbers.
     */
    @XmlElement(name = "SuccessAmount")
    private String successAmount;
    @XmlElement(name = "FailCount")
    private String              failCount;
    @XmlElement(name = "SuccessCount")
    private String              successCount;
    private List<OpResultSet> opResultSet;
}
