/*
 * Helper of the stand-in servers (not a stand-in of its own): what several of them do alike. The
 * JSON objects they answer with (ordered maps), reading a JSON object, a URL-encoded form or the
 * file at a URL that was sent, comparing and reading numbers, HMAC-SHA256 tokens and signatures,
 * and lists of what arrived, kept in memory per key.
 */
package com.calnelor.stubs;

import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.IOException;
import java.io.InputStream;
import java.math.BigDecimal;
import java.net.URL;
import java.net.URLDecoder;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import org.apache.commons.codec.digest.HmacAlgorithms;
import org.apache.commons.codec.digest.HmacUtils;
import org.springframework.util.StreamUtils;

public final class StubSupport {

    private static final ObjectMapper JSON = new ObjectMapper();

    private StubSupport() {
    }

    /** An ordered map of the names and values given in turn (a value may be null). */
    public static Map<String, Object> map(Object... namesAndValues) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i < namesAndValues.length; i += 2) {
            map.put((String) namesAndValues[i], namesAndValues[i + 1]);
        }
        return map;
    }

    /** The answer {code, message, result} of the user-centre, middle-station and tax services. */
    public static Map<String, Object> answer(Object code, String message, Object result) {
        return map("code", code, "message", message, "result", result);
    }

    public static boolean blank(Object value) {
        return value == null || String.valueOf(value).isBlank();
    }

    public static Map<String, Object> jsonObject(String text) throws IOException {
        return JSON.readValue(text, new TypeReference<Map<String, Object>>() { });
    }

    /** The fields of a URL-encoded form or query, names and values decoded in the charset. */
    public static Map<String, String> form(String encoded, Charset charset) {
        Map<String, String> fields = new HashMap<>();
        for (String pair : encoded.split("&")) {
            if (!pair.isEmpty()) {
                int equals = pair.indexOf('=');
                String name = equals < 0 ? pair : pair.substring(0, equals);
                String value = equals < 0 ? "" : pair.substring(equals + 1);
                fields.put(URLDecoder.decode(name, charset), URLDecoder.decode(value, charset));
            }
        }
        return fields;
    }

    /** The content of the file at the URL. */
    public static byte[] read(String url) throws IOException {
        try (InputStream in = new URL(url).openStream()) {
            return StreamUtils.copyToByteArray(in);
        }
    }

    /** Numbers by value, anything else as text; null first. */
    public static int compare(Object left, Object right) {
        if (left == null || right == null) {
            return left == null ? (right == null ? 0 : -1) : 1;
        }
        String a = left.toString();
        String b = right.toString();
        try {
            return new BigDecimal(a).compareTo(new BigDecimal(b));
        } catch (NumberFormatException notNumbers) {
            return a.compareTo(b);
        }
    }

    /** The number the text holds, or null when it holds none. */
    public static BigDecimal decimal(String text) {
        try {
            return text == null ? null : new BigDecimal(text);
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /** The HMAC-SHA256 of the UTF-8 text with the key, in lower-case hex. */
    public static String hmacSha256Hex(String key, String text) {
        return new HmacUtils(HmacAlgorithms.HMAC_SHA_256, key).hmacHex(text);
    }

    /** Adds the item to the key's list (made on first use); answers how many the list holds now. */
    public static <T> int append(Map<String, List<T>> lists, String key, T item) {
        List<T> list = lists.computeIfAbsent(key, k -> new CopyOnWriteArrayList<>());
        synchronized (list) {
            list.add(item);
            return list.size();
        }
    }
}
