/*
 * Sends one HTML mail through JavaMail. sendHtmlMail builds a Session from the MailInfo properties
 * and a MailAuthenticator, uses the user name as sender, resolves the semicolon-separated To and
 * Cc strings through getMailToAddress, and wraps the content in a one-part multipart body. Any
 * failure while building or sending is logged and reported as false instead of thrown. getInstance
 * lazily creates one shared instance that holds only a logger.
 */
package com.calnelor.finance.dvas.util;

import java.util.Calendar;
import java.util.Properties;

import javax.mail.Address;
import javax.mail.BodyPart;
import javax.mail.Message;
import javax.mail.Multipart;
import javax.mail.Session;
import javax.mail.Transport;
import javax.mail.internet.AddressException;
import javax.mail.internet.InternetAddress;
import javax.mail.internet.MimeBodyPart;
import javax.mail.internet.MimeMessage;
import javax.mail.internet.MimeMultipart;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 *功能：简单邮件（不带附件的邮件）发送
 */
@SuppressWarnings({"unchecked","FieldCanBeLocal"})
public class MailSender {

    private static MailSender sender = null;

    /**
     * 单例模式
     * @return
     */
    public static MailSender getInstance() {
        if(null == sender) {
            sender = new MailSender();
        }
        return sender;
    }


    private final Logger logger = LoggerFactory.getLogger(getClass());

    /**
     * 发送邮件
     *
     * @param mailInfo
     *            邮件对象
     * @return
     * @throws Exception
     */
    public boolean sendHtmlMail(MailInfo mailInfo) throws Exception {

        // 创建身份认证
        MailAuthenticator authenticator = new MailAuthenticator(mailInfo.getUserName(), mailInfo.getSecretCode());
        // 取得邮件属性
        Properties prop = mailInfo.getProperties();
        // Stays false unless Transport.send returns normally.
        boolean result=false;
        // Session有两种形式：Session/getDefaultInstance --生成唯一会话
        // session/getInstance --生成独立会话
        Session sendMailSession = Session.getInstance(prop, authenticator);
        // Everything inside the try, address parsing included, is caught, so a malformed address
        // yields false rather than an AddressException.
        try {
            // 根据Session创建一个邮件消息
            Message mailMessage = new MimeMessage(sendMailSession);
            // 创建邮件发送者地址
            Address from = new InternetAddress(mailInfo.getUserName());
            // 设置邮件消息的发送者
            mailMessage.setFrom(from);
            //获取邮件收件人列表
            Address[][] maillToArr =getMailToAddress(mailInfo);
            // 设置邮件消息的to接收者
            if (null!=maillToArr[0] && maillToArr[0].length>0) mailMessage.setRecipients(Message.RecipientType.TO, maillToArr[0]);
            // 设置邮件消息的cc接收者
            if (null!=maillToArr[1] && maillToArr[1].length>0) mailMessage.setRecipients(Message.RecipientType.CC, maillToArr[1]);
            // 设置邮件消息的主题
            mailMessage.setSubject("Acme月度统计报表");
            // 设置邮件消息发送的时间
            mailMessage.setSentDate(Calendar.getInstance().getTime());
            // MimeMultipart类是一个容器类，包含MimeBodyPart类型的对象
            Multipart multiPart = new MimeMultipart();
            // 创建一个包含HTML内容的MimeBodyPart
            BodyPart bodyPart = new MimeBodyPart();
            // 设置HTML内容
            bodyPart.setContent(mailInfo.getContent(), "text/html; charset=utf-8");
            multiPart.addBodyPart(bodyPart);
            // 将MimeMultipart对象设置为邮件内容
            mailMessage.setContent(multiPart);
            // 发送邮件
            Transport.send(mailMessage);
            result=true;
        } catch (Exception e) {
            // Only the exception's toString is logged, without a stack trace.
            logger.error("邮箱错误信息:"+e);
        }
        return result;
    }

    /**
     *
     * 描述：获取邮件发送对象列表
     *
     * @param mailInfo
     * @return
     * @throws AddressException
     */
    private Address[][] getMailToAddress(MailInfo mailInfo) throws AddressException{
        Address[] toAdds=null;
        Address[] ccAdds=null;
        // A null To string throws NullPointerException, which sendHtmlMail's catch turns into
        // false; "a@x;b@y" gives two To addresses.
        String[] toMails = mailInfo.getNotifyTo().split(";");
        toAdds = new InternetAddress[toMails.length];
        for (int i=0; i<toMails.length; i++) {
            toAdds[i] = new InternetAddress(toMails[i]);
        }

        // Cc is optional: null or empty leaves ccAdds null, and sendHtmlMail then sets no CC
        // recipients.
        if(!StringUtils.isEmpty(mailInfo.getNotifyCc())){
            String[] ccMails = mailInfo.getNotifyCc().split(";");
            ccAdds= new InternetAddress[ccMails.length];
            for (int i=0; i<ccMails.length; i++) {
                ccAdds[i] = new InternetAddress(ccMails[i]);
            }
        }
        // Index 0 holds To and index 1 holds Cc, the order in which sendHtmlMail reads them.
        return new Address[][]{toAdds,ccAdds};
    }

    // Sets only the recipient before sending and ignores the boolean result.
    public static void main(String[] args) throws Exception{
        MailSender mailSender = MailSender.getInstance();
        MailInfo mailInfo=new MailInfo();
        mailInfo.setNotifyTo("recipient@mail.example");


        mailSender.sendHtmlMail(mailInfo);
    }
}
