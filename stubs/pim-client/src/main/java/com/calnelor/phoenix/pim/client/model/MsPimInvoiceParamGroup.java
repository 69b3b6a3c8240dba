/*
 * Stand-in for the pim (invoice pool) service client's model: a group of filter conditions that all must hold.
 * Swagger-codegen style JSON body of the pim service's /ms/api/v1/pim routes (see the *Api interfaces).
 */
package com.calnelor.phoenix.pim.client.model;

import java.util.ArrayList;
import java.util.List;

public class MsPimInvoiceParamGroup {

    private List<MsPimInvoiceParam> params;

    public MsPimInvoiceParamGroup addParamsItem(MsPimInvoiceParam item) {
        if (this.params == null) {
            this.params = new ArrayList<>();
        }
        this.params.add(item);
        return this;
    }

    public List<MsPimInvoiceParam> getParams() {
        return params;
    }

    public void setParams(List<MsPimInvoiceParam> params) {
        this.params = params;
    }
}
