/*
 * Unchecked exception that pairs a message with an IResultCode. Every constructor ends in the
 * two-argument one; without a code, SYSTEM_INNER_ERROR is used, and the code stays replaceable
 * through the setter.
 */
package com.calnelor.phoenix.auth.common.exception;

import com.calnelor.xplatframework.exception.IResultCode;
import com.calnelor.xplatframework.exception.ResultCode;

public class AuthException extends RuntimeException {

    private static final long serialVersionUID = 2072748964898271449L;

    private IResultCode resultCode;

    public AuthException() {
        this(ResultCode.SYSTEM_INNER_ERROR);
    }

    public AuthException(String message) {
        this(ResultCode.SYSTEM_INNER_ERROR, message);
    }

    /**
     * resultCode must be non-null here, because its getMessage() supplies the exception message.
     */
    public AuthException(IResultCode resultCode) {
        this(resultCode, resultCode.getMessage());
    }

    public AuthException(IResultCode resultCode, String message) {
        super(message);
        this.resultCode = resultCode;
    }

    public IResultCode getResultCode() {
        return resultCode;
    }

    public void setResultCode(final IResultCode resultCode) {
        this.resultCode = resultCode;
    }
}
