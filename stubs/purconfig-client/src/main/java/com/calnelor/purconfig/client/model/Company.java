/*
 * Stand-in for the purconfig (purchaser configuration) service client's model: a company of the
 * user centre, as the purconfig service answers it.
 */
package com.calnelor.purconfig.client.model;

import lombok.Data;

@Data
public class Company {

    private Long companyId;

    private String companyName;

    private String taxNum;

    private Long hostTenantId;
}
