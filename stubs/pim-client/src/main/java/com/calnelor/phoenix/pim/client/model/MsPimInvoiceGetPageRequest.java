/*
 * Stand-in for the pim (invoice pool) service client's model: a page query of invoices (pageIndex from 1; any of the parameter groups may match).
 * Swagger-codegen style JSON body of the pim service's /ms/api/v1/pim routes (see the *Api interfaces).
 */
package com.calnelor.phoenix.pim.client.model;

import java.util.List;

public class MsPimInvoiceGetPageRequest {

    private Long userGroupId;

    private List<Long> orgIds;

    private List<String> fields;

    private Integer pageIndex;

    private Integer pageRowCount;

    private List<MsPimInvoiceParamGroup> paramGroups;

    private List<String> orders;

    private List<String> orderSort;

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

    public List<String> getFields() {
        return fields;
    }

    public void setFields(List<String> fields) {
        this.fields = fields;
    }

    public Integer getPageIndex() {
        return pageIndex;
    }

    public void setPageIndex(Integer pageIndex) {
        this.pageIndex = pageIndex;
    }

    public Integer getPageRowCount() {
        return pageRowCount;
    }

    public void setPageRowCount(Integer pageRowCount) {
        this.pageRowCount = pageRowCount;
    }

    public List<MsPimInvoiceParamGroup> getParamGroups() {
        return paramGroups;
    }

    public void setParamGroups(List<MsPimInvoiceParamGroup> paramGroups) {
        this.paramGroups = paramGroups;
    }

    public List<String> getOrders() {
        return orders;
    }

    public void setOrders(List<String> orders) {
        this.orders = orders;
    }

    public List<String> getOrderSort() {
        return orderSort;
    }

    public void setOrderSort(List<String> orderSort) {
        this.orderSort = orderSort;
    }
}
