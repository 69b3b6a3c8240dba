/*
 * Stand-in for the pim (invoice pool) service client's model: a freeze or unfreeze of invoices.
 * Swagger-codegen style JSON body of the pim service's /ms/api/v1/pim routes (see the *Api interfaces).
 */
package com.calnelor.phoenix.pim.client.model;

import java.util.List;

public class MsPimInvoiceFreezeRequest {

    private Long userGroupId;

    private List<Long> orgIds;

    private List<Long> invoiceIds;

    private Long freezeUserId;

    private String freezeUserName;

    private String freezeRemark;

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

    public List<Long> getInvoiceIds() {
        return invoiceIds;
    }

    public void setInvoiceIds(List<Long> invoiceIds) {
        this.invoiceIds = invoiceIds;
    }

    public Long getFreezeUserId() {
        return freezeUserId;
    }

    public void setFreezeUserId(Long freezeUserId) {
        this.freezeUserId = freezeUserId;
    }

    public String getFreezeUserName() {
        return freezeUserName;
    }

    public void setFreezeUserName(String freezeUserName) {
        this.freezeUserName = freezeUserName;
    }

    public String getFreezeRemark() {
        return freezeRemark;
    }

    public void setFreezeRemark(String freezeRemark) {
        this.freezeRemark = freezeRemark;
    }
}
