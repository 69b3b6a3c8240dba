/*
 * Feign client exposing AuthBlockApi on phoenix-purconfig-service under /ms/api/v1/purconfig, with
 * its own contextId.
 */
package com.calnelor.phoenix.auth.client;

import com.calnelor.purconfig.client.api.AuthBlockApi;

import org.springframework.cloud.openfeign.FeignClient;

@FeignClient(value = "phoenix-purconfig-service", contextId = "purconfigAuthBlockClient", path = "/ms/api/v1/purconfig")
public interface PurconfigAuthBlockClient extends AuthBlockApi {
}
