/*
 * Stand-in for the pim (invoice pool) service client's model: a query of customs payment forms by check status and bill number.
 * Swagger-codegen style JSON body of the pim service's /ms/api/v1/pim routes (see the *Api interfaces).
 */
package com.calnelor.phoenix.pim.client.model;

import java.util.List;

public class MsSearchCustomsPaymentFormRequest {

    private List<String> isCheck;

    private List<String> taxBillNo;

    public List<String> getIsCheck() {
        return isCheck;
    }

    public void setIsCheck(List<String> isCheck) {
        this.isCheck = isCheck;
    }

    public List<String> getTaxBillNo() {
        return taxBillNo;
    }

    public void setTaxBillNo(List<String> taxBillNo) {
        this.taxBillNo = taxBillNo;
    }
}
