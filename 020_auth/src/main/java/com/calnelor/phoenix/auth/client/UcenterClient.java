/*
 * Feign client exposing UcenterApi on phoenix-purconfig-service under /ms/api/v1/purconfig, with
 * its own contextId.
 */
package com.calnelor.phoenix.auth.client;

import com.calnelor.purconfig.client.api.UcenterApi;

import org.springframework.cloud.openfeign.FeignClient;

@FeignClient(value = "phoenix-purconfig-service", contextId = "ucenterClient", path = "/ms/api/v1/purconfig")
public interface UcenterClient extends UcenterApi {



}
