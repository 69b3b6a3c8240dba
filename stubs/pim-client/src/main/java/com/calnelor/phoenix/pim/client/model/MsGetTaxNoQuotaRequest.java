/*
 * Stand-in for the pim (invoice pool) service client's model: a query of check quotas.
 * Swagger-codegen style JSON body of the pim service's /ms/api/v1/pim routes (see the *Api interfaces).
 */
package com.calnelor.phoenix.pim.client.model;

import java.util.ArrayList;
import java.util.List;

public class MsGetTaxNoQuotaRequest {

    private List<MsGetTaxNoQuotaReqParam> params;

    public MsGetTaxNoQuotaRequest addParamsItem(MsGetTaxNoQuotaReqParam item) {
        if (this.params == null) {
            this.params = new ArrayList<>();
        }
        this.params.add(item);
        return this;
    }

    public List<MsGetTaxNoQuotaReqParam> getParams() {
        return params;
    }
}
