/*
 * Stand-in for the pim (invoice pool) service client's model: a change of the hang (held back) status of invoices.
 * Swagger-codegen style JSON body of the pim service's /ms/api/v1/pim routes (see the *Api interfaces).
 */
package com.calnelor.phoenix.pim.client.model;

import java.util.List;

/**
 * Carries a change of hang status and remark for a list of invoice ids, scoped by a group id and
 * org ids, together with the user making it. Each field can be set either with a chaining method
 * that returns this or with a plain setter, and both write the same field, so the two styles can
 * be mixed.
 */
public class MsUpdateHangInfoRequest {

    private Long groupId;

    private List<Long> orgIdList;

    private Long sysUserId;

    private String sysUserName;

    private List<Long> invoiceIds;

    private Integer hangStatus;

    private String hangRemark;

    public MsUpdateHangInfoRequest groupId(Long groupId) {
        this.groupId = groupId;
        return this;
    }

    public Long getGroupId() {
        return groupId;
    }

    public void setGroupId(Long groupId) {
        this.groupId = groupId;
    }

    public MsUpdateHangInfoRequest orgIdList(List<Long> orgIdList) {
        this.orgIdList = orgIdList;
        return this;
    }

    public List<Long> getOrgIdList() {
        return orgIdList;
    }

    public void setOrgIdList(List<Long> orgIdList) {
        this.orgIdList = orgIdList;
    }

    public MsUpdateHangInfoRequest sysUserId(Long sysUserId) {
        this.sysUserId = sysUserId;
        return this;
    }

    public Long getSysUserId() {
        return sysUserId;
    }

    public void setSysUserId(Long sysUserId) {
        this.sysUserId = sysUserId;
    }

    public MsUpdateHangInfoRequest sysUserName(String sysUserName) {
        this.sysUserName = sysUserName;
        return this;
    }

    public String getSysUserName() {
        return sysUserName;
    }

    public void setSysUserName(String sysUserName) {
        this.sysUserName = sysUserName;
    }

    public MsUpdateHangInfoRequest invoiceIds(List<Long> invoiceIds) {
        this.invoiceIds = invoiceIds;
        return this;
    }

    public List<Long> getInvoiceIds() {
        return invoiceIds;
    }

    public void setInvoiceIds(List<Long> invoiceIds) {
        this.invoiceIds = invoiceIds;
    }

    public MsUpdateHangInfoRequest hangStatus(Integer hangStatus) {
        this.hangStatus = hangStatus;
        return this;
    }

    public Integer getHangStatus() {
        return hangStatus;
    }

    public void setHangStatus(Integer hangStatus) {
        this.hangStatus = hangStatus;
    }

    public MsUpdateHangInfoRequest hangRemark(String hangRemark) {
        this.hangRemark = hangRemark;
        return this;
    }

    public String getHangRemark() {
        return hangRemark;
    }

    public void setHangRemark(String hangRemark) {
        this.hangRemark = hangRemark;
    }
}
