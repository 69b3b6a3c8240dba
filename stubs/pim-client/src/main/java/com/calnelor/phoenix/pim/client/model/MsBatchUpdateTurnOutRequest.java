/*
 * Stand-in for the pim (invoice pool) service client's model: a turn-out (or its cancellation) of invoices.
 * Swagger-codegen style JSON body of the pim service's /ms/api/v1/pim routes (see the *Api interfaces).
 */
package com.calnelor.phoenix.pim.client.model;

import java.util.List;

public class MsBatchUpdateTurnOutRequest {

    private List<Long> invoiceIds;

    private Integer turnOutType;

    private Integer turnOutStatus;

    private String turnOutAmount;

    private String turnOutPeriod;

    private String turnOutRemark;

    private MsUserInfo userInfo;

    public List<Long> getInvoiceIds() {
        return invoiceIds;
    }

    public void setInvoiceIds(List<Long> invoiceIds) {
        this.invoiceIds = invoiceIds;
    }

    public Integer getTurnOutType() {
        return turnOutType;
    }

    public void setTurnOutType(Integer turnOutType) {
        this.turnOutType = turnOutType;
    }

    public Integer getTurnOutStatus() {
        return turnOutStatus;
    }

    public void setTurnOutStatus(Integer turnOutStatus) {
        this.turnOutStatus = turnOutStatus;
    }

    public String getTurnOutAmount() {
        return turnOutAmount;
    }

    public void setTurnOutAmount(String turnOutAmount) {
        this.turnOutAmount = turnOutAmount;
    }

    public String getTurnOutPeriod() {
        return turnOutPeriod;
    }

    public void setTurnOutPeriod(String turnOutPeriod) {
        this.turnOutPeriod = turnOutPeriod;
    }

    public String getTurnOutRemark() {
        return turnOutRemark;
    }

    public void setTurnOutRemark(String turnOutRemark) {
        this.turnOutRemark = turnOutRemark;
    }

    public MsUserInfo getUserInfo() {
        return userInfo;
    }

    public void setUserInfo(MsUserInfo userInfo) {
        this.userInfo = userInfo;
    }
}
