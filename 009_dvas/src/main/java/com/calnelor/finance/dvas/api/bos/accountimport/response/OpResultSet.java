/*
 * Wraps a single OpResult for JAXB; without @XmlElement, the field binds under the element name
 * opResult.
 */
package com.calnelor.finance.dvas.api.bos.accountimport.response;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;

import lombok.Data;

@XmlAccessorType(XmlAccessType.FIELD)
@Data
public class OpResultSet implements Serializable {

    private static final long serialVersionUID = -2809881607882700838L;

    private OpResult opResult;
}
