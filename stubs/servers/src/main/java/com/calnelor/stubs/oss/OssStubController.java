/*
 * Stand-in for Aliyun OSS (object storage), as the com.aliyun.oss SDK calls it with a local
 * endpoint such as http://localhost:8084/oss: path-style requests /oss/<bucket>/<key>.
 * Object operations only: put, get and head (metadata, also ?objectMeta). Buckets and objects are
 * kept in memory; a bucket comes into being with its first object. From its start it holds the ABC
 * SDK's address file that the common service fetches (stubs.oss.abc-address-bucket and -key),
 * naming the ABC gateway stand-in on this program's own port.
 */
package com.calnelor.stubs.oss;

import java.io.IOException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.time.ZoneOffset;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.springframework.beans.factory.annotation.Value;
import org.springframework.boot.web.context.WebServerInitializedEvent;
import org.springframework.context.event.EventListener;
import org.springframework.util.DigestUtils;
import org.springframework.util.StreamUtils;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RestController;

/**
 * Keeps objects in memory and answers path-style put, get and head; any other object or bucket
 * operation has no handler here, unlike OSS, which also lists, deletes and copies objects.
 */
@RestController
@RequestMapping("/oss/{bucket}/**")
public class OssStubController {

    private final Map<String, Map<String, StoredObject>> buckets = new ConcurrentHashMap<>();

    @Value("${stubs.oss.abc-address-bucket}")
    private String abcAddressBucket;

    @Value("${stubs.oss.abc-address-key}")
    private String abcAddressKey;

    @EventListener
    public void holdAbcAddressFile(WebServerInitializedEvent event) {
        byte[] content = ("address=http://localhost:" + event.getWebServer().getPort() + "/abc/uip").getBytes(StandardCharsets.UTF_8);
        store(abcAddressBucket, abcAddressKey, content, "text/plain");
    }

    /**
     * No request signature is checked, unlike OSS, which rejects an unsigned or wrongly signed
     * request to a private bucket with 403.
     */
    @RequestMapping(method = RequestMethod.PUT)
    public void putObject(@PathVariable String bucket, HttpServletRequest request, HttpServletResponse response) throws IOException {
        byte[] content = StreamUtils.copyToByteArray(request.getInputStream());
        StoredObject object = store(bucket, key(bucket, request), content, request.getContentType());
        response.setHeader("x-oss-request-id", UUID.randomUUID().toString());
        response.setHeader("ETag", object.etag());
        response.setStatus(HttpServletResponse.SC_OK);
    }

    @RequestMapping(method = RequestMethod.GET)
    public void getObject(@PathVariable String bucket, HttpServletRequest request, HttpServletResponse response) throws IOException {
        StoredObject object = find(bucket, request, response);
        if (object != null) {
            writeHeaders(object, response);
            response.getOutputStream().write(object.content);
        }
    }

    @RequestMapping(method = RequestMethod.HEAD)
    public void headObject(@PathVariable String bucket, HttpServletRequest request, HttpServletResponse response) throws IOException {
        StoredObject object = find(bucket, request, response);
        if (object != null) {
            writeHeaders(object, response);
        }
    }

    private StoredObject store(String bucket, String key, byte[] content, String contentType) {
        StoredObject object = new StoredObject(content, contentType, ZonedDateTime.now(ZoneOffset.UTC));
        // A bucket that does not exist is made here on the first put, unlike OSS, which answers
        // NoSuchBucket.
        buckets.computeIfAbsent(bucket, name -> new ConcurrentHashMap<>()).put(key, object);
        return object;
    }

    private StoredObject find(String bucket, HttpServletRequest request, HttpServletResponse response) throws IOException {
        String key = key(bucket, request);
        // A missing bucket also gives NoSuchKey here, where OSS answers NoSuchBucket.
        StoredObject object = buckets.getOrDefault(bucket, Map.of()).get(key);
        if (object == null) {
            String requestId = UUID.randomUUID().toString();
            response.setStatus(HttpServletResponse.SC_NOT_FOUND);
            response.setHeader("x-oss-request-id", requestId);
            if (!RequestMethod.HEAD.name().equals(request.getMethod())) {
                response.setContentType("application/xml");
                response.getOutputStream().write(("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<Error><Code>NoSuchKey</Code>"
                        + "<Message>The specified key does not exist.</Message><RequestId>" + requestId
                        + "</RequestId><HostId>localhost</HostId><Key>" + key + "</Key></Error>").getBytes(StandardCharsets.UTF_8));
            }
        }
        return object;
    }

    private void writeHeaders(StoredObject object, HttpServletResponse response) {
        response.setStatus(HttpServletResponse.SC_OK);
        response.setHeader("x-oss-request-id", UUID.randomUUID().toString());
        response.setHeader("ETag", object.etag());
        response.setHeader("Last-Modified", DateTimeFormatter.RFC_1123_DATE_TIME.format(object.lastModified));
        response.setContentType(object.contentType == null ? "application/octet-stream" : object.contentType);
        response.setContentLength(object.content.length);
    }

    /**
     * The object key is the path after /oss/<bucket>/, URL-decoded.
     */
    private static String key(String bucket, HttpServletRequest request) {
        String path = request.getRequestURI().substring(request.getContextPath().length());
        String raw = path.substring(("/oss/" + bucket + "/").length());
        return URLDecoder.decode(raw.replace("+", "%2B"), StandardCharsets.UTF_8);
    }

    private static final class StoredObject {
        private final byte[] content;
        private final String contentType;
        private final ZonedDateTime lastModified;

        private StoredObject(byte[] content, String contentType, ZonedDateTime lastModified) {
            this.content = content;
            this.contentType = contentType;
            this.lastModified = lastModified;
        }

        private String etag() {
            return "\"" + DigestUtils.md5DigestAsHex(content).toUpperCase() + "\"";
        }
    }
}
