/*
 * Stand-in for the pim (invoice pool) service client's model: summed amounts of matching invoices.
 * Swagger-codegen style JSON body of the pim service's /ms/api/v1/pim routes (see the *Api interfaces).
 */
package com.calnelor.phoenix.pim.client.model;

public class MsInvoiceAmountAggregationResponse {

    private Integer code;

    private String message;

    private MsInvoiceAmountAggregation result;

    public Integer getCode() {
        return code;
    }

    public void setCode(Integer code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public MsInvoiceAmountAggregation getResult() {
        return result;
    }

    public void setResult(MsInvoiceAmountAggregation result) {
        this.result = result;
    }
}
