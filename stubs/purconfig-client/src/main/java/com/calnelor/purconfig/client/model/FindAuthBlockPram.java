/*
 * Stand-in for the purconfig (purchaser configuration) service client's model: the company whose check
 * block is asked.
 */
package com.calnelor.purconfig.client.model;

import lombok.Data;

@Data
public class FindAuthBlockPram {

    private Long groupId;

    private Long companyId;

    private String companyTaxNo;
}
