/*
 * Stand-in for the xplat framework's micro-service response body, read from JSON answers of other
 * services: code, message and an untyped result.
 */
package com.calnelor.xplatframework.model;

public class MSResponse {

    public static final Integer Fail = -1;

    private Integer code;

    private String message;

    private Object result;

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

    public Object getResult() {
        return result;
    }

    public void setResult(Object result) {
        this.result = result;
    }
}
