/*
 * Stand-in for the purconfig (purchaser configuration) service client's check block API: routes
 * under the service's base path /ms/api/v1/purconfig. No @FeignClient here: the program's Feign
 * clients extend it and give the service name and base path.
 */
package com.calnelor.purconfig.client.api;

import com.calnelor.purconfig.client.model.FindAuthBlock;
import com.calnelor.purconfig.client.model.FindAuthBlockDetail;
import com.calnelor.purconfig.client.model.Response;

import java.util.List;

import org.springframework.http.MediaType;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;

public interface AuthBlockApi {

    @RequestMapping(value = "/authBlock/find", method = RequestMethod.POST,
            consumes = MediaType.APPLICATION_JSON_VALUE, produces = MediaType.APPLICATION_JSON_VALUE)
    Response<List<FindAuthBlockDetail>> findAuthBlock(@RequestBody FindAuthBlock request);
}
