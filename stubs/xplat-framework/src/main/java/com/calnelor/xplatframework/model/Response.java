/*
 * Stand-in for the xplat framework's generic response body: code, message and result, with the
 * success (1) and failure (-1) codes the callers compare against.
 */
package com.calnelor.xplatframework.model;

public class Response<T> {

    public static final Integer OK = 1;

    public static final Integer Fail = -1;

    private Integer code;

    private String message;

    private T result;

    public Integer getCode() {
        return code;
    }

    public void setCode(Integer code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public T getResult() {
        return result;
    }

    public void setResult(T result) {
        this.result = result;
    }
}
