/*
 * Stand-in for the purconfig (purchaser configuration) service client's model: a query of the check
 * blocks of companies.
 */
package com.calnelor.purconfig.client.model;

import java.util.List;

import lombok.Data;

@Data
public class FindAuthBlock {

    private List<FindAuthBlockPram> findParams;
}
