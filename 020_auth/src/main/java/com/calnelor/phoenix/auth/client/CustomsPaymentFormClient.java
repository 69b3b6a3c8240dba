/*
 * Feign client exposing CustomsApi on phoenix-pim-service under /ms/api/v1/pim, with its own
 * contextId.
 */
package com.calnelor.phoenix.auth.client;

import com.calnelor.phoenix.pim.client.api.CustomsApi;

import org.springframework.cloud.openfeign.FeignClient;

@FeignClient(value = "phoenix-pim-service", contextId = "customsPaymentFormClient", path = "/ms/api/v1/pim")
public interface CustomsPaymentFormClient extends CustomsApi {
}
