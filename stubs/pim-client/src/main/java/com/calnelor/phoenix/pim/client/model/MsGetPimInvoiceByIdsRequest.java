/*
 * Stand-in for the pim (invoice pool) service client's model: a query of invoices by id.
 * Swagger-codegen style JSON body of the pim service's /ms/api/v1/pim routes (see the *Api interfaces).
 */
package com.calnelor.phoenix.pim.client.model;

import java.util.List;

public class MsGetPimInvoiceByIdsRequest {

    private List<Long> invoiceIds;

    private List<String> fields;

    public List<Long> getInvoiceIds() {
        return invoiceIds;
    }

    public void setInvoiceIds(List<Long> invoiceIds) {
        this.invoiceIds = invoiceIds;
    }

    public List<String> getFields() {
        return fields;
    }

    public void setFields(List<String> fields) {
        this.fields = fields;
    }
}
