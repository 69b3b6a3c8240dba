/*
 * Stand-in for the purconfig (purchaser configuration) service client's model: a query of the
 * organisations of a tenant, optionally of one user or one company.
 */
package com.calnelor.purconfig.client.model;

import lombok.Data;
import lombok.NoArgsConstructor;
import lombok.experimental.Accessors;

@Data
@NoArgsConstructor
@Accessors(chain = true)
public class OrgRequest {

    private Long tenantId;

    private Long userId;

    private Long companyId;

    public OrgRequest(Long tenantId) {
        this.tenantId = tenantId;
    }
}
