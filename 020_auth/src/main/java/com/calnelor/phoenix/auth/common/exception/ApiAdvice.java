/*
 * Turns any ApiFailedException that escapes a REST controller into an MsAuthResponse body. The
 * exception is logged with its stack trace, then its code and message are copied, each with a
 * fallback.
 */
package com.calnelor.phoenix.auth.common.exception;

import com.calnelor.phoenix.auth.client.model.MsAuthResponse;
import com.calnelor.xplatframework.model.Response;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.web.bind.annotation.ExceptionHandler;
import org.springframework.web.bind.annotation.RestControllerAdvice;

@SuppressWarnings("ALL")
@RestControllerAdvice
public class ApiAdvice {

  private static final Logger log = LoggerFactory.getLogger(ApiAdvice.class);

  @SuppressWarnings("Duplicates")
  @ExceptionHandler(value = {ApiFailedException.class})
  public MsAuthResponse handler(ApiFailedException e) {
    log.error("统一异常拦截", e);

    final Integer code = e.getCode();
    MsAuthResponse authResponse = new MsAuthResponse();
    if (null != code) {
      authResponse.setCode(code);
    } else {
      // A null code falls back to the framework's Response.Fail value; any non-null code passes
      // through unchanged.
      authResponse.setCode(Response.Fail);
    }

    // isNotEmpty rejects both null and the empty string, so either gets the fixed system-error
    // text.
    String message = StringUtils.isNotEmpty(e.getMessage()) ? e.getMessage() : "系统异常";
    authResponse.setMessage(message);
    return authResponse;
  }

}
