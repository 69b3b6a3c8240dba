/*
 * Each call opens, uses and closes its own socket, so calls share no state; try-with-resources
 * closes the socket both on return and on any IOException, including a timeout.
 */
package com.calnelor.finance.dvas.utils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.nio.charset.Charset;

import org.springframework.stereotype.Component;

/**
 * 与上海银行前置机签名服务的 Socket 通信: 以 GBK 发送报文后关闭输出端, 读取应答直到对方关闭连接, 按 GBK 解码返回。
 */
@Component
public class SocketClient {

    private static final Charset GBK = Charset.forName("GBK");

    /**
     * Connect timeout in milliseconds: connect() gives up with SocketTimeoutException after 15 s.
     */
    private static final int CONNECT_TIMEOUT = 15000;

    /**
     * Applies to each read() separately, not to the whole reply: a reply arriving in chunks 59 s
     * apart never times out, but 60 s of silence does.
     */
    private static final int READ_TIMEOUT = 60000;

    public String sendSocketMsg(String ip, int port, String xml) throws IOException {
        try (Socket socket = new Socket()) {
            socket.connect(new InetSocketAddress(ip, port), CONNECT_TIMEOUT);
            socket.setSoTimeout(READ_TIMEOUT);
            OutputStream out = socket.getOutputStream();
            out.write(xml.getBytes(GBK));
            out.flush();
            // Half-closes the socket so the peer reads end of stream after the request, while this
            // side can still read the reply.
            socket.shutdownOutput();

            InputStream in = socket.getInputStream();
            ByteArrayOutputStream reply = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int read;
            // read() returns -1 only when the peer closes; a SocketTimeoutException propagates out
            // of the method, and the partial reply is dropped.
            while ((read = in.read(buffer)) != -1) {
                reply.write(buffer, 0, read);
            }
            // Decodes all bytes at once, so a GBK double-byte character split across two 4096-byte
            // reads still decodes correctly.
            return new String(reply.toByteArray(), GBK);
        }
    }
}
