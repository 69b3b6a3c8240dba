/*
 * Stand-in for the pim (invoice pool) service client's model: the code and number that name an invoice.
 * Swagger-codegen style JSON body of the pim service's /ms/api/v1/pim routes (see the *Api interfaces).
 */
package com.calnelor.phoenix.pim.client.model;

public class MsPimInvoiceUniqueEntry {

    private String invoiceCode;

    private String invoiceNo;

    public MsPimInvoiceUniqueEntry invoiceCode(String invoiceCode) {
        this.invoiceCode = invoiceCode;
        return this;
    }

    public String getInvoiceCode() {
        return invoiceCode;
    }

    public MsPimInvoiceUniqueEntry invoiceNo(String invoiceNo) {
        this.invoiceNo = invoiceNo;
        return this;
    }

    public String getInvoiceNo() {
        return invoiceNo;
    }
}
