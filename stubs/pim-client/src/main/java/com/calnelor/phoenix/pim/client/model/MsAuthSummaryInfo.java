/*
 * Stand-in for the pim (invoice pool) service client's model: check totals of one company, tax period, invoice type and status.
 * Swagger-codegen style JSON body of the pim service's /ms/api/v1/pim routes (see the *Api interfaces).
 */
package com.calnelor.phoenix.pim.client.model;

public class MsAuthSummaryInfo {

    private String purchaserTaxNo;

    private String purchaserName;

    private String authTaxPeriod;

    private String invoiceType;

    private Integer status;

    private Integer invoiceTotal;

    private String taxAmountTotal;

    public String getPurchaserTaxNo() {
        return purchaserTaxNo;
    }

    public void setPurchaserTaxNo(String purchaserTaxNo) {
        this.purchaserTaxNo = purchaserTaxNo;
    }

    public String getPurchaserName() {
        return purchaserName;
    }

    public void setPurchaserName(String purchaserName) {
        this.purchaserName = purchaserName;
    }

    public String getAuthTaxPeriod() {
        return authTaxPeriod;
    }

    public void setAuthTaxPeriod(String authTaxPeriod) {
        this.authTaxPeriod = authTaxPeriod;
    }

    public String getInvoiceType() {
        return invoiceType;
    }

    public void setInvoiceType(String invoiceType) {
        this.invoiceType = invoiceType;
    }

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public Integer getInvoiceTotal() {
        return invoiceTotal;
    }

    public void setInvoiceTotal(Integer invoiceTotal) {
        this.invoiceTotal = invoiceTotal;
    }

    public String getTaxAmountTotal() {
        return taxAmountTotal;
    }

    public void setTaxAmountTotal(String taxAmountTotal) {
        this.taxAmountTotal = taxAmountTotal;
    }
}
