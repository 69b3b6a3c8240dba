/*
 * Mutable request bean carrying an authorization serial number and a tenant number, with
 * hand-written accessors instead of Lombok.
 */
package com.calnelor.phoenix.auth.bean;

public class AuthResultRequestBean {
    /**
     * 授权流水唯一标识
     */
    private String serialNo;
    /**
     * 租户号
     */
    private String tenantNo;


    public String getSerialNo() {
        return serialNo;
    }

    public void setSerialNo(String serialNo) {
        this.serialNo = serialNo;
    }

    public String getTenantNo() {
        return tenantNo;
    }

    public void setTenantNo(String tenantNo) {
        this.tenantNo = tenantNo;
    }

    @Override
    public String toString() {
        // Each field is wrapped in quotes, so a null serialNo prints as serialNo='null',
        // indistinguishable from the literal text null.
        return "AuthResultRequestBean{" +
                "serialNo='" + serialNo + '\'' +
                ", tenantNo='" + tenantNo + '\'' +
                '}';
    }
}
