/*
 * Request wrapper that reads the body once into memory and serves every later read from that copy.
 * The body can therefore be read more than once, first for logging and then by the controller,
 * which the container's own stream would not allow.
 */
package com.calnelor.phoenix.auth.common.filter;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

import javax.servlet.ReadListener;
import javax.servlet.ServletInputStream;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletRequestWrapper;

import org.springframework.util.StreamUtils;

/**
 * Keeps the request body once read, so AccessFilter can log it and the controller can still read
 * it afterwards.
 */
public class ServletRequestWrapper extends HttpServletRequestWrapper {

    /**
     * Null until the first getBody call, then the whole body. It is not guarded for concurrent
     * use, so each wrapper must stay with its own request thread.
     */
    private byte[] body;

    public ServletRequestWrapper(HttpServletRequest request) {
        super(request);
    }

    public byte[] getBody() throws IOException {
        if (body == null) {
            // Reads the wrapped stream only on the first call, because that stream can be consumed
            // once. Later calls return the same array.
            body = StreamUtils.copyToByteArray(super.getInputStream());
        }
        return body;
    }

    @Override
    public ServletInputStream getInputStream() throws IOException {
        // Each call opens a fresh stream at the start of the cached bytes, so a second reader
        // again sees the full body. An empty body gives a stream that is finished at once.
        ByteArrayInputStream in = new ByteArrayInputStream(getBody());
        return new ServletInputStream() {
            @Override
            public boolean isFinished() {
                return in.available() == 0;
            }

            @Override
            public boolean isReady() {
                return true;
            }

            @Override
            public void setReadListener(ReadListener readListener) {
                // Non-blocking reading is not offered; registering a listener throws instead.
                throw new UnsupportedOperationException();
            }

            @Override
            public int read() {
                // Returns -1 once the cached bytes run out, ending the read as with any
                // InputStream.
                return in.read();
            }
        };
    }

    @Override
    public BufferedReader getReader() throws IOException {
        String encoding = getCharacterEncoding();
        // With no declared encoding the body is decoded as UTF-8. An unknown encoding name makes
        // Charset.forName throw.
        Charset charset = encoding == null ? StandardCharsets.UTF_8 : Charset.forName(encoding);
        return new BufferedReader(new InputStreamReader(getInputStream(), charset));
    }
}
