/*
 * Stand-in for the pim (invoice pool) service client's model: a count of matching invoices grouped by the given fields.
 * Swagger-codegen style JSON body of the pim service's /ms/api/v1/pim routes (see the *Api interfaces).
 */
package com.calnelor.phoenix.pim.client.model;

import java.util.List;

public class MsPimCountGroupByParamRequest {

    private Long userGroupId;

    private List<Long> orgIds;

    private List<String> groupParam;

    private List<String> fields;

    private List<MsPimInvoiceParamGroup> paramGroups;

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

    public List<String> getGroupParam() {
        return groupParam;
    }

    public void setGroupParam(List<String> groupParam) {
        this.groupParam = groupParam;
    }

    public List<String> getFields() {
        return fields;
    }

    public void setFields(List<String> fields) {
        this.fields = fields;
    }

    public List<MsPimInvoiceParamGroup> getParamGroups() {
        return paramGroups;
    }

    public void setParamGroups(List<MsPimInvoiceParamGroup> paramGroups) {
        this.paramGroups = paramGroups;
    }
}
