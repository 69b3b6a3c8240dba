/*
 * Stand-in for the purconfig (purchaser configuration) service client's model: the answer of a user
 * centre query; code 1 is success.
 */
package com.calnelor.purconfig.client.model;

import lombok.Data;

@Data
public class UcenterResponse<T> {

    private Integer code;

    private String message;

    private T result;

    public static boolean isSuccess(UcenterResponse<?> response) {
        return response != null && Integer.valueOf(1).equals(response.getCode());
    }
}
