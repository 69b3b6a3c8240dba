/*
 * Stand-in for the pim (invoice pool) service client's model: the invoices found by code and number.
 * Swagger-codegen style JSON body of the pim service's /ms/api/v1/pim routes (see the *Api interfaces).
 */
package com.calnelor.phoenix.pim.client.model;

import java.util.List;

public class MsPimInvoiceGetByNosResponse {

    private Integer code;

    private String message;

    private List<MsPimInvoiceRow> result;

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

    public List<MsPimInvoiceRow> getResult() {
        return result;
    }

    public void setResult(List<MsPimInvoiceRow> result) {
        this.result = result;
    }
}
