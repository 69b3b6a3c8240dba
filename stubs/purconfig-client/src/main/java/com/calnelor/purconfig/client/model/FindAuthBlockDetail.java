/*
 * Stand-in for the purconfig (purchaser configuration) service client's model: the check block status
 * of a company's tax number.
 */
package com.calnelor.purconfig.client.model;

import lombok.Data;

@Data
public class FindAuthBlockDetail {

    private String companyTaxNo;

    private Integer status;
}
