/*
 * Login request body serialized by XStream as a ReqParam element, adding userID and userPWD to
 * whatever ReqParam declares.
 */
package com.calnelor.finance.dvas.model.login.req;

import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.calnelor.finance.dvas.model.base.req.ReqParam;
import lombok.Data;

@Data
@XStreamAlias("ReqParam")
public class LoginReqParam extends ReqParam {

    /**
     * Defaults of empty strings keep both elements in the output when unset, since XStream omits
     * null fields.
     */
    @XStreamAlias("userID")
    private String userID = "";

    @XStreamAlias("userPWD")
    private String userPWD = "";

}
