/*
 * Obtains access tokens from a user-center gateway over HTTP POST, using a client id and secret
 * injected from ucenter.* properties that default to empty strings. getUcenterToken first looks
 * for a token in Redis under a fixed key and calls the gateway only when none is found, while
 * getUcenterSaasToken calls its own URL every time. Both parse the JSON reply and return null on a
 * non-200 status, a code other than 1 or an I/O error, so callers must handle null.
 */
package com.calnelor.finance.dvas.util;

import cn.hutool.core.util.StrUtil;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Map;

import org.apache.http.HttpEntity;
import org.apache.http.client.methods.CloseableHttpResponse;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.CloseableHttpClient;
import org.apache.http.impl.client.HttpClients;
import org.apache.http.util.EntityUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Component;

@Component
public class UcenterTokenHelper {
    private static final Logger log = LoggerFactory.getLogger(UcenterTokenHelper.class);
    private static final Long CACHE_EXPIRATION_TIME_SECONDS = 30 * 60L;
    /**
     * Redis key read by getUcenterToken; the stored value is cast to String, so anything kept
     * under this key must be a string.
     */
    private static final String GATEWAY_TOKEN_KEY = "dvas:gateway:token";

    @Autowired
    private RedisUtils redisUtils;

    @Value("${ucenter.clientId:}")
    private String clientId;
    @Value("${ucenter.secret:}")
    private String secret;
    @Value("${ucenter.gatewayUrl:}")
    private String gatewayUrl;
    @Value("${ucenter.gatewayUserUrl:}")
    private String gatewayUserUrl;

    /**
     * Returns the cached token when it is non-blank; otherwise posts a JSON body with clientId and
     * secret to gatewayUrl and returns the reply's "data" field as text.
     */
    public String getUcenterToken(){
        // 1.从缓存获取数据
        String token = (String) redisUtils.get(GATEWAY_TOKEN_KEY);
        if (StrUtil.isNotBlank(token)) {
            return token;
        }
        CloseableHttpClient httpClient = HttpClients.createDefault();
        HttpPost httpPost = new HttpPost(gatewayUrl);
        JSONObject jsonParam = new JSONObject();
        jsonParam.put("clientId", clientId);
        jsonParam.put("secret", secret);
        // The body is built with an explicit UTF-8 charset so that non-ASCII characters in the id
        // or secret are encoded correctly.
        StringEntity entityStr = new StringEntity(jsonParam.toString(), "utf-8");//解决中文乱码问题
        entityStr.setContentEncoding("UTF-8");
        entityStr.setContentType("application/json");
        httpPost.setEntity(entityStr);
        try {
            CloseableHttpResponse response = httpClient.execute(httpPost);
            log.info("token response statusCode>>{}", response.getStatusLine().getStatusCode());
            if(response.getStatusLine().getStatusCode() == 200){
                HttpEntity entity = response.getEntity();
                String content = EntityUtils.toString(entity, "utf-8");
                httpClient.close();
                Map<String, Object> resultMap = (Map<String, Object>) JSON.parse(content);
                // The code is compared with the Integer 1, so a reply whose code is the string "1"
                // is treated as a failure and yields null.
                if(!resultMap.get("code").equals(1)){
                    return null;
                } else {
                    log.info("get Ucenter token success");
                    return resultMap.get("data").toString();
                }
            } else return null;
        } catch (IOException e){
            log.error("获取用户中心token异常{"+ gatewayUrl + "}>>{" + clientId + "}", e);
            return null;
        } finally{
            try {
                httpClient.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Unlike getUcenterToken, this skips the Redis lookup, sends the secret under "clientSecret"
     * together with a fixed username, and reads the token from the reply's top-level "accessToken"
     * field instead of "data".
     */
    public String getUcenterSaasToken() {
        CloseableHttpClient httpClient = HttpClients.createDefault();
        HttpPost httpPost = new HttpPost(gatewayUserUrl);
        JSONObject jsonParam = new JSONObject();
        jsonParam.put("clientId", clientId);
        jsonParam.put("clientSecret", secret);
        jsonParam.put("username", "demo.user@mail.example");
        StringEntity entityStr = new StringEntity(jsonParam.toString(), StandardCharsets.UTF_8);
        entityStr.setContentEncoding("UTF-8");
        entityStr.setContentType("application/json");
        httpPost.setEntity(entityStr);
        try {
            CloseableHttpResponse response = httpClient.execute(httpPost);
            log.info("token response statusCode>>{}", response.getStatusLine().getStatusCode());
            if (response.getStatusLine().getStatusCode() == 200) {
                HttpEntity entity = response.getEntity();
                String content = EntityUtils.toString(entity, "utf-8");
                httpClient.close();
                Map<String, Object> resultMap = (Map<String, Object>) JSON.parse(content);
                if (!resultMap.get("code").equals(1)) {
                    return null;
                } else {
                    log.info("get Ucenter token success");
                    return resultMap.get("accessToken").toString();
                }
            } else return null;
        } catch (IOException e) {
            // Control then falls through to the final return, so an I/O failure also yields null.
            log.error("获取用户中心token异常{" + gatewayUserUrl + "}>>{" + clientId + "}", e);
        } finally {
            try {
                httpClient.close();
            } catch (IOException e) {
                log.info("获取用户中心token异常信息:{}", e);
                e.printStackTrace();
            }
        }
        return null;
    }
}
