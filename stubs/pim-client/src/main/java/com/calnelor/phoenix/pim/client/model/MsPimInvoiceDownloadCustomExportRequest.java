/*
 * Stand-in for the pim (invoice pool) service client's model: an export of the matching invoices to a file.
 * Swagger-codegen style JSON body of the pim service's /ms/api/v1/pim routes (see the *Api interfaces).
 */
package com.calnelor.phoenix.pim.client.model;

import java.util.List;

/**
 * Holds an invoice export query: group and org scope, invoice ids, filter parameter groups,
 * ordering lists, file options and the requesting user. Every accessor only reads or writes its
 * own field, with no checks or defaults.
 */
public class MsPimInvoiceDownloadCustomExportRequest {

    private Integer pageId;

    private Integer downloadType;

    private Integer withDetailFlag;

    private Long groupId;

    private List<Long> orgIds;

    private List<Long> invoiceIds;

    private List<MsPimInvoiceParamGroup> paramGroups;

    private List<String> orders;

    private List<String> orderSort;

    private Long downloadUserId;

    private String downloadUserName;

    private Long downloadGroupId;

    public Integer getPageId() {
        return pageId;
    }

    public void setPageId(Integer pageId) {
        this.pageId = pageId;
    }

    public Integer getDownloadType() {
        return downloadType;
    }

    public void setDownloadType(Integer downloadType) {
        this.downloadType = downloadType;
    }

    public Integer getWithDetailFlag() {
        return withDetailFlag;
    }

    public void setWithDetailFlag(Integer withDetailFlag) {
        this.withDetailFlag = withDetailFlag;
    }

    public Long getGroupId() {
        return groupId;
    }

    public void setGroupId(Long groupId) {
        this.groupId = groupId;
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

    public Long getDownloadUserId() {
        return downloadUserId;
    }

    public void setDownloadUserId(Long downloadUserId) {
        this.downloadUserId = downloadUserId;
    }

    public String getDownloadUserName() {
        return downloadUserName;
    }

    public void setDownloadUserName(String downloadUserName) {
        this.downloadUserName = downloadUserName;
    }

    public Long getDownloadGroupId() {
        return downloadGroupId;
    }

    public void setDownloadGroupId(Long downloadGroupId) {
        this.downloadGroupId = downloadGroupId;
    }
}
