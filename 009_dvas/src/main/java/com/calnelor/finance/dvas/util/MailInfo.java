package com.calnelor.finance.dvas.util;

import java.util.Properties;

import lombok.Data;

/**
 * 邮件信息: sender account, recipients (";"-separated), HTML content and the mail session
 * properties.
 */
@Data
public class MailInfo {

    /** 发件人账号 */
    private String userName;

    /** 发件人密码 */
    private String secretCode;

    /** 收件人 */
    private String notifyTo;

    /** 抄送人 */
    private String notifyCc;

    /** 邮件内容 */
    private String content;

    /** 邮件会话属性 (mail.smtp.host, ...) */
    private Properties properties;
}
