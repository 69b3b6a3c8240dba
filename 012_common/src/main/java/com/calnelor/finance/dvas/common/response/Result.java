package com.calnelor.finance.dvas.common.response;

import com.calnelor.finance.dvas.common.enums.Message;

import java.io.Serializable;

/**
 * Answer of the common service: {code, message, result}, code "0000" on success (the form dvas'
 * response.Result reads it in).
 */
public class Result<T> implements Serializable {

    private static final long serialVersionUID = 1L;

    private String code;

    private String message;

    private T result;

    public static <T> Result<T> success(T result) {
        Result<T> response = new Result<>();
        response.code = Message.SUCCESS.getCode();
        response.message = Message.SUCCESS.getName();
        response.result = result;
        return response;
    }

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public T getResult() {
        return result;
    }
}
