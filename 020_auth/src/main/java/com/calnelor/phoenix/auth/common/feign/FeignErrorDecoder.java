/*
 * Feign error decoder that reads the body of a failed call and logs it with the method key and
 * status. It then returns, not throws, an ApiFailedException whose message holds all three, and
 * Feign raises that to the caller.
 */
package com.calnelor.phoenix.auth.common.feign;

import com.calnelor.phoenix.auth.common.exception.ApiFailedException;

import feign.Response;
import feign.Util;
import feign.codec.ErrorDecoder;

import java.io.IOException;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Turns an error status of the gateway into an ApiFailedException carrying the status and the
 * body the gateway sent.
 */
public class FeignErrorDecoder implements ErrorDecoder {

    private static final Logger log = LoggerFactory.getLogger(FeignErrorDecoder.class);

    @Override
    public Exception decode(String methodKey, Response response) {
        // Starts empty, so a response with no body, or one whose read fails, still yields a
        // message, just with nothing after the status.
        String body = "";
        try {
            if (response.body() != null) {
                body = Util.toString(response.body().asReader(Util.UTF_8));
            }
        } catch (IOException e) {
            // A read failure is only logged, so decode still goes on to build and return the
            // exception below.
            log.error("读取网关错误响应失败 {}", methodKey, e);
        }
        log.error("网关调用失败 {} status:{} body:{}", methodKey, response.status(), body);
        // The one-argument constructor leaves the code null, so the failure carries only this
        // message, e.g. the method key, then 调用失败[502], then the gateway's body text.
        return new ApiFailedException(String.format("%s 调用失败[%d] %s", methodKey, response.status(), body));
    }
}
