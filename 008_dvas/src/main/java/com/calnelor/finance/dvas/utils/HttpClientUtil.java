/*
 * Sends a form-urlencoded POST with a fixed User-Agent header through Hutool and returns the raw
 * response to the caller.
 */
package com.calnelor.finance.dvas.utils;

import cn.hutool.http.HttpRequest;
import cn.hutool.http.HttpResponse;

import com.calnelor.finance.dvas.consts.HttpStringEnum;

public class HttpClientUtil {


    /**
     * 发送Post方式请求
     *
     * @param url
     * @param body
     * @param timeout
     * @return
     */
    public static HttpResponse post(String url, String body,int timeout) {

        // timeout(timeout) sets both the connect and read limits, so the later
        // setConnectionTimeout call leaves the caller's value applying to the read only, with
        // connecting capped at 15000 ms.
        HttpResponse httpResponse = HttpRequest.post(url).header(HttpStringEnum.CONTENT_TYPE.getValue(), HttpStringEnum.X_WWW_FORM_URLENCODED.getValue())
                .header(HttpStringEnum.USER_AGENT.getValue(), HttpStringEnum.BOC_COMMON_HEADER.getValue()).timeout(timeout).setConnectionTimeout(15000)
                .body(body)
                .execute();
        // The status is not checked here; callers must inspect the response themselves.
        return httpResponse;
    }
}
