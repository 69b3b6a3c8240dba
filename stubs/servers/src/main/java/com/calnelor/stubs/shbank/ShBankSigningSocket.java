/*
 * Stand-in for the TCP signing service of the Shanghai bank's front machine, as 010 ShBankLoginApi
 * and SocketClient use it: the client sends one GBK message
 * <msg><msg_head>..<msg_id>1005</msg_id>..</msg_head><msg_body><origin_data_len>n</origin_data_len>
 * <origin_data>text</origin_data></msg_body></msg>, closes its output and reads the answer
 * <msg><msg_head>..</msg_head><msg_body><signed_data>..</signed_data></msg_body></msg> until the
 * server closes. The text is signed by ShBankSigner when n is its GBK byte length and the message
 * id is 1005; otherwise the answer carries an error and no signed data. Listens on
 * stubs.shbank.sign-port (the callers' shbank.socket_port); when that port is taken (another
 * instance of the stand-in servers runs), it is left out with a warning.
 */
package com.calnelor.stubs.shbank;

import java.io.IOException;
import java.io.OutputStream;
import java.net.BindException;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.annotation.PostConstruct;
import javax.annotation.PreDestroy;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Component;
import org.springframework.util.StreamUtils;

@Component
public class ShBankSigningSocket {

    private static final Logger log = LoggerFactory.getLogger(ShBankSigningSocket.class);

    private static final String SIGN_MESSAGE_ID = "1005";

    private final ShBankSigner signer;

    private final int port;

    private final ExecutorService workers = Executors.newCachedThreadPool();

    private ServerSocket serverSocket;

    public ShBankSigningSocket(ShBankSigner signer, @Value("${stubs.shbank.sign-port}") int port) {
        this.signer = signer;
        this.port = port;
    }

    @PostConstruct
    public void start() throws IOException {
        try {
            serverSocket = new ServerSocket(port);
        } catch (BindException taken) {
            log.warn("port {} of the Shanghai bank signing socket stand-in is taken; it is left out", port);
            return;
        }
        workers.execute(() -> {
            while (!serverSocket.isClosed()) {
                try {
                    Socket socket = serverSocket.accept();
                    workers.execute(() -> answer(socket));
                } catch (IOException closed) {
                    return;
                }
            }
        });
        log.info("Shanghai bank signing socket stand-in listens on port {}", port);
    }

    @PreDestroy
    public void stop() throws IOException {
        if (serverSocket != null) {
            serverSocket.close();
        }
        workers.shutdownNow();
    }

    private void answer(Socket socket) {
        try (Socket s = socket) {
            s.setSoTimeout(30000);
            byte[] request = StreamUtils.copyToByteArray(s.getInputStream());
            OutputStream out = s.getOutputStream();
            out.write(reply(new String(request, ShBankSigner.GBK)).getBytes(ShBankSigner.GBK));
            out.flush();
        } catch (Exception e) {
            log.warn("signing socket stand-in: {}", e.toString());
        }
    }

    private String reply(String message) throws Exception {
        String messageId = between(message, "<msg_id>", "</msg_id>", false);
        String length = between(message, "<origin_data_len>", "</origin_data_len>", false);
        String origin = between(message, "<origin_data>", "</origin_data>", true);
        if (!SIGN_MESSAGE_ID.equals(messageId)) {
            return answer("1", "<error>unknown msg_id " + messageId + "</error>");
        }
        if (origin == null || length == null || !length.trim().equals(String.valueOf(origin.getBytes(ShBankSigner.GBK).length))) {
            return answer("1", "<error>origin_data_len does not match origin_data</error>");
        }
        return answer("0", "<signed_data>" + signer.sign(origin) + "</signed_data>");
    }

    private static String answer(String type, String body) {
        return "<?xml version=\"1.0\" encoding=\"gbk\"?>\n<msg>\n<msg_head>\n<msg_type>" + type + "</msg_type>\n<msg_id>"
                + SIGN_MESSAGE_ID + "</msg_id>\n<msg_sn>0</msg_sn>\n<version>1</version>\n</msg_head>\n<msg_body>\n" + body
                + "\n</msg_body>\n</msg>";
    }

    /** The text between the tags; the original data is raw XML itself, so it ends at the last end tag. */
    private static String between(String text, String start, String end, boolean lastEnd) {
        int from = text.indexOf(start);
        int to = lastEnd ? text.lastIndexOf(end) : text.indexOf(end, from + 1);
        if (from < 0 || to < from) {
            return null;
        }
        return text.substring(from + start.length(), to);
    }
}
