/*
 * Stand-in for the ABC (Agricultural Bank of China) open-bank SDK entry point, written from the
 * common service's calls: init(key, addressFile) once, then send(url, apiName, domain) posts the
 * request domain as JSON {"apiName", "data"} signed with HmacSHA256(key) in the "X-Abc-Sign"
 * header, and returns the bank's JSON answer as text. The address file (a properties file in the
 * working directory) names the gateway for send(serviceId, domain) under the key "address".
 */
package com.abchina.ibank.uip;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.io.IOException;
import java.io.InputStream;
import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.Properties;

import org.apache.commons.codec.digest.HmacAlgorithms;
import org.apache.commons.codec.digest.HmacUtils;

public final class ABCApi {

    public static final String SIGN_HEADER = "X-Abc-Sign";

    private static final HttpClient CLIENT = HttpClient.newBuilder().connectTimeout(Duration.ofSeconds(15)).build();

    private static volatile String key;

    private static volatile String address;

    private ABCApi() {
    }

    public static synchronized void init(String key, String addressFile) {
        Properties properties = new Properties();
        try (InputStream in = Files.newInputStream(Paths.get(addressFile))) {
            properties.load(in);
        } catch (IOException e) {
            throw new IllegalStateException("ABC address file unreadable: " + addressFile, e);
        }
        ABCApi.address = properties.getProperty("address");
        ABCApi.key = key;
    }

    public static String send(String serviceId, Object domain) {
        return send(address, serviceId, domain);
    }

    public static String send(String url, String apiName, Object domain) {
        if (key == null || key.isEmpty()) {
            throw new IllegalStateException("ABCApi.init was not called with a key");
        }
        JSONObject request = new JSONObject();
        request.put("apiName", apiName);
        request.put("data", domain);
        String body = JSON.toJSONString(request);
        HttpRequest httpRequest = HttpRequest.newBuilder(URI.create(url))
                .timeout(Duration.ofSeconds(60))
                .header("Content-Type", "application/json;charset=UTF-8")
                .header(SIGN_HEADER, sign(key, body))
                .POST(HttpRequest.BodyPublishers.ofString(body, StandardCharsets.UTF_8))
                .build();
        try {
            return CLIENT.send(httpRequest, HttpResponse.BodyHandlers.ofString(StandardCharsets.UTF_8)).body();
        } catch (IOException e) {
            throw new IllegalStateException("ABC request " + apiName + " failed", e);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            throw new IllegalStateException("ABC request " + apiName + " interrupted", e);
        }
    }

    public static String sign(String key, String body) {
        return new HmacUtils(HmacAlgorithms.HMAC_SHA_256, key).hmacHex(body);
    }
}
