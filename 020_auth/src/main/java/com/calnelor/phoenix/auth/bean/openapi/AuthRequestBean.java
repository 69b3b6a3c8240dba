/*
 * Request data for an authentication call: Lombok adds accessors for the type and user fields,
 * while the other getters return null and the two setters ignore their argument until a subclass
 * overrides them.
 */
package com.calnelor.phoenix.auth.bean.openapi;

import lombok.Data;

@Data
public class AuthRequestBean {

    /**
     * 认证类型
     */
    private AuthType authType;
    /**
     * 认证数据使用用户字段
     */
    private SendAuthUserBean userBean;

    /**
     * Returns null here; ElAuthRequestBean's generated getter for its own taxPeriod field
     * overrides it.
     */
    public String getTaxPeriod() {
        return null;
    }

    public void setTaxPeriod(String taxPeriod) {
        // do nothing
    }

    public String getInvoiceCode() {
        return null;
    }

    public String getInvoiceNo() {
        return null;
    }

    public String getTenantCode() {
        return null;
    }

    public Long getTaskId() {
        return null;
    }

    public String getCustomerNo() {
        return null;
    }

    public String getAuthUse() {
        return null;
    }

    public void setAuthUse(String authUse) {
        // do nothing
    }

    public String getEffectiveTaxAmount() {
        return null;
    }

    public String getBdkReason() {
        return null;
    }

    public enum AuthType {
        SC, EL
    }
}
