/*
 * Stand-in for the pim (invoice pool) service client's model: a query of invoices by code and number.
 * Swagger-codegen style JSON body of the pim service's /ms/api/v1/pim routes (see the *Api interfaces).
 */
package com.calnelor.phoenix.pim.client.model;

import java.util.List;

public class MsPimInvoiceGetByNosRequest {

    private Long userGroupId;

    private List<Long> orgIds;

    private List<MsPimInvoiceUniqueEntry> invoices;

    public Long getUserGroupId() {
        return userGroupId;
    }

    public void setUserGroupId(Long userGroupId) {
        this.userGroupId = userGroupId;
    }

    public List<Long> getOrgIds() {
        return orgIds;
    }

    public void setOrgIds(List<Long> orgIds) {
        this.orgIds = orgIds;
    }

    public List<MsPimInvoiceUniqueEntry> getInvoices() {
        return invoices;
    }

    public void setInvoices(List<MsPimInvoiceUniqueEntry> invoices) {
        this.invoices = invoices;
    }
}
