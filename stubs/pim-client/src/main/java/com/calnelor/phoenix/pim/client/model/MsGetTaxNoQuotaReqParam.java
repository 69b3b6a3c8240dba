/*
 * Stand-in for the pim (invoice pool) service client's model: the company and tax period whose check quota is asked.
 * Swagger-codegen style JSON body of the pim service's /ms/api/v1/pim routes (see the *Api interfaces).
 */
package com.calnelor.phoenix.pim.client.model;

public class MsGetTaxNoQuotaReqParam {

    private Long groupId;

    private Long purchaserCompanyId;

    private String purchaserTaxNo;

    private String authTaxPeriod;

    public Long getGroupId() {
        return groupId;
    }

    public void setGroupId(Long groupId) {
        this.groupId = groupId;
    }

    public Long getPurchaserCompanyId() {
        return purchaserCompanyId;
    }

    public void setPurchaserCompanyId(Long purchaserCompanyId) {
        this.purchaserCompanyId = purchaserCompanyId;
    }

    public String getPurchaserTaxNo() {
        return purchaserTaxNo;
    }

    public void setPurchaserTaxNo(String purchaserTaxNo) {
        this.purchaserTaxNo = purchaserTaxNo;
    }

    public String getAuthTaxPeriod() {
        return authTaxPeriod;
    }

    public void setAuthTaxPeriod(String authTaxPeriod) {
        this.authTaxPeriod = authTaxPeriod;
    }
}
