/*
 * Stand-in for the purconfig (purchaser configuration) service client's model: an organisation of the
 * user centre (a company within a tenant), as the purconfig service answers it.
 */
package com.calnelor.purconfig.client.model;

import lombok.Data;

@Data
public class Org {

    private Long orgId;

    private Long companyId;

    private String taxNum;

    private String companyName;
}
