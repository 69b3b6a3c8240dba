/*
 * Gets an app token by posting the configured client id and secret as JSON to the gateway URL. A
 * success is cached locally for six hours. Otherwise the caller gets null, whether the gateway
 * reports failure or the request or parsing throws.
 */
package com.calnelor.finance.dvas.util;

import cn.hutool.core.date.DateUnit;
import cn.hutool.http.HttpRequest;
import cn.hutool.json.JSONObject;
import cn.hutool.json.JSONUtil;

import com.calnelor.finance.dvas.config.dao.AppConfig;

import java.util.HashMap;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class TokenUtil {

    private final static Logger log = LoggerFactory.getLogger(TokenUtil.class);

    public static String getToken() {
        String key = "dvas-x-app-token";
        String token = LocalCacheUtil.get(key, false);
        try {
            HashMap<String, Object> param = new HashMap<>();
            param.put("clientId", AppConfig.CLIENT_ID);
            param.put("secret",AppConfig.SECRET);

            // Posts the map as a JSON body and waits at most 20000 ms (20 seconds).
            String result = HttpRequest.post(AppConfig.GATEWAY_URL).body(JSONUtil.toJsonStr(param)).timeout(20000)
                    .execute().body();

            JSONObject jsonResult = JSONUtil.parseObj(result);
            // The gateway signals success with code 1, and the token is its data field.
            if(1 == jsonResult.getInt("code")) {
                token = jsonResult.getStr("data");
                // 缓存一定时间
                LocalCacheUtil.put(key, token, DateUnit.HOUR.getMillis() * 6);
                log.info("==x==> token获取成功");
                return token;
            } else {
                log.info("==x==> token获取失败: clientId={}", AppConfig.CLIENT_ID);
            }

        } catch (Exception e) {
            log.error(" ==x==> token获取异常: {}", e);
        }

        // Reached on any code other than 1 and after any exception, so callers must handle null.
        return null;
    }

}
