/*
 * Stand-in for the purconfig (purchaser configuration) service client's configuration item API:
 * routes under the service's base path /ms/api/v1/purconfig. No @FeignClient here: the program's
 * Feign clients extend it and give the service name and base path.
 */
package com.calnelor.purconfig.client.api;

import com.calnelor.purconfig.client.model.config.ConfigItemRequest;
import com.calnelor.purconfig.client.model.config.ConfigItemResponse;
import com.calnelor.purconfig.client.model.config.item.ConfigItemListResponse;

import org.springframework.http.MediaType;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;

public interface ConfigItemApi {

    @RequestMapping(value = "/configItem/get", method = RequestMethod.POST,
            consumes = MediaType.APPLICATION_JSON_VALUE, produces = MediaType.APPLICATION_JSON_VALUE)
    ConfigItemResponse getConfigItem(@RequestBody ConfigItemRequest request);

    @RequestMapping(value = "/configItem/list", method = RequestMethod.POST,
            consumes = MediaType.APPLICATION_JSON_VALUE, produces = MediaType.APPLICATION_JSON_VALUE)
    ConfigItemListResponse getConfigItemList(@RequestBody ConfigItemRequest request);
}
