package com.calnelor.phoenix.auth.common.exception;

/**
 * Ends a request with a failure answer: ApiAdvice turns it into an MsAuthResponse carrying the
 * code (Response.Fail when none is given) and the message.
 */
public class ApiFailedException extends RuntimeException {

    private static final long serialVersionUID = 1L;

    private final Integer code;

    public ApiFailedException(String message) {
        this(null, message);
    }

    public ApiFailedException(Integer code, String message) {
        super(message);
        this.code = code;
    }

    public Integer getCode() {
        return code;
    }
}
