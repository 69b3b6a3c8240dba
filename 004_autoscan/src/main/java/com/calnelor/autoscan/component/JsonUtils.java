/*
 * Static Jackson helpers that build a fresh mapper on each call and do not throw. Failures are
 * logged and turn into null, or into an empty string for obj2json. Callers therefore cannot tell a
 * parse failure from JSON that is literally null.
 */
package com.calnelor.autoscan.component;

import com.fasterxml.jackson.databind.JavaType;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.util.List;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.http.converter.json.Jackson2ObjectMapperBuilder;

public class JsonUtils {
    private static final Logger log = LoggerFactory.getLogger(JsonUtils.class);

    public static <T> T json2obj(String json,Class<T> type){
        try {
            return new Jackson2ObjectMapperBuilder().build().readValue(json,type);
        } catch (Exception e) {
            log.error("报错了",e);
        }
        return null;
    }

    public static Map json2map(String json){
        try {
            return new Jackson2ObjectMapperBuilder().build().readValue(json,Map.class);
        } catch (Exception e) {
            log.error("报错了",e);
        }
        return null;
    }

    public static String obj2json(Object obj){
        try {
            // A null input also gives "", so the empty string stands for both null and failure.
            return obj == null ? "" : new Jackson2ObjectMapperBuilder().build().writeValueAsString(obj);
        } catch (Exception e) {
            log.error("报错了",e);
        }
        return "";
    }

    public static <T> List<T> json2List(String json, Class<T> type) {
        // Uses a plain ObjectMapper rather than the Spring builder, so the builder's default
        // settings do not apply here.
        ObjectMapper mapper = new ObjectMapper();
        try {
            JavaType javaType = mapper.getTypeFactory().constructParametricType(List.class, type);
            return mapper.readValue(json, javaType);
        } catch (Exception e) {
            log.error("报错了",e);
        }
        return null;
    }

}
