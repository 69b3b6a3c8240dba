package com.calnelor.phoenix.auth.common.exception;

/**
 * A failed pre-check of invoices about to be sent for checking; the pre-check services pass it on
 * unchanged, and the import turns it into an ApiFailedException with the same code.
 */
public class AuthPreCheckException extends RuntimeException {

    private static final long serialVersionUID = 1L;

    private final Integer code;

    public AuthPreCheckException(Integer code, String message) {
        super(message);
        this.code = code;
    }

    public Integer getCode() {
        return code;
    }
}
