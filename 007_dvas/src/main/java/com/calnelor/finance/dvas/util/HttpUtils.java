/*
 * Sends GET and JSON POST requests with Apache HttpClient and returns the response text. Every
 * request method funnels into execute(), which applies the optional headers and opens a new client
 * with 10-second connect and 60-second socket timeouts. It closes both client and response before
 * returning. execute() yields a map with the status code under result and the body under msg; the
 * doGet, doJsonPost and doPostJson methods return only msg, so callers that need the status use
 * doJsonPostStatusCode. IO failures become UncheckedIOException carrying the method and URI.
 */
package com.calnelor.finance.dvas.util;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.URISyntaxException;
import java.util.HashMap;
import java.util.Map;

import org.apache.http.client.config.RequestConfig;
import org.apache.http.client.methods.CloseableHttpResponse;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpRequestBase;
import org.apache.http.client.utils.URIBuilder;
import org.apache.http.entity.ContentType;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.CloseableHttpClient;
import org.apache.http.impl.client.HttpClients;
import org.apache.http.util.EntityUtils;

/**
 * HTTP 调用 (Apache HttpClient): GET 带查询参数, POST JSON, 返回响应体文本
 */
public class HttpUtils {

    private static final String DEFAULT_CHARSET = "UTF-8";

    private static final int CONNECT_TIMEOUT_MILLIS = 10000;

    private static final int SOCKET_TIMEOUT_MILLIS = 60000;

    private HttpUtils() {
    }

    public static String getDefaultCharset() {
        return DEFAULT_CHARSET;
    }

    /**
     * A new client per call means no connection is reused between requests; the socket timeout
     * limits each wait for data, not the whole exchange.
     */
    public static CloseableHttpClient createClient() {
        RequestConfig requestConfig = RequestConfig.custom()
                .setConnectTimeout(CONNECT_TIMEOUT_MILLIS)
                .setSocketTimeout(SOCKET_TIMEOUT_MILLIS)
                .build();
        return HttpClients.custom().setDefaultRequestConfig(requestConfig).build();
    }

    /**
     * 地址后拼接查询参数 (按 UTF-8 编码); params 为空时原样返回
     */
    public static String buildUrl(String url, Map<String, String> params) {
        // Null or empty params return the URL untouched, even if it is not a valid URI.
        if (params == null || params.isEmpty()) {
            return url;
        }
        try {
            URIBuilder uriBuilder = new URIBuilder(url);
            // addParameter appends, so query parameters already in the URL are kept and a repeated
            // name appears twice, e.g. base?a=1 with b=2 becomes base?a=1&b=2.
            params.forEach(uriBuilder::addParameter);
            return uriBuilder.build().toString();
        } catch (URISyntaxException e) {
            throw new IllegalArgumentException(url, e);
        }
    }

    public static String doGet(String url, Map<String, String> params) {
        return doGet(url, null, params);
    }

    public static String doGet(String url, Map<String, String> headers, Map<String, String> params) {
        HttpGet httpGet = new HttpGet(buildUrl(url, params));
        // Only the body is returned; a non-2xx status is not treated as an error, so an error page
        // comes back as ordinary text.
        return execute(httpGet, headers).get("msg").toString();
    }

    public static String doJsonPost(String url, String json) {
        return doJsonPost(url, null, json);
    }

    public static String doJsonPost(String url, Map<String, String> headers, String json) {
        return execute(jsonPost(url, json), headers).get("msg").toString();
    }

    /**
     * Same request as doJsonPost with headers, but with the body and headers in the other argument
     * order.
     */
    public static String doPostJson(String url, String json, Map<String, String> headers) {
        return doJsonPost(url, headers, json);
    }

    /**
     * POST JSON; 返回 result = HTTP 状态码, msg = 响应体
     */
    public static Map<String, Object> doJsonPostStatusCode(String url, String json) {
        return execute(jsonPost(url, json), null);
    }

    private static HttpPost jsonPost(String url, String json) {
        HttpPost httpPost = new HttpPost(url);
        // A null body is sent as an empty string; the JSON content type declares UTF-8 as its
        // charset.
        httpPost.setEntity(new StringEntity(json == null ? "" : json, ContentType.APPLICATION_JSON));
        return httpPost;
    }

    private static Map<String, Object> execute(HttpRequestBase request, Map<String, String> headers) {
        if (headers != null) {
            headers.forEach((name, value) -> {
                // Headers with null values are skipped; setHeader replaces any earlier header of
                // the same name.
                if (value != null) {
                    request.setHeader(name, value);
                }
            });
        }
        try (CloseableHttpClient httpClient = createClient();
             CloseableHttpResponse response = httpClient.execute(request)) {
            Map<String, Object> result = new HashMap<>(4);
            result.put("result", response.getStatusLine().getStatusCode());
            // A response without an entity yields an empty body rather than null, so msg is never
            // null.
            result.put("msg", response.getEntity() == null ? "" : EntityUtils.toString(response.getEntity(), DEFAULT_CHARSET));
            return result;
        } catch (IOException e) {
            throw new UncheckedIOException(request.getMethod() + " " + request.getURI(), e);
        }
    }
}
