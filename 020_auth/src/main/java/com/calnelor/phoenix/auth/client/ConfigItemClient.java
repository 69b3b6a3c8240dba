/*
 * Feign client exposing ConfigItemApi on phoenix-purconfig-service under /ms/api/v1/purconfig,
 * with its own contextId.
 */
package com.calnelor.phoenix.auth.client;

import com.calnelor.purconfig.client.api.ConfigItemApi;

import org.springframework.cloud.openfeign.FeignClient;

@FeignClient(value = "phoenix-purconfig-service", contextId = "configItemClient", path = "/ms/api/v1/purconfig")
public interface ConfigItemClient extends ConfigItemApi {
}
