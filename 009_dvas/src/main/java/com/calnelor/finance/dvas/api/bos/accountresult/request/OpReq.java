/*
 * Carries a request's serial number and time plus its ReqParam criteria; serialNo and reqTime have
 * no @XmlElement, so they bind under their field names, unlike ReqParam.
 */
package com.calnelor.finance.dvas.api.bos.accountresult.request;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;

import lombok.Data;

@XmlAccessorType(XmlAccessType.FIELD)
@Data
public class OpReq implements Serializable {

    private static final long serialVersionUID = 7276189574206450348L;

    private String serialNo;
    private String reqTime;

    @XmlElement(name = "ReqParam")
    private ReqParam reqParam;
}
