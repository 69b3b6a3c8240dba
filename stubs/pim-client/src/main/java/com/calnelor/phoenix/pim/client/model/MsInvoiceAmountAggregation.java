/*
 * Stand-in for the pim (invoice pool) service client's model: summed amounts (decimal text) and count of matching invoices.
 * Swagger-codegen style JSON body of the pim service's /ms/api/v1/pim routes (see the *Api interfaces).
 */
package com.calnelor.phoenix.pim.client.model;

public class MsInvoiceAmountAggregation {

    private String amountWithoutTaxSum;

    private String taxAmountSum;

    private String amountWithTaxSum;

    private Long count;

    public String getAmountWithoutTaxSum() {
        return amountWithoutTaxSum;
    }

    public void setAmountWithoutTaxSum(String amountWithoutTaxSum) {
        this.amountWithoutTaxSum = amountWithoutTaxSum;
    }

    public String getTaxAmountSum() {
        return taxAmountSum;
    }

    public void setTaxAmountSum(String taxAmountSum) {
        this.taxAmountSum = taxAmountSum;
    }

    public String getAmountWithTaxSum() {
        return amountWithTaxSum;
    }

    public void setAmountWithTaxSum(String amountWithTaxSum) {
        this.amountWithTaxSum = amountWithTaxSum;
    }

    public Long getCount() {
        return count;
    }

    public void setCount(Long count) {
        this.count = count;
    }
}
