/*
 * Stand-in for the purchaser common utils' JSON helper, through Jackson. Unknown properties are
 * ignored; text that is no JSON of the asked type throws IllegalArgumentException. JSON objects
 * read into maps are LinkedHashMaps that print themselves as JSON, so a nested object taken out
 * of a map can be read again from its text.
 */
package com.calnelor.purchaser.common.utils;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.SerializationFeature;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class JsonUtils {

    private static final ObjectMapper MAPPER = new ObjectMapper()
            .configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false)
            .configure(SerializationFeature.FAIL_ON_EMPTY_BEANS, false);

    private JsonUtils() {
    }

    public static String writeObjectToJson(Object object) {
        try {
            return MAPPER.writeValueAsString(object);
        } catch (JsonProcessingException e) {
            throw new IllegalArgumentException("object cannot be written as JSON", e);
        }
    }

    public static <T> T writeJsonToObject(String json, Class<T> type) {
        try {
            return jsonMaps(MAPPER.readValue(json, type));
        } catch (JsonProcessingException e) {
            throw new IllegalArgumentException("not JSON of " + type.getSimpleName() + ": " + e.getOriginalMessage(), e);
        }
    }

    public static <T> List<T> writeJsonToListObject(String json, Class<T> elementType) {
        try {
            return jsonMaps(MAPPER.readValue(json, MAPPER.getTypeFactory().constructCollectionType(List.class, elementType)));
        } catch (JsonProcessingException e) {
            throw new IllegalArgumentException("not a JSON array of " + elementType.getSimpleName() + ": " + e.getOriginalMessage(), e);
        }
    }

    public static Map<String, Object> writeJsonToMap(String json) {
        try {
            return jsonMaps(MAPPER.readValue(json, new TypeReference<LinkedHashMap<String, Object>>() {
            }));
        } catch (JsonProcessingException e) {
            throw new IllegalArgumentException("not a JSON object: " + e.getOriginalMessage(), e);
        }
    }

    @SuppressWarnings("unchecked")
    private static <T> T jsonMaps(T value) {
        if (value instanceof Map) {
            JsonMap map = new JsonMap();
            ((Map<Object, Object>) value).forEach((k, v) -> map.put(String.valueOf(k), jsonMaps(v)));
            return (T) map;
        }
        if (value instanceof List) {
            List<Object> list = new ArrayList<>();
            ((List<Object>) value).forEach(v -> list.add(jsonMaps(v)));
            return (T) list;
        }
        return value;
    }

    /**
     * A JSON object read into a map; its text form is the object's JSON.
     */
    static class JsonMap extends LinkedHashMap<String, Object> {

        private static final long serialVersionUID = 1L;

        @Override
        public String toString() {
            return writeObjectToJson(this);
        }
    }
}
