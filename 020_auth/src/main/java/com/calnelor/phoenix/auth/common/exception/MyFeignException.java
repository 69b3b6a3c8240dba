/*
 * FeignException subtype that always reports HTTP status 500 and can also carry an extra code and
 * result string.
 */
package com.calnelor.phoenix.auth.common.exception;

import feign.FeignException;

public class MyFeignException extends FeignException {

    private static final long serialVersionUID = 0;
    private String code;
    private String result;

    public MyFeignException(String message, Throwable cause) {
        super(500, message, cause);
    }

    public MyFeignException(String message) {
        super(500, message);
    }

    /**
     * Only this constructor sets code and result; with the other two constructors both getters
     * return null.
     */
    public MyFeignException(String code, String message, String result) {
        super(500, message);
        this.code = code;
        this.result = result;
    }

    public String getCode() {
        return code;
    }

    public String getResult() {
        return result;
    }
}
