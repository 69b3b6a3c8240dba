/*
 * Generic reply from the billing interface: a response code, a description and a typed value.
 * Unknown JSON fields are ignored when it is deserialised.
 */
package com.calnelor.finance.dvas.resp;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import lombok.Data;

/**
 * 计费接口响应
 */
@Data
@JsonIgnoreProperties(ignoreUnknown = true)
public class BaseResponse<T> {

    private String respCode;

    private String respDesc;

    private T value;
}
