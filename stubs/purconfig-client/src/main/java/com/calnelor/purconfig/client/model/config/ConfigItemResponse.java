/*
 * Stand-in for the purconfig (purchaser configuration) service client's model: the answer of a
 * configuration item query (code 1 is success).
 */
package com.calnelor.purconfig.client.model.config;

import lombok.Data;

@Data
public class ConfigItemResponse {

    private Integer code;

    private String message;

    private ConfigitemBean result;
}
