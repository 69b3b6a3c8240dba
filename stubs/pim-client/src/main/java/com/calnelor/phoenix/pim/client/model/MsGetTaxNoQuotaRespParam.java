/*
 * Stand-in for the pim (invoice pool) service client's model: the check quota of a company (decimal text).
 * Swagger-codegen style JSON body of the pim service's /ms/api/v1/pim routes (see the *Api interfaces).
 */
package com.calnelor.phoenix.pim.client.model;

public class MsGetTaxNoQuotaRespParam {

    private String purchaserTaxNo;

    private String totalQuota;

    private String usedQuota;

    private String usableQuota;

    public String getPurchaserTaxNo() {
        return purchaserTaxNo;
    }

    public void setPurchaserTaxNo(String purchaserTaxNo) {
        this.purchaserTaxNo = purchaserTaxNo;
    }

    public String getTotalQuota() {
        return totalQuota;
    }

    public void setTotalQuota(String totalQuota) {
        this.totalQuota = totalQuota;
    }

    public String getUsedQuota() {
        return usedQuota;
    }

    public void setUsedQuota(String usedQuota) {
        this.usedQuota = usedQuota;
    }

    public String getUsableQuota() {
        return usableQuota;
    }

    public void setUsableQuota(String usableQuota) {
        this.usableQuota = usableQuota;
    }
}
