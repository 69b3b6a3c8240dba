/*
 * A generic reply wrapper whose result type T is picked by the caller; Jackson skips unknown
 * fields.
 */
package com.calnelor.finance.dvas.api.taxware;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import lombok.Data;

/**
 * 税件接口响应: 成功码 TXWR000000
 */
@Data
@JsonIgnoreProperties(ignoreUnknown = true)
public class TaxwareBaseResponse<T> {

    private String code;

    private String message;

    private T result;
}
