/*
 * Stand-in-only route of the mail stand-in (MailServer): GET /mail/stub/messages?to= lists the
 * messages the SMTP server received for that address (all of them without "to"), each as {from,
 * to, subject, text, attachments: [file names]}, oldest first.
 */
package com.calnelor.stubs.mail;

import com.calnelor.stubs.StubSupport;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import javax.mail.Address;
import javax.mail.BodyPart;
import javax.mail.MessagingException;
import javax.mail.Multipart;
import javax.mail.Part;
import javax.mail.internet.MimeMessage;

import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

@RestController
public class MailStubController {

    private final MailServer server;

    public MailStubController(MailServer server) {
        this.server = server;
    }

    @GetMapping("/mail/stub/messages")
    public List<Map<String, Object>> messages(@RequestParam(value = "to", required = false) String to) throws MessagingException, IOException {
        List<Map<String, Object>> messages = new ArrayList<>();
        for (MimeMessage message : server.received()) {
            List<String> recipients = addresses(message.getAllRecipients());
            if (to != null && !recipients.contains(to)) {
                continue;
            }
            StringBuilder text = new StringBuilder();
            List<String> attachments = new ArrayList<>();
            read(message, text, attachments);
            messages.add(StubSupport.map("from", addresses(message.getFrom()), "to", recipients, "subject", message.getSubject(),
                    "text", text.toString(), "attachments", attachments));
        }
        return messages;
    }

    private static void read(Part part, StringBuilder text, List<String> attachments) throws MessagingException, IOException {
        if (Part.ATTACHMENT.equalsIgnoreCase(part.getDisposition())) {
            attachments.add(part.getFileName());
        } else if (part.getContent() instanceof Multipart) {
            Multipart multipart = (Multipart) part.getContent();
            for (int i = 0; i < multipart.getCount(); i++) {
                BodyPart body = multipart.getBodyPart(i);
                read(body, text, attachments);
            }
        } else if (part.isMimeType("text/*")) {
            text.append(part.getContent());
        }
    }

    private static List<String> addresses(Address[] addresses) {
        return addresses == null ? List.of() : Arrays.stream(addresses).map(a -> a.toString().replaceAll(".*<(.*)>", "$1"))
                .collect(Collectors.toList());
    }
}
