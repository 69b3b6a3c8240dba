/*
 * One entry of the parameter block's repeated opReqSet list, wrapping a single opRequest element
 * whose tag name comes from the field.
 */
package com.calnelor.finance.dvas.api.bos.accountimport.request;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;

import lombok.Data;

@Data
@XmlAccessorType(XmlAccessType.FIELD)
public class OpReqSet implements Serializable {

    private static final long serialVersionUID = -2397723177694955557L;
    private OpRequest opRequest;
}
