/*
 * Holds a session ID together with the parsed login response body.
 */
package com.calnelor.finance.dvas.accModel.shbank.mc.login.rep;

import lombok.Data;

@Data
public class LoginResult {

    private String sessionId;
    private LoginBOSEBankData loginBOSEBankData;
}
