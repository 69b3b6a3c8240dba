/*
 * Stand-in for the purconfig (purchaser configuration) service client's model: a query of one
 * configuration item of a tenant (and company).
 */
package com.calnelor.purconfig.client.model.config;

import lombok.Data;

@Data
public class ConfigItemRequest {

    private Long groupId;

    private Long companyId;

    private ConfigItemCodeEnum configItemCode;
}
