/*
 * Stand-in for the pim (invoice pool) service client's model: a page of invoices with the total count.
 * Swagger-codegen style JSON body of the pim service's /ms/api/v1/pim routes (see the *Api interfaces).
 */
package com.calnelor.phoenix.pim.client.model;

import java.util.List;

public class MsPimInvoiceGetPageResponse {

    private Integer code;

    private String message;

    private Integer total;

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

    public Integer getTotal() {
        return total;
    }

    public void setTotal(Integer total) {
        this.total = total;
    }

    public List<MsPimInvoiceRow> getResult() {
        return result;
    }

    public void setResult(List<MsPimInvoiceRow> result) {
        this.result = result;
    }
}
