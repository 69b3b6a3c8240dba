/*
 * Plain holder with no XStream annotations, pairing a session id with the parsed login reply.
 */
package com.calnelor.finance.dvas.model.login.rep;

import lombok.Data;

@Data
public class LoginResult {

    private String sessionId ;

    private LoginBOSEBankData loginBOSEBankData;

}
