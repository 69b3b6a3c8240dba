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

    public Integer getAuthSatisfyStatus() {
        return authSatisfyStatus;
    }

    public Integer getAuthUse() {
        return authUse;
    }

    public Integer getHangStatus() {
        return hangStatus;
    }

    public Integer getTurnOutStatus() {
        return turnOutStatus;
    }

    public Integer getFreezeStatus() {
        return freezeStatus;
    }

    public Integer getCount() {
        return count;
    }
}
