/*
 * Stand-in for the pim (invoice pool) service client's model: a query of check (auth) totals per company, tax period, invoice type and status.
 * Swagger-codegen style JSON body of the pim service's /ms/api/v1/pim routes (see the *Api interfaces).
 */
package com.calnelor.phoenix.pim.client.model;

import java.util.List;

public class MsAuthSummaryRequest {

    private Long userGroupId;

    private List<Long> orgIds;

    private String purchaserTaxNo;

    private String authTaxPeriodStart;

    private String authTaxPeriodEnd;

    private Integer taxReformFlag;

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

    public String getPurchaserTaxNo() {
        return purchaserTaxNo;
    }

    public void setPurchaserTaxNo(String purchaserTaxNo) {
        this.purchaserTaxNo = purchaserTaxNo;
    }

    public String getAuthTaxPeriodStart() {
        return authTaxPeriodStart;
    }

    public void setAuthTaxPeriodStart(String authTaxPeriodStart) {
        this.authTaxPeriodStart = authTaxPeriodStart;
    }

    public String getAuthTaxPeriodEnd() {
        return authTaxPeriodEnd;
    }

    public void setAuthTaxPeriodEnd(String authTaxPeriodEnd) {
        this.authTaxPeriodEnd = authTaxPeriodEnd;
    }

    public Integer getTaxReformFlag() {
        return taxReformFlag;
    }

    public void setTaxReformFlag(Integer taxReformFlag) {
        this.taxReformFlag = taxReformFlag;
    }
}
