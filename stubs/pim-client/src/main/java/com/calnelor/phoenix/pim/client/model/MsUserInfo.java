/*
 * Stand-in for the pim (invoice pool) service client's model: the user who asks for an operation.
 * Swagger-codegen style JSON body of the pim service's /ms/api/v1/pim routes (see the *Api interfaces).
 */
package com.calnelor.phoenix.pim.client.model;

public class MsUserInfo {

    private Long sysUserId;

    private String sysUserName;

    public MsUserInfo sysUserId(Long sysUserId) {
        this.sysUserId = sysUserId;
        return this;
    }

    public Long getSysUserId() {
        return sysUserId;
    }

    public MsUserInfo sysUserName(String sysUserName) {
        this.sysUserName = sysUserName;
        return this;
    }

    public String getSysUserName() {
        return sysUserName;
    }
}
