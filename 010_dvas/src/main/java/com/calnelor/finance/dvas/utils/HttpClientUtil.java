/*
 * Sends a form-urlencoded POST through Hutool with fixed content-type and user-agent headers, and
 * returns the raw response to the caller.
 */
package com.calnelor.finance.dvas.utils;

import cn.hutool.http.HttpRequest;
import cn.hutool.http.HttpResponse;

import com.calnelor.finance.dvas.constant.shbank.HttpStringEnum;

public class HttpClientUtil {

    public static HttpResponse post(String url, String body, int timeout) {
        // Calling setConnectionTimeout after timeout fixes the connect limit at 15000 ms, while
        // the caller's timeout, in milliseconds, still bounds the read.
        HttpResponse httpResponse =
                HttpRequest.post(url)
                        .header(HttpStringEnum.CONTENT_TYPE.getValue(), HttpStringEnum.X_WWW_FORM_URLENCODED.getValue())
                        .header(HttpStringEnum.USER_AGENT.getValue(), HttpStringEnum.BOC_COMMON_HEADER.getValue())
                        .timeout(timeout)
                        .setConnectionTimeout(15 * 1000)
                        .body(body)
                        .execute();
        return httpResponse;
    }

}
