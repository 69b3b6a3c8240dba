/*
 * Generic reply from the settlement-pool interface: an integer code, a message and a typed
 * payload. Unknown JSON fields are ignored when it is deserialised.
 */
package com.calnelor.finance.dvas.resp;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import lombok.Data;

/**
 * 结算单池接口响应: 成功码 200
 */
@Data
@JsonIgnoreProperties(ignoreUnknown = true)
public class ResultBean<T> {

    private Integer code;

    private String msg;

    private T obj;
}
