/*
 * Stand-in for the pim (invoice pool) service client's model: check requests to mark on invoices.
 * Swagger-codegen style JSON body of the pim service's /ms/api/v1/pim routes (see the *Api interfaces).
 */
package com.calnelor.phoenix.pim.client.model;

import java.util.List;

public class MsBatchUpdateAuthStatusRequest {

    private Long userGroupId;

    private List<MsAuthData> authDatas;

    public Long getUserGroupId() {
        return userGroupId;
    }

    public void setUserGroupId(Long userGroupId) {
        this.userGroupId = userGroupId;
    }

    public List<MsAuthData> getAuthDatas() {
        return authDatas;
    }

    public void setAuthDatas(List<MsAuthData> authDatas) {
        this.authDatas = authDatas;
    }
}
