/*
 * Operation header under the request root, carrying a serial number, a request time and the
 * parameter block.
 */
package com.calnelor.finance.dvas.api.bos.accountimport.request;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;

import lombok.Data;

@Data
@XmlAccessorType(XmlAccessType.FIELD)
public class OpReq implements Serializable {
    private static final long serialVersionUID = -4698384205980979422L;
    private String serialNo;
    private String reqTime;
    @XmlElement(name="ReqParam")
    private ReqParam reqParam;
}
