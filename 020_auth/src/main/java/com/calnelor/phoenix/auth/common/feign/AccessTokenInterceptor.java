/*
 * Feign request interceptor that puts an x-app-token header on every outgoing request. The token
 * is read from Redis under a fixed prefix plus tokenAttribution. On a miss, it logs in through
 * LoginApi with the client id and secret, caches a successful result and returns it. Interceptors
 * with the same tokenAttribution share one cached token.
 */
package com.calnelor.phoenix.auth.common.feign;

import com.calnelor.phoenix.auth.client.middle.LoginApi;
import com.calnelor.phoenix.auth.client.middle.model.MsLoginRequest;
import com.calnelor.phoenix.auth.client.middle.model.MsResponse;
import com.calnelor.phoenix.cache.util.RedisUtil;

import feign.RequestInterceptor;
import feign.RequestTemplate;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class AccessTokenInterceptor implements RequestInterceptor {

  private static final Logger log = LoggerFactory.getLogger(AccessTokenInterceptor.class);

  private final LoginApi accessClient;
  private final String clientId;
  private final String secret;
  /**
   * gatewayUrl and userCenterUrl are only written to logs in this class and play no part in
   * getting the token.
   */
  private final String gatewayUrl;
  private final String userCenterUrl;
  private RedisUtil redisUtil;
  private static final String ACCESS_TOKEN_KEY = "authServiceAccessTokenKey";

  private String tokenAttribution;

  public AccessTokenInterceptor(LoginApi accessClient, String clientId, String secret, RedisUtil redisUtil, String gatewayUrl, String userCenterUrl, String tokenAttribution) {
    this.accessClient = accessClient;
    this.clientId = clientId;
    this.secret = secret;
    this.redisUtil = redisUtil;
    this.gatewayUrl = gatewayUrl;
    this.userCenterUrl = userCenterUrl;
    this.tokenAttribution = tokenAttribution;
  }

  @Override
  public void apply(RequestTemplate template) {
    template.header("x-app-token", getTokenWithCache(this.tokenAttribution));
  }

  private String getTokenWithCache(String tokenAttribution) {
    // Example: tokenAttribution "A" gives the key authServiceAccessTokenKeyA; a null attribution
    // is appended as the text null.
    String redisKey = ACCESS_TOKEN_KEY + tokenAttribution;
    log.info("authService获取中台网关token入参,clientId:{},gatewayUrl:{},userCenterUrl:{},tokenAttribution:{}",
        clientId,gatewayUrl,userCenterUrl, tokenAttribution);
    String token;
    if (null != (token = (String) redisUtil.get(redisKey))) {
      log.info("authService缓存中获取中台网关token");
      return token;
    }

    try {
      MsResponse loginResponse = accessClient.login(
          new MsLoginRequest(this.clientId, this.secret));
      // Only a response code of 1 counts as success; any other code leaves token null, nothing is
      // cached, and the next request tries the login again.
      if (1 == (loginResponse.getCode())) {
        token = loginResponse.getData();
        redisUtil.set(redisKey, token, 60 * 60 * 4L);
        // Set the token time range to 4 hours.
      }
      log.info("authService非缓存中获取中台网关token");
    } catch (Exception e) {
      log.error("authService获取中台网关token异常clientId:{},userCenterUrl:{},异常原因:{}",this.clientId,userCenterUrl,e.getMessage());
      throw new IllegalStateException("authService获取中台网关token失败", e);
    }
    return token;
  }
}
