/*
 * Declares the Feign login call: POST /api/client/login sends an MsLoginRequest as the JSON body
 * and maps the reply to MsResponse, naming the caller in X-Caller-AppName.
 */
package com.calnelor.phoenix.auth.client.middle;

import com.calnelor.phoenix.auth.client.middle.model.MsLoginRequest;
import com.calnelor.phoenix.auth.client.middle.model.MsResponse;
import com.calnelor.phoenix.auth.common.feign.ApiClient;

import feign.Headers;
import feign.RequestLine;

public interface LoginApi extends ApiClient.Api {

  /**
   * 登录
   */
  @RequestLine("POST /api/client/login")
  @Headers({"Content-type: application/json",
            "Accept: application/json",
            "X-Caller-AppName: phoenix-invoice-verify-service"})
  MsResponse login(final MsLoginRequest msLoginRequest);


}
