/*
 * Bundles an invoice parameter with an untyped HTTP body and result, plus an int status that is 0
 * until set.
 */
package com.calnelor.finance.dvas.model;

import lombok.Data;

@Data
public class LogExtModel {
    private Object invoiceParam;
    private Object httpBody;
    private Object httpResult;
    private int httpStatus;
}
