/*
 * Stand-in for the purconfig (purchaser configuration) service client's model: the answer of a
 * configuration query (code 1 is success).
 */
package com.calnelor.purconfig.client.model;

import lombok.Data;

@Data
public class Response<T> {

    private Integer code;

    private String message;

    private T result;
}
