/*
 * XStream mapping of a login response's opRep element, with its serial number, return code, error
 * message and a nested opResult element.
 */
package com.calnelor.finance.dvas.accModel.shbank.mc.login.rep;

import com.thoughtworks.xstream.annotations.XStreamAlias;
import lombok.Data;

@Data
@XStreamAlias("opRep")
public class LoginOpRep {
    @XStreamAlias("serialNo")
    private String serialNo;

    @XStreamAlias("retCode")
    private String retCode;

    @XStreamAlias("errMsg")
    private String errMsg;


    @XStreamAlias("opResult")
    private LoginOpResult opResult;





}
