/*
 * Stand-in for the e-mail sending of the middle-station message centre (under dvas'
 * ucenter.baseUrl, here /ucenter), as 007 MessageServiceImpl.doSendEmail calls it with the
 * x-app-token of MiddleStationGateway:
 * - POST /ucenter/{tenantId}/message/v1/email {appId, tenantId, email, receiverList:
 *   [{receiverType, receiver}], senderName, subject, content | templateCode + props, attachments:
 *   [{displayName, fileUrl}]}: writes the mail (the content; for a template, its code and each
 *   property as "name: value" lines), attaches each attachment read from its fileUrl and hands it
 *   over by SMTP to the mail stand-in (MailServer) for the address in email and every receiver;
 *   HTTP 200 {code: "NTCTZZ0000", message, result: the message id}; HTTP 400 "NTCTZZ0400" without
 *   a recipient or without content and template, or when the SMTP server refuses the mail; HTTP
 *   401 "NTCTZZ0401" without a valid app token.
 */
package com.calnelor.stubs.middlestation;

import static com.calnelor.stubs.StubSupport.answer;
import static com.calnelor.stubs.StubSupport.blank;

import com.calnelor.stubs.StubSupport;
import com.calnelor.stubs.mail.MailServer;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Properties;

import javax.activation.DataHandler;
import javax.mail.Message;
import javax.mail.MessagingException;
import javax.mail.Session;
import javax.mail.Transport;
import javax.mail.internet.InternetAddress;
import javax.mail.internet.MimeBodyPart;
import javax.mail.internet.MimeMessage;
import javax.mail.internet.MimeMultipart;
import javax.mail.util.ByteArrayDataSource;

import org.springframework.beans.factory.annotation.Value;
import org.springframework.http.HttpStatus;
import org.springframework.http.ResponseEntity;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestHeader;
import org.springframework.web.bind.annotation.RestController;

@RestController
public class MessageCenterEmailController {

    private final MiddleStationGateway gateway;

    private final MailServer mailServer;

    private final String from;

    public MessageCenterEmailController(MiddleStationGateway gateway, MailServer mailServer, @Value("${stubs.mail.from}") String from) {
        this.gateway = gateway;
        this.mailServer = mailServer;
        this.from = from;
    }

    @PostMapping("/ucenter/{tenantId}/message/v1/email")
    public ResponseEntity<Map<String, Object>> email(@PathVariable("tenantId") String tenantId, @RequestBody Map<String, Object> email,
                                                     @RequestHeader(value = "x-app-token", required = false) String appToken) {
        if (!gateway.signedIn(appToken)) {
            return ResponseEntity.status(HttpStatus.UNAUTHORIZED).body(answer("NTCTZZ0401", "invalid app token", null));
        }
        List<String> recipients = new ArrayList<>();
        if (!blank(email.get("email"))) {
            recipients.add(String.valueOf(email.get("email")));
        }
        for (Object receiver : (List<?>) email.getOrDefault("receiverList", List.of())) {
            recipients.add(String.valueOf(((Map<?, ?>) receiver).get("receiver")));
        }
        String text = text(email);
        if (recipients.isEmpty() || text == null) {
            return ResponseEntity.badRequest().body(answer("NTCTZZ0400", "a recipient and content or templateCode are needed", null));
        }
        try {
            Properties properties = new Properties();
            properties.put("mail.smtp.host", "127.0.0.1");
            properties.put("mail.smtp.port", String.valueOf(mailServer.port()));
            MimeMessage message = new MimeMessage(Session.getInstance(properties));
            message.setFrom(new InternetAddress(from, String.valueOf(email.getOrDefault("senderName", "")), "UTF-8"));
            for (String recipient : recipients) {
                message.addRecipient(Message.RecipientType.TO, new InternetAddress(recipient));
            }
            message.setSubject(String.valueOf(email.getOrDefault("subject", "")), "UTF-8");
            MimeMultipart multipart = new MimeMultipart();
            MimeBodyPart body = new MimeBodyPart();
            body.setText(text, "UTF-8");
            multipart.addBodyPart(body);
            for (Object item : (List<?>) email.getOrDefault("attachments", List.of())) {
                Map<?, ?> attachment = (Map<?, ?>) item;
                MimeBodyPart part = new MimeBodyPart();
                part.setDataHandler(new DataHandler(new ByteArrayDataSource(StubSupport.read(String.valueOf(attachment.get("fileUrl"))),
                        "application/octet-stream")));
                part.setFileName(String.valueOf(attachment.get("displayName")));
                multipart.addBodyPart(part);
            }
            message.setContent(multipart);
            message.saveChanges();
            Transport.send(message);
            return ResponseEntity.ok(answer("NTCTZZ0000", "success", message.getMessageID()));
        } catch (MessagingException | java.io.IOException e) {
            return ResponseEntity.badRequest().body(answer("NTCTZZ0400", "mail not sent: " + e.getMessage(), null));
        }
    }

    /** The mail text: the content, or the template code with its properties; null without either. */
    private static String text(Map<String, Object> email) {
        if (email.get("content") != null) {
            return String.valueOf(email.get("content"));
        }
        if (email.get("templateCode") == null) {
            return null;
        }
        StringBuilder text = new StringBuilder("template: ").append(email.get("templateCode")).append('\n');
        ((Map<?, ?>) email.getOrDefault("props", Map.of())).forEach((name, value) -> text.append(name).append(": ").append(value).append('\n'));
        return text.toString();
    }
}
