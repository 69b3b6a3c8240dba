package com.calnelor.phoenix.auth.common.feign;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import feign.RequestInterceptor;
import feign.RequestTemplate;

import java.util.Map;

/**
 * A GET request carries no body: when one was encoded from a parameter object, its JSON fields
 * are moved to the query string instead (e.g. {"taxNo":"T1"} becomes ?taxNo=T1). Other requests
 * pass unchanged.
 */
public class ParamsBodyToQueryInterceptor implements RequestInterceptor {

    @Override
    public void apply(RequestTemplate template) {
        byte[] body = template.body();
        if (!"GET".equalsIgnoreCase(template.method()) || body == null || body.length == 0) {
            return;
        }
        JSONObject params = JSON.parseObject(new String(body, template.requestCharset()));
        for (Map.Entry<String, Object> entry : params.entrySet()) {
            if (entry.getValue() != null) {
                template.query(entry.getKey(), String.valueOf(entry.getValue()));
            }
        }
        template.body((byte[]) null, template.requestCharset());
    }
}
