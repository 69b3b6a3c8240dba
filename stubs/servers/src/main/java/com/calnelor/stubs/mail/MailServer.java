/*
 * Stand-in for the mail servers that the message centre delivers e-mail to: a real SMTP server
 * (GreenMail, from Maven Central) started with the stand-in servers on stubs.mail.smtp-port of
 * 127.0.0.1 (0: a free port, see port()). It accepts mail for any address; what it received is
 * read back through MailStubController.
 */
package com.calnelor.stubs.mail;

import com.icegreen.greenmail.util.GreenMail;
import com.icegreen.greenmail.util.ServerSetup;

import java.util.Arrays;
import java.util.List;

import javax.annotation.PreDestroy;
import javax.mail.internet.MimeMessage;

import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Component;

@Component
public class MailServer {

    private final GreenMail greenMail;

    public MailServer(@Value("${stubs.mail.smtp-port}") int port) {
        ServerSetup smtp = new ServerSetup(port, "127.0.0.1", ServerSetup.PROTOCOL_SMTP);
        greenMail = new GreenMail(port == 0 ? smtp.dynamicPort() : smtp);
        greenMail.start();
    }

    /** The port the SMTP server listens on. */
    public int port() {
        return greenMail.getSmtp().getPort();
    }

    public List<MimeMessage> received() {
        return Arrays.asList(greenMail.getReceivedMessages());
    }

    @PreDestroy
    public void stop() {
        greenMail.stop();
    }
}
