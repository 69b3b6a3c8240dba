/*
 * Declares one Feign call that posts a MessageMiddleRequest as JSON to a tenant's message inbox
 * and maps the reply to MessageMiddleResponse.
 */
package com.calnelor.phoenix.auth.client;

import com.calnelor.phoenix.auth.client.middle.model.MessageMiddleRequest;
import com.calnelor.phoenix.auth.client.middle.model.MessageMiddleResponse;
import com.calnelor.phoenix.auth.common.feign.ApiClient;

import feign.Headers;
import feign.Param;
import feign.RequestLine;

import org.springframework.web.bind.annotation.RequestBody;

public interface MessageMiddleClient extends ApiClient.Api {

    /**
     * tenantId fills the path segment and appId the query value; the fixed X-Caller-AppName header
     * names the calling application.
     */
    @RequestLine("POST api/{tenantId}/message/v1/mkm/inbox?appId={appId}")
    @Headers({"Content-type: application/json",
            "Accept: application/json",
            "X-Caller-AppName: phoenix-invoice-auth-service"})
    MessageMiddleResponse sendMessages(@Param("tenantId") Long tenantId,
                                       @Param("appId") Long appId,
                                       @RequestBody MessageMiddleRequest request);

}
