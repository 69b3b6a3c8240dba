/*
 * Stand-in for the notice (message) service client's message API: routes under the service's
 * base path /ms/api/v1/notice. No @FeignClient here: the program's Feign client extends it and
 * gives the service name and base path.
 */
package com.calnelor.notice.client.api;

import com.calnelor.notice.client.model.MsOperateMessageRequest;
import com.calnelor.notice.client.model.MsOperateMessageResponse;

import org.springframework.http.MediaType;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;

public interface MessageApi {

    @RequestMapping(value = "/message/operate", method = RequestMethod.POST,
            consumes = MediaType.APPLICATION_JSON_VALUE, produces = MediaType.APPLICATION_JSON_VALUE)
    MsOperateMessageResponse operateMessage(@RequestBody MsOperateMessageRequest request);
}
