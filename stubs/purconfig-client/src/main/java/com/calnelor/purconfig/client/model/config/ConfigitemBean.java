/*
 * Stand-in for the purconfig (purchaser configuration) service client's model: one configuration item
 * of a tenant and company; its content is JSON text.
 */
package com.calnelor.purconfig.client.model.config;

import lombok.Data;

@Data
public class ConfigitemBean {

    private Long groupId;

    private Long companyId;

    private String configContent;
}
