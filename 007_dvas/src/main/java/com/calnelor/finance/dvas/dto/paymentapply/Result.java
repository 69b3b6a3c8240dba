/*
 * Generic envelope for invoice-pool replies: a status code, a message and a result payload of any
 * type.
 */
package com.calnelor.finance.dvas.dto.paymentapply;

import lombok.Data;

/**
 * 发票池接口响应: 成功码 INVOICE0200
 */
@Data
public class Result<T> {

    private String code;

    private String message;

    private T result;
}
