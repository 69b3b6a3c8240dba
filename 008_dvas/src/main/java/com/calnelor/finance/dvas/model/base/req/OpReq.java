/*
 * Holds the request elements serialNo and reqTime plus a nested ReqParam; fields start null, and
 * null fields are left out of the XML.
 */
package com.calnelor.finance.dvas.model.base.req;

import com.thoughtworks.xstream.annotations.XStreamAlias;
import lombok.Data;

@Data
@XStreamAlias("opReq")
public class OpReq {

    @XStreamAlias("serialNo")
    private String serialNo;

    @XStreamAlias("reqTime")
    private String reqTime;

    @XStreamAlias("ReqParam")
    private ReqParam ReqParam;
}
