/*
 * Stand-in for the pim (invoice pool) service client's model: the extension fields to store on one invoice.
 * Swagger-codegen style JSON body of the pim service's /ms/api/v1/pim routes (see the *Api interfaces).
 */
package com.calnelor.phoenix.pim.client.model;

public class MsPimInvoiceModifyExtRequestInvoices {

    private Long invoiceId;

    private String ext1;

    private String ext2;

    public MsPimInvoiceModifyExtRequestInvoices invoiceId(Long invoiceId) {
        this.invoiceId = invoiceId;
        return this;
    }

    public Long getInvoiceId() {
        return invoiceId;
    }

    public MsPimInvoiceModifyExtRequestInvoices ext1(String ext1) {
        this.ext1 = ext1;
        return this;
    }

    public String getExt1() {
        return ext1;
    }

    public MsPimInvoiceModifyExtRequestInvoices ext2(String ext2) {
        this.ext2 = ext2;
        return this;
    }

    public String getExt2() {
        return ext2;
    }
}
