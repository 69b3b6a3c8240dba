/*
 * Feign client bound to the message-center-server service, taking all its request methods from
 * SmsAuthCodeApi.
 */
package com.calnelor.finance.dvas.client;

import com.syletec.message.api.SmsAuthCodeApi;

import org.springframework.cloud.openfeign.FeignClient;

@FeignClient(value = "message-center-server")
public interface SmsAuthCodeClient extends SmsAuthCodeApi {
}
