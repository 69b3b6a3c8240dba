/*
 * Stand-in for the pim (invoice pool) service client's model: check totals.
 * Swagger-codegen style JSON body of the pim service's /ms/api/v1/pim routes (see the *Api interfaces).
 */
package com.calnelor.phoenix.pim.client.model;

import java.util.List;

public class MsAuthSummaryResponse {

    private Integer code;

    private String message;

    private List<MsAuthSummaryInfo> result;

    public Integer getCode() {
        return code;
    }

    public void setCode(Integer code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public List<MsAuthSummaryInfo> getResult() {
        return result;
    }

    public void setResult(List<MsAuthSummaryInfo> result) {
        this.result = result;
    }
}
