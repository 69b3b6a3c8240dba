/*
 * Holds the account-result XML reply as a JAXB root object. Unmarshalling fills its single opRep
 * field, which carries the reply's header values and its result lists.
 */
package com.calnelor.finance.dvas.api.bos.accountresult.response;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;

import lombok.Data;

@XmlRootElement
@XmlAccessorType(XmlAccessType.FIELD)
@Data
public class BOSEBankData implements Serializable {

    private static final long serialVersionUID = 2797352088170122577L;

    private com.calnelor.finance.dvas.api.bos.accountresult.response.OpRep opRep;

}
