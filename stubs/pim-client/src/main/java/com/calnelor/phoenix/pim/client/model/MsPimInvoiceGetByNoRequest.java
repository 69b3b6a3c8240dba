/*
 * Stand-in for the pim (invoice pool) service client's model: a query of one invoice by code and number.
 * Swagger-codegen style JSON body of the pim service's /ms/api/v1/pim routes (see the *Api interfaces).
 */
package com.calnelor.phoenix.pim.client.model;

import java.util.List;

public class MsPimInvoiceGetByNoRequest {

    private String invoiceCode;

    private String invoiceNo;

    private Long userGroupId;

    private List<Long> orgIds;

    public MsPimInvoiceGetByNoRequest invoiceCode(String invoiceCode) {
        this.invoiceCode = invoiceCode;
        return this;
    }

    public String getInvoiceCode() {
        return invoiceCode;
    }

    public void setInvoiceCode(String invoiceCode) {
        this.invoiceCode = invoiceCode;
    }

    public MsPimInvoiceGetByNoRequest invoiceNo(String invoiceNo) {
        this.invoiceNo = invoiceNo;
        return this;
    }

    public String getInvoiceNo() {
        return invoiceNo;
    }

    public void setInvoiceNo(String invoiceNo) {
        this.invoiceNo = invoiceNo;
    }

    public MsPimInvoiceGetByNoRequest userGroupId(Long userGroupId) {
        this.userGroupId = userGroupId;
        return this;
    }

    public Long getUserGroupId() {
        return userGroupId;
    }

    public MsPimInvoiceGetByNoRequest orgIds(List<Long> orgIds) {
        this.orgIds = orgIds;
        return this;
    }

    public List<Long> getOrgIds() {
        return orgIds;
    }

    public void setOrgIds(List<Long> orgIds) {
        this.orgIds = orgIds;
    }
}
