/*
 * Stand-in for the pim (invoice pool) service client's model: one filter condition (key, condition such as eq/in/gteq/lteq, value; "#" separates the values of "in").
 * Swagger-codegen style JSON body of the pim service's /ms/api/v1/pim routes (see the *Api interfaces).
 */
package com.calnelor.phoenix.pim.client.model;

public class MsPimInvoiceParam {

    private String paramKey;

    private String paramCondition;

    private String paramValue;

    public MsPimInvoiceParam paramKey(String paramKey) {
        this.paramKey = paramKey;
        return this;
    }

    public String getParamKey() {
        return paramKey;
    }

    public void setParamKey(String paramKey) {
        this.paramKey = paramKey;
    }

    public MsPimInvoiceParam paramCondition(String paramCondition) {
        this.paramCondition = paramCondition;
        return this;
    }

    public String getParamCondition() {
        return paramCondition;
    }

    public void setParamCondition(String paramCondition) {
        this.paramCondition = paramCondition;
    }

    public MsPimInvoiceParam paramValue(String paramValue) {
        this.paramValue = paramValue;
        return this;
    }

    public String getParamValue() {
        return paramValue;
    }

    public void setParamValue(String paramValue) {
        this.paramValue = paramValue;
    }
}
