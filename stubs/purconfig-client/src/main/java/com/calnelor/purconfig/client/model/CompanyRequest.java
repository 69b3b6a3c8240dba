/*
 * Stand-in for the purconfig (purchaser configuration) service client's model: a query of the companies
 * of a tenant, optionally by name.
 */
package com.calnelor.purconfig.client.model;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@Builder
@NoArgsConstructor
@AllArgsConstructor
public class CompanyRequest {

    private Long tenantId;

    private String companyName;
}
