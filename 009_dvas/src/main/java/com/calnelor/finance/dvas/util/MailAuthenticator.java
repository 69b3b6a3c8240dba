/*
 * javax.mail Authenticator that answers each credential request from a mail session with the user
 * name and password fixed at construction.
 */
package com.calnelor.finance.dvas.util;

import javax.mail.Authenticator;
import javax.mail.PasswordAuthentication;

/**
 * 邮件账号认证
 */
public class MailAuthenticator extends Authenticator {

    private final String userName;

    private final String password;

    public MailAuthenticator(String userName, String password) {
        this.userName = userName;
        this.password = password;
    }

    @Override
    protected PasswordAuthentication getPasswordAuthentication() {
        return new PasswordAuthentication(userName, password);
    }
}
