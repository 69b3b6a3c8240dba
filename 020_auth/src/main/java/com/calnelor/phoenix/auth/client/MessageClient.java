/*
 * Feign client exposing MessageApi on phoenix-notice-service under /ms/api/v1/notice, without a
 * contextId.
 */
package com.calnelor.phoenix.auth.client;

import com.calnelor.notice.client.api.MessageApi;

import org.springframework.cloud.openfeign.FeignClient;

@FeignClient(value = "phoenix-notice-service", path = "/ms/api/v1/notice")
public interface MessageClient extends MessageApi {
}
