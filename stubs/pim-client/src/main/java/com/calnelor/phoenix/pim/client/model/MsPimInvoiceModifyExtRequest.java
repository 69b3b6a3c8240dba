/*
 * Stand-in for the pim (invoice pool) service client's model: a change of invoice extension fields.
 * Swagger-codegen style JSON body of the pim service's /ms/api/v1/pim routes (see the *Api interfaces).
 */
package com.calnelor.phoenix.pim.client.model;

import java.util.List;

/**
 * Holds a batch of invoice extension-field changes, scoped by user group and orgs, with the
 * modifying user and remark. Its accessors only read or write fields.
 */
public class MsPimInvoiceModifyExtRequest {

    private Long userGroupId;

    private List<Long> orgIds;

    private List<MsPimInvoiceModifyExtRequestInvoices> invoices;

    private Long modifyUserId;

    private String modifyUserName;

    private String modifyRemark;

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

    public List<MsPimInvoiceModifyExtRequestInvoices> getInvoices() {
        return invoices;
    }

    public void setInvoices(List<MsPimInvoiceModifyExtRequestInvoices> invoices) {
        this.invoices = invoices;
    }

    public Long getModifyUserId() {
        return modifyUserId;
    }

    public void setModifyUserId(Long modifyUserId) {
        this.modifyUserId = modifyUserId;
    }

    public String getModifyUserName() {
        return modifyUserName;
    }

    public void setModifyUserName(String modifyUserName) {
        this.modifyUserName = modifyUserName;
    }

    public String getModifyRemark() {
        return modifyRemark;
    }

    public void setModifyRemark(String modifyRemark) {
        this.modifyRemark = modifyRemark;
    }
}
