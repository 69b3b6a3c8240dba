/*
 * Sends a form-encoded POST through Hutool with fixed content-type and user-agent headers from
 * HttpStringEnum and returns the response without checking its status.
 */
package com.calnelor.finance.dvas.common.utils;

import cn.hutool.http.HttpRequest;
import cn.hutool.http.HttpResponse;

import com.calnelor.finance.dvas.common.constant.shbank.HttpStringEnum;

public class HttpClientUtil {
    public static HttpResponse post(String url, String body, int timeout) {
        HttpResponse httpResponse = HttpRequest.post(url)
                .header(HttpStringEnum.CONTENT_TYPE.getValue(), HttpStringEnum.X_WWW_FORM_URLENCODED.getValue())
                .header(HttpStringEnum.USER_AGENT.getValue(), HttpStringEnum.BOC_COMMON_HEADER.getValue())
                .timeout(timeout)
                .setConnectionTimeout(15000)
                .body(body)
                .execute();
        return httpResponse;
    }
}
