/*
 * Maps the opRep element of a login reply, keeping serialNo, retCode and errMsg as strings and
 * parsing the nested opResult element into LoginOpResult.
 */
package com.calnelor.finance.dvas.model.login.rep;

import com.thoughtworks.xstream.annotations.XStreamAlias;
import lombok.Data;

@Data
@XStreamAlias("opRep")
public class LoginOpRep {

    @XStreamAlias("serialNo")
    private String serialNo ;

    @XStreamAlias("retCode")
    private String retCode;

    @XStreamAlias("errMsg")
    private String errMsg ;

    @XStreamAlias("opResult")
    private LoginOpResult opResult;

}
