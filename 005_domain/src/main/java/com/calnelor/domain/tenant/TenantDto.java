/*
 * A tenant's id, name and code, with accessors and equality generated by Lombok.
 */
package com.calnelor.domain.tenant;

import lombok.Data;

@Data
public class TenantDto {

    private Long tenantId;

    private String tenantName;

    private String tenantCode;
}
