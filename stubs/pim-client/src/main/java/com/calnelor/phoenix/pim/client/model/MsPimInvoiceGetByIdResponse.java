/*
 * Stand-in for the pim (invoice pool) service client's model: one invoice.
 * Swagger-codegen style JSON body of the pim service's /ms/api/v1/pim routes (see the *Api interfaces).
 */
package com.calnelor.phoenix.pim.client.model;

public class MsPimInvoiceGetByIdResponse {

    private Integer code;

    private String message;

    private MsPimInvoiceRow result;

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

    public MsPimInvoiceRow getResult() {
        return result;
    }

    public void setResult(MsPimInvoiceRow result) {
        this.result = result;
    }
}
