package com.calnelor.phoenix.auth.data.po;

import java.util.List;

import lombok.Data;

/**
 * Answer of the purchaser-auth gateway (deduct-stat): code "1" on success, with a list result.
 */
@Data
public class AuthResponse<T> implements ApiResponse<String, List<T>> {

    public static final String SUCCESS_CODE = "1";

    private String code;
    private String message;
    private List<T> result;

    @Override
    public boolean isSuccess() {
        return SUCCESS_CODE.equals(code);
    }
}
