/*
 * Stand-in for the pim (invoice pool) service client's model: the invoice count of one combination of check-related statuses.
 * Swagger-codegen style JSON body of the pim service's /ms/api/v1/pim routes (see the *Api interfaces).
 */
package com.calnelor.phoenix.pim.client.model;

public class MsPimAuthCountBean {

    private Integer authStatus;

    private Integer authSatisfyStatus;

    private Integer authUse;

    private Integer hangStatus;

    private Integer turnOutStatus;

    private Integer freezeStatus;

    private Integer count;

    public Integer getAuthStatus() {
        return authStatus;
    }

    public void setAuthStatus(Integer authStatus) {
        this.authStatus = authStatus;
    }

    public Integer getAuthSatisfyStatus() {
        return authSatisfyStatus;
    }

    public void setAuthSatisfyStatus(Integer authSatisfyStatus) {
        this.authSatisfyStatus = authSatisfyStatus;
    }

    public Integer getAuthUse() {
        return authUse;
    }

    public void setAuthUse(Integer authUse) {
        this.authUse = authUse;
    }

    public Integer getHangStatus() {
        return hangStatus;
    }

    public void setHangStatus(Integer hangStatus) {
        this.hangStatus = hangStatus;
    }

    public Integer getTurnOutStatus() {
        return turnOutStatus;
    }

    public void setTurnOutStatus(Integer turnOutStatus) {
        this.turnOutStatus = turnOutStatus;
    }

    public Integer getFreezeStatus() {
        return freezeStatus;
    }

    public void setFreezeStatus(Integer freezeStatus) {
        this.freezeStatus = freezeStatus;
    }

    public Integer getCount() {
        return count;
    }

    public void setCount(Integer count) {
        this.count = count;
    }
}
