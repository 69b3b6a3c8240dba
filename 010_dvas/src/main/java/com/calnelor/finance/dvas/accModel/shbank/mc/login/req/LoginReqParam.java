/*
 * Login request parameters, which XStream writes under a ReqParam element and which add userID and
 * userPWD to the inherited fields.
 */
package com.calnelor.finance.dvas.accModel.shbank.mc.login.req;

import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.calnelor.finance.dvas.accModel.shbank.mc.base.req.ReqParam;
import lombok.Data;

/**
 * 登录请求参数
 */
@Data
@XStreamAlias("ReqParam")
public class LoginReqParam  extends ReqParam {

    /**
     * The empty defaults keep both elements in the output when unset.
     */
    @XStreamAlias("userID")
    private String userID="";

    @XStreamAlias("userPWD")
    private String userPWD="";


    public LoginReqParam() {
    }
}
