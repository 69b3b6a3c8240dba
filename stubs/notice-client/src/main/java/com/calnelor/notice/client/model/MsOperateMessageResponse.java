/*
 * Stand-in for the notice (message) service client's model: the answer of a message operation.
 * Swagger-codegen style JSON body of the notice service's /ms/api/v1/notice routes (see MessageApi).
 */
package com.calnelor.notice.client.model;

public class MsOperateMessageResponse {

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
